package app.listener;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.music.ring.activity.LoginByWxActivity;
import com.music.ring.activity.TextShowActivity;
import com.music.ring.activity.WebViewActivity;

public class PrivacyPolicySpan extends ClickableSpan {
        public final LoginByWxActivity activity;

        public PrivacyPolicySpan(LoginByWxActivity activity) {
            this.activity = activity;
        }

        /**
         * Mirror of UserAgreementSpan with the numbers swapped: WebViewActivity gets 1 and
         * TextShowActivity gets type 0. Both screens are started.
         */
        @Override
        public void onClick(View view) {
            WebViewActivity.start(activity.context, 1);
            Intent intent = new Intent(activity.context, TextShowActivity.class);
            intent.putExtra("type", 0);
            activity.context.startActivity(intent);
        }
    }
