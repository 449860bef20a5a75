/*
 * A clickable span on the login screen that checks the typed phone number. It then opens a
 * phone-number verification web page in WebViewActivity, passing the number and the app's package
 * name as query parameters.
 */
package app.listener;

import android.content.Intent;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.music.ring.activity.LoginMobileAfterActivity;
import com.music.ring.activity.WebViewActivity;

import app.util.DeviceUtils;

/**
 * 手机号认证
 */
public class PhoneWebSpan extends ClickableSpan {
    private final LoginMobileAfterActivity activity;

    public PhoneWebSpan(LoginMobileAfterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        // An empty field, or any length other than 11 characters, shows a toast and stops. Only
        // the length is checked, so 11 characters of any kind pass.
        if (TextUtils.isEmpty(activity.et_phone.getText().toString())) {
            DeviceUtils.showToast(activity, "\u8bf7\u586b\u5199\u624b\u673a\u53f7\uff01");
            return;
        } else if (activity.et_phone.getText().toString().length() != 11) {
            DeviceUtils.showToast(activity, "\u624b\u673a\u53f7\u7801\u6709\u8bef\uff01");
            return;
        }
        // The activity's context field starts the web screen, passing type 2 and the URL built
        // from the freshly read field text.
        activity.context.startActivity(
                new Intent(activity.context, WebViewActivity.class)
                        .putExtra("type", 2)
                        .putExtra("url", new StringBuilder("https://m.portal.example/LDXDRZL/#/?phone=")
                                .append(activity.et_phone.getText().toString())
                                .append("&packageName=")
                                .append("com.music.ring")
                                .toString()));
    }
}
