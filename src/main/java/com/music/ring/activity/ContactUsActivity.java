/*
 * Shows the contact screen through BaseActivity's getLayoutId and setupViews overrides; tapping
 * ll_number copies a group number to the clipboard and shows a toast.
 */
package com.music.ring.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.music.ring.R;
import com.music.ring.base.BaseActivity;

import app.util.DeviceUtils;

/**
 * 联系我们
 */
public class ContactUsActivity extends BaseActivity {
    @BindView(R.id.ll_number)
    public LinearLayout ll_number;

    @Override
    public int getLayoutId(){
        return R.layout.activity_contct_us;
    }

    @Override
    public void setupViews(){
        setTitleText("联系我们");
        ll_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The copied text is the app_qq_number string resource under the clip label Label,
                // replacing the current primary clip.
                ClipboardManager myClipboard = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
                ClipData myClip = ClipData.newPlainText("Label", getResources().getString(R.string.app_qq_number));
                myClipboard.setPrimaryClip(myClip);
                DeviceUtils.showToast(ContactUsActivity.this,"已将QQ群号复制到粘贴板");
            }
        });
    }
}
