package com.music.ring.activity;

import app.ring.dialog.RingtoneTypeDialog;

/** The player screen's listener of RingtoneTypeDialog; RingtoneTypeConfirmClickListener acts on its activity. */
public class PlayMusicChargeListener implements RingtoneTypeDialog.RingtoneTypeListener {
    public final PlayMusicActivity activity;

    public PlayMusicChargeListener(PlayMusicActivity activity) {
        this.activity = activity;
    }
}
