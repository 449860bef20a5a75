/*
 * Checks the entered name and, when it has text, asks the server to create a ring list with that
 * name. The dialog stays open until CreateRingListResponseListener handles a success.
 */
package app.ring.dialog;

import android.text.TextUtils;
import android.view.View;

import app.util.DeviceUtils;
import com.music.ring.net.ServerApi;

/** 创建铃单时，按下“确认”的事件响应 */
public class CreateRingListClickListener implements View.OnClickListener {
    public final CreateRingListDialog dialog;

    public CreateRingListClickListener(CreateRingListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String nickName = dialog.nameEditText.getText().toString();
        // Only an empty string is rejected; a name made of spaces is sent as typed.
        if (TextUtils.isEmpty(nickName)) {
            DeviceUtils.showToast(dialog.context, "请输入铃单名称");
        } else {
            ServerApi.createRingList(nickName, new CreateRingListResponseListener(dialog));
        }
    }
}
