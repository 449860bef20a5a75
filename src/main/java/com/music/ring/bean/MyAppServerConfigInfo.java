/*
 * Server config parsed into fields. All three canShow checks read only value, so any value but the
 * exact string "1", null included, leaves ads on.
 */
package com.music.ring.bean;

/**
 * The server's system config. value "1" turns ads off, "0" leaves them on.
 */
public class MyAppServerConfigInfo {
    private String value;
    private int showBounced;
    private int sendCoupon;
    private int provinceStatus;
    private String screenId;
    private String encourageId;
    private long delayTime;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getShowBounced() {
        return showBounced;
    }

    public int getSendCoupon() {
        return sendCoupon;
    }

    public int getProvinceStatus() {
        return provinceStatus;
    }

    public String getScreenId() {
        return screenId;
    }

    public String getEncourageId() {
        return encourageId;
    }

    public long getDelayTime() {
        return delayTime;
    }

    /**
     * Calling equals on the literal means a missing value gives true instead of a
     * NullPointerException.
     */
    public boolean canShowVideoAD() {
        return !"1".equals(value);
    }

    public boolean canShowInnerAD() {
        return !"1".equals(value);
    }

    public boolean canShowFeedAd() {
        return !"1".equals(value);
    }
}
