/*
 * A clickable span that opens the phone dialer, prefilled with the number given at construction,
 * using the login activity to start it.
 */
package app.listener;

import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import com.music.ring.activity.LoginMobileAfterActivity;

/**
 * 拨打电话
 */
public class DialPhoneSpan extends ClickableSpan {
    private final LoginMobileAfterActivity activity;

    private final String phoneNumber;

    public DialPhoneSpan(LoginMobileAfterActivity activity, String phoneNumber) {
        this.activity = activity;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // The number is prefixed with the tel: scheme, and ACTION_DIAL only fills in the dialer
        // without placing the call.
        intent.setData(Uri.parse(new StringBuilder("tel:").append(phoneNumber).toString()));
        activity.startActivity(intent);
    }
}
