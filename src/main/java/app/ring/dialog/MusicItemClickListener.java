/*
 * Plays a song tapped in the music list popup. It marks the row as selected, sets the song on the
 * PlayMusicActivity behind the popup's listener and refreshes that screen. It then broadcasts
 * MUSIC_CONTROL_PLAY_NEW carrying the song. The popup stays open.
 */
package app.ring.dialog;

import android.content.Intent;
import android.view.View;

import com.music.ring.activity.PlayMusicActivity;
import com.music.ring.base.recyclerviewbase.BaseQuickAdapter;
import com.music.ring.bean.MusicBean;

/** 点击列表中的音乐，切换并播放所选音乐 */
public class MusicItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final MusicListPopup popup;

    public MusicItemClickListener(MusicListPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // With no listener the tap does nothing, not even the row highlight. A listener that is
        // not a MusicListListener fails at the cast below.
        if (popup.listener != null) {
            popup.adapter.setSelectedPosition(position);
            MusicBean music = popup.adapter.items.get(position);
            PlayMusicActivity.MusicListListener musicListListener = (PlayMusicActivity.MusicListListener) popup.listener;
            PlayMusicActivity activity = musicListListener.activity;
            // Set before the intent is built, because the intent reads the song back from the
            // activity.
            activity.music = music;
            activity.updateView();
            Intent intent = new Intent();
            intent.setAction("MUSIC_CONTROL_PLAY_NEW");
            intent.putExtra("MUSIC_PARAMS_CURRENT_DATA", musicListListener.activity.music);
            musicListListener.activity.sendBroadcast(intent);
        }
    }
}
