/*
 * Shows a full-width, cancelable membership dialog built from an optional VipPackageInfo, with
 * handlers for buy, close and dismiss. All the setup, including showing the dialog, happens in the
 * constructor. The buy button scales between 100% and 90% of its size, 500 ms per step. The grow
 * animation's listener restarts the shrink animation when it ends. The shrink animation is handed
 * to ShowAnimationListener together with the grow animation.
 */
package app.ring.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import com.music.ring.R;
import com.music.ring.bean.VipPackageInfo;

// 会员对话框
public class VipDialog {
	// 监听器
	public VipDialogListener listener;
	// 结束
	public boolean dismissed = false;
	// VIP套餐
	public VipPackageInfo vipPackage;
	// 上下文
	public Context context;

	// 标题文本
	public TextView headerView;
	// 原始价格
	public TextView originalPriceView;
	// 当前价格
	public TextView priceView;
	// 购买按钮
	public TextView buyButton;

	// 视图容器
	public View contentView;
	/** 对话框 */
	public Dialog dialog;

	// 实例化
	public VipDialog(Context context, VipPackageInfo vipPackage, VipDialogListener listener) {
		// 对话框监听器
		this.listener = listener;
		// 会员套餐
		this.vipPackage = vipPackage;
		this.context = context;

		dialog = new Dialog(this.context, R.style.MyDialog);

		// 视图容器
		contentView = LayoutInflater.from(this.context).inflate(R.layout.dialog_become_vip, null);

		// 对话框
		Window window = dialog.getWindow();
		// 边距
		window.getDecorView().setPadding(0, 0, 0, 0);
		// With zero decor padding and MATCH_PARENT width, the dialog spans the screen width.
		WindowManager.LayoutParams attributes = window.getAttributes();
		attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
		window.setAttributes(attributes);

		// 初始化控件
		headerView = contentView.findViewById(R.id.header);
		originalPriceView = contentView.findViewById(R.id.original_price);
		priceView = contentView.findViewById(R.id.price);
		buyButton = contentView.findViewById(R.id.buy_btn);
		TextView technoTextView = contentView.findViewById(R.id.techno_text);
		// 刷新界面
		if (this.vipPackage != null) {
			// Only the description text is filled from the package; the header and price views are
			// left as inflated. Without a package the description keeps its layout text.
			technoTextView.setText(vipPackage.getMemDesc() + "");
		}

		// 购买按钮点击
		buyButton.setOnClickListener(new BecomeVipConfirmClickListener(this));

		// 关闭对话框点击
		contentView.findViewById(R.id.close_dialog).setOnClickListener(new DismissClickListener(this));

		// 消失时
		dialog.setOnDismissListener(new FinishOnDismissListener(this));

		// 显示对话框
		dialog.show();
		// 视图
		dialog.setContentView(contentView);
		// 点击外部时消失
		dialog.setCancelable(true);
		// Back presses and outside taps close the dialog, and any dismissal runs
		// FinishOnDismissListener.
		dialog.setCanceledOnTouchOutside(true);

		// 缩放动画
		ScaleAnimation shrinkAnimation = new ScaleAnimation(1.0F,0.9F,1.0F,0.9F, Animation.RELATIVE_TO_SELF,0.5F, Animation.RELATIVE_TO_SELF,0.5F);
		shrinkAnimation.setDuration(500L);
		shrinkAnimation.setFillAfter(true);
		// Both animations scale around the button's centre (pivot 0.5 of its own size) and keep
		// their final frame, so each one starts from where the other left off.
		ScaleAnimation growAnimation = new ScaleAnimation(0.9F,1.0F,0.9F,1.0F, Animation.RELATIVE_TO_SELF,0.5F, Animation.RELATIVE_TO_SELF,0.5F);
		growAnimation.setDuration(500L);
		growAnimation.setFillAfter(true);
		shrinkAnimation.setAnimationListener(new ShowAnimationListener(this, growAnimation));
		// The shrink animation starts first, from full size.
		growAnimation.setAnimationListener(new VipDialogAnimationListener(this, shrinkAnimation));
		buyButton.startAnimation(shrinkAnimation);
	}

	// 会员对话框 监听器
	public interface VipDialogListener{}
}
