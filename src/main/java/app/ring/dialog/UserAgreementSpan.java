/*
 * Click span over each 《用户协议》 in PrivacyDialog's text; it opens WebViewActivity and leaves the
 * dialog open.
 */
package app.ring.dialog;

import android.text.style.ClickableSpan;
import android.view.View;

import com.music.ring.activity.WebViewActivity;

public class UserAgreementSpan extends ClickableSpan {
    public final PrivacyDialog dialog;

    public UserAgreementSpan(PrivacyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Passes 0, while PrivacyPolicySpan passes 1 for the other page.
        WebViewActivity.start(dialog.context, 0);
    }
}
