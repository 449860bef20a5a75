/*
 * Clickable span placed in login-screen text. It holds the LoginByWxActivity so that a tap can
 * start WebViewActivity with the activity's context field.
 */
package app.listener;

import android.text.style.ClickableSpan;
import android.view.View;

import com.music.ring.activity.LoginByWxActivity;
import com.music.ring.activity.WebViewActivity;

public class UserAgreementSpan extends ClickableSpan{
        public final LoginByWxActivity activity;

        public UserAgreementSpan(LoginByWxActivity activity) {
            this.activity = activity;
        }

        /** Opens the user agreement page (WebViewActivity type 0). */
        @Override
        public void onClick(View view) {
            WebViewActivity.start(activity.context, 0);
        }
    }
