package com.music.ring.bean;

/**
 * An Alipay order: order_info is the string handed to the Alipay SDK.
 */
public class OrderAliBean {
    private String order_info;
    private String order_no;

    public String getOrder_info() {
        return order_info;
    }

    public String getOrder_no() {
        return order_no;
    }
}
