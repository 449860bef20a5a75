package com.music.ring.bean;

/**
 * Result of a WeChat payment: code 0 is paid.
 */
public class EB_PayResult {
    public final int code;

    public EB_PayResult(int code) {
        this.code = code;
    }
}
