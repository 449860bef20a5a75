package com.music.ring.bean;

/**
 * Posted when the user's info (login, membership) may have changed.
 */
public class EB_UpdateUserInfo {
    public final boolean update;

    public EB_UpdateUserInfo(boolean update) {
        this.update = update;
    }
}
