package com.music.ring.activity;

import app.ring.dialog.AutoClosePopup;

/** The player screen's listener of the play timer popup; PopupConfirmListener acts on its activity. */
public class PlayMusicAutoCloseListener implements AutoClosePopup.AutoClosePopupListener {
    public final PlayMusicActivity activity;

    public PlayMusicAutoCloseListener(PlayMusicActivity activity) {
        this.activity = activity;
    }
}
