/*
 * Confirm callback for the account-deletion dialog. The left button does nothing, and the right
 * button asks the server to unregister the account, with LogoutResponseListener handling the
 * reply.
 */
package app.listener;

import app.ring.dialog.TwoButtonDialog;
import com.music.ring.activity.SettingActivity;
import com.music.ring.net.ServerApi;

/**
 * 注销账号，确定监听
 */
public class LogoutDialogListener implements TwoButtonDialog.TwoButtonCallback {

    private final SettingActivity activity;

    public LogoutDialogListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {

    }

    @Override
    public void onRightClick() {
        ServerApi.unregister(new LogoutResponseListener(activity));
    }
}
