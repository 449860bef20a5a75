package com.music.ring.bean;

/**
 * The code of a WeChat authorisation.
 */
public class EB_WxLoginCode {
    public final String code;

    public EB_WxLoginCode(String code) {
        this.code = code;
    }
}
