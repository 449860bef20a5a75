/*
 * Opens MineRingListActivity from the music list popup's context, which the popup has already cast
 * to an Activity. The popup itself stays open.
 */
package app.ring.dialog;

import android.content.Intent;
import android.view.View;

import com.music.ring.activity.MineRingListActivity;

/**
 * listener for click of "mine" in ringDialog
 * 点击“我的铃单”的按钮事件响应器
 */
public class OpenMineRingListClickListener implements View.OnClickListener {
    public final MusicListPopup popup;

    public OpenMineRingListClickListener(MusicListPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.context.startActivity(
                new Intent(popup.context, MineRingListActivity.class));
    }
}
