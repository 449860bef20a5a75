/*
 * Describes a ring list by id, name, song count and cover URL. Name and cover can be changed after
 * the object is built, while id and count have only getters. Every field is a String or int, so
 * the class serializes as a whole.
 */
package com.music.ring.bean;

import java.io.Serializable;

/**
 * A user's ring list; travels in Intents, so it is Serializable.
 */
public class RingListDetails implements Serializable {
    private String id;
    private String ringtoneName;
    private int ringtoneCount;
    private String photoUrl;

    public String getId() {
        return id;
    }

    public String getRingtoneName() {
        return ringtoneName;
    }

    public int getRingtoneCount() {
        return ringtoneCount;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setRingtoneName(String ringtoneName) {
        this.ringtoneName = ringtoneName;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }
}
