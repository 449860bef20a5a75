/*
 * Shows a full-width popup at the bottom of the screen and dims the host activity to half opacity
 * while it is open. Each option tap is forwarded to an OptionListener as an index, and then the
 * popup closes. ResetAlphaOnDismissListener restores full opacity on every close, outside touches
 * included. The context must be an Activity, because the constructor casts it to reach the window.
 */
package app.ring.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import support.screen.common.util.DisplayUtils;
import com.music.ring.R;

/**
 * 更多选项弹窗
 */
public class MoreOptionsPopup implements View.OnClickListener {
    public PopupWindow popupWindow;
    public Context context;
    public View anchor;
    /**
     * Seeded from the liked argument and used only to set the check icon's starting state. Later
     * toggles change the icon, not this field.
     */
    public boolean selected = false;
    public OptionListener listener;
    public ImageView checkIcon;

    public MoreOptionsPopup(Context context, View anchor, boolean liked, OptionListener listener) {
        this.context = context;
        this.anchor = anchor;
        this.listener = listener;
        this.selected = liked;
        popupWindow = new PopupWindow(this.context);
        popupWindow.setWidth(DisplayUtils.getScreenWidth(context));
        View view = LayoutInflater.from(this.context).inflate(R.layout.popup_more, null);
        checkIcon = view.findViewById(R.id.icon_check);
        checkIcon.setSelected(this.selected);

        // Registered before the popup is shown, so every close, including the dismiss at the end
        // of onClick, resets the dim.
        popupWindow.setOnDismissListener(new ResetAlphaOnDismissListener(this));
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        view.findViewById(R.id.element_vip).setOnClickListener(this);
        view.findViewById(R.id.element_term).setOnClickListener(this);
        view.findViewById(R.id.restore_vip).setOnClickListener(this);
        view.findViewById(R.id.about_us).setOnClickListener(this);
        view.findViewById(R.id.eu_vip).setOnClickListener(this);

        popupWindow.setContentView(view);
        popupWindow.setAnimationStyle(R.style.Popup_Animation);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(this.context.getDrawable(R.color.color_transparent));
        popupWindow.showAtLocation(this.anchor, Gravity.BOTTOM, 0, 0);
        Window window = ((Activity)this.context).getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Dims the whole activity window while the popup is showing; the dismiss listener sets it
        // back to 1.
        attributes.alpha = 0.5f;
        window.setAttributes(attributes);
    }

    @Override
    public void onClick(View v) {
        // Indexes passed on: element_vip 0, element_term 1, restore_vip 2, about_us 3 and eu_vip
        // 4. tv_cancel passes nothing. With a null listener no call is made, but the popup still
        // closes.
        switch (v.getId()) {
            case R.id.tv_cancel:
                break;
            case R.id.element_vip:
                if (listener != null) {
                    listener.onOptionSelected(0);
                }
                break;
            case R.id.element_term:
                if (listener != null) {
                    listener.onOptionSelected(1);
                }
                break;
            case R.id.restore_vip:
                if (listener != null) {
                    listener.onOptionSelected(2);
                }
                break;
            case R.id.about_us:
                if (listener != null) {
                    listener.onOptionSelected(3);
                }
                // about_us also flips the check icon's selected state, just before the popup
                // closes.
                checkIcon.setSelected(!checkIcon.isSelected());
                break;
            case R.id.eu_vip:
                if (listener != null) {
                    listener.onOptionSelected(4);
                }
                break;
        }
        // Reached for every id, so any tap on these views closes the popup.
        popupWindow.dismiss();
    }

    public interface OptionListener {

        /**
         * 点击选项
         * @param option 选项序号
         */
        void onOptionSelected(int option);
    }
}
