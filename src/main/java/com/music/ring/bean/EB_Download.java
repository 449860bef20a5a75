package com.music.ring.bean;

/**
 * Posted when a download has finished.
 */
public class EB_Download {
    public final boolean success;

    public EB_Download(boolean success) {
        this.success = success;
    }
}
