/*
 * Opens the create-ring-list dialog over the music list popup, using the popup's context. Both
 * callbacks are empty, so creating or cancelling a list leaves the popup as it was.
 */
package app.ring.dialog;

import android.view.View;

/** 按钮事件：“新建铃单”，弹出创建铃单的对话框 */
public class ShowCreateRingListDialogClickListener implements View.OnClickListener {
    public final MusicListPopup popup;

    public ShowCreateRingListDialogClickListener(MusicListPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        new CreateRingListDialog(popup.context, new CreateRingListDialog.CreateRingCallback() {
            @Override
            public void onCreated() {
            }

            @Override
            public void onCancel() {

            }
        });
    }
}
