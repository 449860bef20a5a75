/*
 * A clickable span that ignores the activity passed to it and does nothing on click, so its text
 * only looks tappable.
 */
package app.listener;

import android.text.style.ClickableSpan;
import android.view.View;

import com.music.ring.activity.LoginMobileAfterActivity;

/**
 * 占位，点击无操作
 */
public class PriceSpan extends ClickableSpan {

    public PriceSpan(LoginMobileAfterActivity activity) {}

    @Override
    public void onClick(View widget) {}
}
