/*
 * Chains animations on the VIP dialog: when the watched animation ends, the stored scale animation
 * starts on the buy button. If this listener is attached to that same scale animation, the
 * animation restarts each time it ends.
 */
package app.ring.dialog;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * 展示动画监听器
 */
public class ShowAnimationListener implements Animation.AnimationListener {
    public final VipDialog dialog;
    public final ScaleAnimation animation;

    public ShowAnimationListener(VipDialog dialog, ScaleAnimation animation) {
        this.dialog = dialog;
        this.animation = animation;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        dialog.buyButton.startAnimation(this.animation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
