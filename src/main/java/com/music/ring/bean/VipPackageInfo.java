/*
 * One membership package: a type, today's and the original price as doubles, and a description,
 * all read-only.
 */
package com.music.ring.bean;

/**
 * One membership package offered for sale.
 */
public class VipPackageInfo {
    private int type;
    private double todayPrice;
    private double originalPrice;
    private String memDesc;

    public int getType() {
        return type;
    }

    public double getTodayPrice() {
        return todayPrice;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public String getMemDesc() {
        return memDesc;
    }

    @Override
    public String toString() {
        // Lists all four fields, e.g. VipPackageInfo{type=1, todayPrice=9.9, originalPrice=19.9,
        // memDesc=null} when no description is set.
        return "VipPackageInfo{type=" + type + ", todayPrice=" + todayPrice + ", originalPrice=" + originalPrice + ", memDesc=" + memDesc + "}";
    }
}
