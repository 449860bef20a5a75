package com.music.ring.bean;

/**
 * The action that was held back for the VIP page, to run once the user has paid.
 */
public class EB_FunFromVip {
    public String path;
    public int operationType;
    public int mediaType;
    public String id;
}
