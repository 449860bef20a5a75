/*
 * Builds an auto-close timer popup and shows it straight away at the bottom of the screen, while
 * dimming the host window to half opacity. durationLabels and durationMillis are parallel lists,
 * so the row at index i in the list means the time at index i; "30分钟" maps to 30 * 60 * 1000 =
 * 1,800,000 ms and "关闭" maps to 0. A tap on a row (TipItemClickListener) stores that index in
 * adapter.selectedPosition. The confirm button (PopupConfirmListener) reads the index to pick the
 * time. Dismissal (PopupDismissListener) restores full opacity.
 */
package app.ring.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.ring.R;
import com.music.ring.adapter.SetRingMoreTipAdapter;

import java.util.ArrayList;
import java.util.Arrays;

import support.screen.common.util.DisplayUtils;

// 定时关闭弹窗
public class AutoClosePopup {
	// 上下文
	public Context context;

	/** 弹窗视图 */
	public PopupWindow popupWindow;

	// 监听器
	public AutoClosePopupListener listener;

	// 点击控件
	public View anchorView;

	// 标题文本
	public TextView titleView;

	// 适配器
	public SetRingMoreTipAdapter adapter;

	// 时间标签
	public ArrayList<String> durationLabels = new ArrayList<>(Arrays.asList("关闭", "30分钟", "45分钟", "1小时"));
	// 时间毫秒
	public ArrayList<Long> durationMillis = new ArrayList<>(Arrays.asList(0L, 30 * 60 * 1000L, 45 * 60 * 1000L, 60 * 60 * 1000L));

	/**
	 * The context must be an Activity, because the dimming step below casts it to one. Field
	 * initializers run before this body, so durationLabels is already filled when the adapter is
	 * built from it.
	 */
	public AutoClosePopup(Context context, View anchor, AutoClosePopupListener listener) {
		this.context = context;

		// 点击控件
		this.anchorView = anchor;

		// 点击回调
		this.listener = listener;

		// 弹窗
		this.popupWindow = new PopupWindow(this.context);
		// The popup width is set to the full screen width; no height is set here.
		popupWindow.setWidth(DisplayUtils.getScreenWidth(this.context));

		// 视图容器
		View contentView = LayoutInflater.from(this.context).inflate(R.layout.popup_content_more2, null);

		// 初始化控件
		titleView = contentView.findViewById(R.id.title);
		// The list is only reachable through contentView after this method; the adapter field is
		// what the listeners use later.
		RecyclerView tipRecyclerView = contentView.findViewById(R.id.recycler_view);

		// 初始化适配器
		adapter = new SetRingMoreTipAdapter(this.durationLabels);

		// 初始化信息列表
		tipRecyclerView.setLayoutManager(new LinearLayoutManager(this.context));
		tipRecyclerView.setAdapter(adapter);

		// 列表条目点击事件
		adapter.onItemClickListener = new TipItemClickListener(this);

		// 消失时
		popupWindow.setOnDismissListener(new PopupDismissListener(this));

		// 点击完成时
		contentView.findViewById(R.id.confirm_btn).setOnClickListener(new PopupConfirmListener(this));

		// 弹窗视图
		popupWindow.setContentView(contentView);
		popupWindow.setAnimationStyle(R.style.Popup_Fade_Animation);
		// Being focusable and outside-touchable means a touch outside the popup or the back key
		// dismisses it, and that runs PopupDismissListener.
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);

		// 背景色
		popupWindow.setBackgroundDrawable(this.context.getDrawable(R.drawable.bg_corner10));

		// 显示窗口
		popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);

		// 设置透明度
		Window window = ((Activity) this.context).getWindow();
		// 透明度设置
		WindowManager.LayoutParams attributes = window.getAttributes();
		// The dim stays in place until PopupDismissListener sets alpha back to 1 on dismiss.
		attributes.alpha = 0.5f;
		window.setAttributes(attributes);
	}

	// 定时关闭 监听器
	public interface AutoClosePopupListener {}
}
