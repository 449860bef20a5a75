package com.music.ring.activity;

import app.ring.dialog.RingtoneTypeDialog;

/**
 * Hands the player screen to the ringtone-type dialog, whose confirm button sets the current song.
 */
public class PlayMusicChargeListener implements RingtoneTypeDialog.RingtoneTypeListener {
    public final PlayMusicActivity activity;

    public PlayMusicChargeListener(PlayMusicActivity activity) {
        this.activity = activity;
    }
}
