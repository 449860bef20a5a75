package com.music.ring.bean;

/**
 * Answer for a paid order: v_t is the new end of the membership in milliseconds.
 */
public class PayRulsetBean {
    private String v_t;

    public String getV_t() {
        return v_t;
    }
}
