/*
 * Click callback for a custom view on the one-key login page; the constructor keeps no reference
 * to the activity, and onClick does nothing.
 */
package app.listener;

import android.content.Context;

import com.music.ring.activity.LoginByWxActivity;
import com.umeng.umverify.listener.UMCustomInterface;

public class LoginCustomViewClickListener implements UMCustomInterface {
    public LoginCustomViewClickListener(LoginByWxActivity activity) {
    }

    @Override
    public void onClick(Context context) {

    }
}
