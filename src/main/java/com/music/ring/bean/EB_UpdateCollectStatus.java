package com.music.ring.bean;

/**
 * Posted when a like changes: type 2 is a song.
 */
public class EB_UpdateCollectStatus {
    public final int type;
    public final String id;
    public final boolean isCollect;

    public EB_UpdateCollectStatus(int type, String id, boolean isCollect) {
        this.type = type;
        this.id = id;
        this.isCollect = isCollect;
    }
}
