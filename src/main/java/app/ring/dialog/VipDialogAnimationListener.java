/*
 * Chains animations on the VIP dialog's buy button: when the watched animation ends, it starts the
 * animation it was built with on buyButton. Start and repeat events are ignored. In VipDialog it
 * is attached to the grow animation and restarts the shrink one, so the pulse keeps going while
 * the button is shown.
 */
package app.ring.dialog;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

// 购买按钮缩放动画循环
public class VipDialogAnimationListener implements Animation.AnimationListener{
	public final VipDialog vipDialog;
	// 结束后启动的动画
	public final ScaleAnimation animation;
	public VipDialogAnimationListener(VipDialog vipDialog, ScaleAnimation animation) {
		this.vipDialog = vipDialog;
		this.animation = animation;
	}
	// 动画开始
	@Override
	public void onAnimationStart(Animation animation) {}
	// 动画结束
	@Override
	public void onAnimationEnd(Animation animation) {
		vipDialog.buyButton.startAnimation(this.animation);
	}
	// 动画重复
	@Override
	public void onAnimationRepeat(Animation animation) {}
}
