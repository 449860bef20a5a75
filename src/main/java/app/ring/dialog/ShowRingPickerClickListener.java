/*
 * Creates a RingListDialog for the song currently selected in the music list popup, which can be
 * null. The new dialog object is not kept.
 */
package app.ring.dialog;

import android.view.View;

/** 按钮事件：“选择个人铃单” */
public class ShowRingPickerClickListener implements View.OnClickListener {
    public final MusicListPopup popup;

    public ShowRingPickerClickListener(MusicListPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        new RingListDialog(popup.context, popup.selectedMusic);
    }
}
