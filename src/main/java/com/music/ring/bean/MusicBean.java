/*
 * A song model whose fields all have getters, while only the like flag has a setter. Being
 * Serializable, it can also sit in the lists that AudioHistoryData stores.
 */
package com.music.ring.bean;

import java.io.Serializable;

/**
 * One song as the server sends it; travels in Intents, so it is Serializable.
 */
public class MusicBean implements Serializable {
    private String id;
    private String audioUrl;
    private String muTitle;
    private String signer;
    private String muImg;
    private String muDesc;
    /**
     * Kept as text, so any formatting comes from the server.
     */
    private String listenCount;
    /** Length in milliseconds. */
    private long duration;
    private boolean isLike;

    public String getId() {
        return id;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getMuTitle() {
        return muTitle;
    }

    public String getSigner() {
        return signer;
    }

    public String getMuImg() {
        return muImg;
    }

    public String getMuDesc() {
        return muDesc;
    }

    public String getListenCount() {
        return listenCount;
    }

    public long getDuration() {
        return duration;
    }

    public boolean isLike() {
        return isLike;
    }

    /**
     * The only mutator, used to mirror a like change on this song.
     */
    public void setLike(boolean like) {
        isLike = like;
    }
}
