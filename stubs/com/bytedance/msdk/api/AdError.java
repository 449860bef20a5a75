package com.bytedance.msdk.api;

/**
 * Stand-in for GroMore's ad error. The stand-in SDK fills no ad, so every load ends in NO_FILL.
 */
public class AdError {
    public static final AdError NO_FILL = new AdError(20005, "no fill");

    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
