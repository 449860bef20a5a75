/*
 * Click span over each 《隐私政策》 in PrivacyDialog's text; it opens WebViewActivity and leaves the
 * dialog open.
 */
package app.ring.dialog;

import android.text.style.ClickableSpan;
import android.view.View;

import com.music.ring.activity.WebViewActivity;

public class PrivacyPolicySpan extends ClickableSpan {
    public final PrivacyDialog dialog;

    public PrivacyPolicySpan(PrivacyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Passes 1, while UserAgreementSpan passes 0 for the other page.
        WebViewActivity.start(dialog.context, 1);
    }
}
