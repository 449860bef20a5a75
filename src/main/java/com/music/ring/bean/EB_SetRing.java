package com.music.ring.bean;

/**
 * Asks MainActivity to set a song: type 7 as ringtone, 8 as call show.
 */
public class EB_SetRing {
    public String id;
    public String audioUrl;
    public int type = 7;

    public EB_SetRing(String id, String audioUrl) {
        this.id = id;
        this.audioUrl = audioUrl;
    }
}
