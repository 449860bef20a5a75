package com.music.ring.bean;

/**
 * Posted when the app comes back from the background.
 */
public class EB_BackToFront {
    public final boolean backToFront;

    public EB_BackToFront(boolean backToFront) {
        this.backToFront = backToFront;
    }
}
