package com.music.ring.bean;

/**
 * Answer of the WeChat login of the pay screen. v_t is the end of the membership.
 */
public class LoginBean {
    private String memberId;
    private String openId;
    private long v_t;

    public String getMemberId() {
        return memberId;
    }

    public String getOpenId() {
        return openId;
    }

    public void setV_t(long v_t) {
        this.v_t = v_t;
    }
}
