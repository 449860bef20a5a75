package com.music.ring.bean;

/**
 * One bullet-screen text of the VIP page.
 */
public class BarrageInfo {
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
