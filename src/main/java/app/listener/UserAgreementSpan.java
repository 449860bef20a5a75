package app.listener;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.music.ring.activity.LoginByWxActivity;
import com.music.ring.activity.TextShowActivity;
import com.music.ring.activity.WebViewActivity;

public class UserAgreementSpan extends ClickableSpan{
        public final LoginByWxActivity activity;

        public UserAgreementSpan(LoginByWxActivity activity) {
            this.activity = activity;
        }

        /**
         * Opens two screens in turn: WebViewActivity with 0, then TextShowActivity with type 1.
         * PrivacyPolicySpan uses the opposite numbers.
         */
        @Override
        public void onClick(View view) {
            WebViewActivity.start(activity.context, 0);
            Intent intent = new Intent(activity.context, TextShowActivity.class);
            intent.putExtra("type", 1);
            activity.context.startActivity(intent);
        }
    }
