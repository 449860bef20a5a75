package com.music.ring.activity;

import app.ring.dialog.MusicListPopup;

/** The player screen's listener of the play list popup; MusicItemClickListener acts on this$0. */
public class PlayMusicActivity$MusicListListener implements MusicListPopup.MusicListCallback {
    public final PlayMusicActivity this$0;

    public PlayMusicActivity$MusicListListener(PlayMusicActivity activity) {
        this.this$0 = activity;
    }
}
