/*
 * Makes part of a login text tappable; a tap opens the web page of type 0.
 */
package app.listener;

import android.text.style.ClickableSpan;
import android.view.View;

import com.music.ring.activity.LoginMobileAfterActivity;
import com.music.ring.activity.WebViewActivity;

/**
 * 打开网页，类型 0
 */
public class MobileLoginUserAgreementSpan extends ClickableSpan {
    private final LoginMobileAfterActivity activity;

    /**
     * Opens WebViewActivity with type 0, using the activity's context field.
     */
    public MobileLoginUserAgreementSpan(LoginMobileAfterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        // The tapped view is unused; the context comes from the activity field at click time, not
        // at construction.
        WebViewActivity.start(activity.context, 0);
    }
}
