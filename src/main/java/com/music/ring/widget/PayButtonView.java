package com.music.ring.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A pay-type button of the VIP page: type 0 WeChat, 1 Alipay. The chosen one is drawn selected.
 */
public class PayButtonView extends AppCompatTextView {

    public PayButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setType(int type) {
        setText(type == 0 ? "微信支付" : "支付宝支付");
    }
}
