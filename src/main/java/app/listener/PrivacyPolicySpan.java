/*
 * Clickable span placed in login-screen text. It holds the LoginByWxActivity so that a tap can
 * start WebViewActivity with the activity's context field.
 */
package app.listener;

import android.text.style.ClickableSpan;
import android.view.View;

import com.music.ring.activity.LoginByWxActivity;
import com.music.ring.activity.WebViewActivity;

public class PrivacyPolicySpan extends ClickableSpan {
        public final LoginByWxActivity activity;

        public PrivacyPolicySpan(LoginByWxActivity activity) {
            this.activity = activity;
        }

        /** Opens the privacy policy page (WebViewActivity type 1). */
        @Override
        public void onClick(View view) {
            WebViewActivity.start(activity.context, 1);
        }
    }
