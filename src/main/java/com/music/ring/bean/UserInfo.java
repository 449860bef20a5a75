package com.music.ring.bean;

/**
 * The logged-in user. memberStatus "1" is a member until memberEnd (milliseconds).
 */
public class UserInfo {
    private String phoneNum;
    private String memberStatus;
    private long memberEnd;

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getMemberStatus() {
        return memberStatus;
    }

    public long getMemberEnd() {
        return memberEnd;
    }
}
