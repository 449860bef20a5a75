package com.music.ring.activity;

import app.ring.dialog.MorePopup;

/**
 * Hands the player screen to the auto-close popup, whose confirm button sends the chosen delay.
 */
public class PlayMusicAutoCloseListener implements MorePopup.MorePopupListener {
    public final PlayMusicActivity activity;

    public PlayMusicAutoCloseListener(PlayMusicActivity activity) {
        this.activity = activity;
    }
}
