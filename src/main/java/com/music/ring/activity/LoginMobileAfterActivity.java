/*
 * Shows a phone-entry screen whose tip text is turned into tappable, colored phrases, and hands a
 * number that passes checks to a WebPaymentDialog. onCreate must inflate the layout and bind views
 * before reading tv_tip. It then swaps the placeholders in the tip, adds a click span and a color
 * span for each phrase on one shared SpannableString, and starts a user-info request. clickCommit
 * and clickClose are reached through the ButterKnife binding, and each dialog created gets a
 * PayListener that holds this activity.
 */
package com.music.ring.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.music.ring.net.ServerApi;
import com.music.ring.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.listener.PhoneNumberResponseListener;
import app.listener.MobileLoginUserAgreementSpan;
import app.listener.MobileLoginPrivacyPolicySpan;
import app.listener.PriceSpan;
import app.listener.BenefitsSpan;
import app.listener.DialPhoneSpan;
import app.listener.PhoneWebSpan;
import app.util.DeviceUtils;
import app.ring.dialog.WebPaymentDialog;
import app.music.ring.storage.AppSettings;

public class LoginMobileAfterActivity extends AppCompatActivity {
    @BindView(R.id.et_phone)
    public EditText et_phone;
    @BindView(R.id.tv_tip)
    public TextView tv_tip;
    /**
     * Set to this activity in onCreate and null until then; the span colors and the user-id lookup
     * read it only after that assignment.
     */
    public Context context;
    @OnClick(R.id.coupons_close)
    public void clickClose(View view) {
        finish();
    }
    @OnClick(R.id.submit)
    public void clickCommit(View view) {
        // Empty input stops here with a toast, and no dialog is created.
        if (TextUtils.isEmpty(et_phone.getText().toString())) {
            DeviceUtils.showToast(this,"请填写手机号！");
            return;
        }
        // Only the character count is tested: 13812345678 has 11 characters and goes on, while
        // 1381234567 has 10 and stops with a toast; the characters themselves are not checked
        // here.
        if (et_phone.getText().toString().length() != 11) {
            DeviceUtils.showToast(this,"手机号码有误！");
            return;
        }

        // The typed number goes to the dialog unchanged, and every submit that passes the checks
        // builds a new dialog with its own PayListener.
        WebPaymentDialog webPaymentDialog = new WebPaymentDialog(this,et_phone.getText().toString());
        webPaymentDialog.payResultListener = new PayListener(this);
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout extends under the status bar, which is made transparent, and the action bar
        // is hidden, giving a full-screen page.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        ActionBar actionBar = getSupportActionBar();
        if(actionBar!=null){
            actionBar.hide();
        }
        setContentView(R.layout.activity_login_mobile_after);
        // Binding must follow setContentView, because it looks up et_phone, tv_tip and the click
        // targets in the inflated layout; tv_tip is read just below.
        ButterKnife.bind(this);
        context = this;
        String serviceNumber  = getResources().getString(R.string.service_phone);
        // The layout's tip text carries the literal placeholders app_name and service_phone. Both
        // are replaced with resource strings before any matching, so every offset below refers to
        // this final text.
        String text = tv_tip.getText().toString().replace("app_name",getResources().getString(R.string.app_name))
                .replace("service_phone",serviceNumber);
        // One SpannableString collects all spans; each loop adds to it and sets it on tv_tip
        // again, so the view ends up with every span.
        SpannableString spannableString = new SpannableString(text);
        String regex = "《服务协议》";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(text);
        // Each occurrence gets a click span and a color span over the same range; for example, a
        // match starting at index 5 covers 5 to 11, the six characters of 《服务协议》.
        while(matcher.find()){
            spannableString.setSpan(new MobileLoginUserAgreementSpan(this),matcher.start(),matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_5495f6)), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_tip.setText(spannableString);
            // LinkMovementMethod routes touches on the text to clickable spans; without it, the
            // marked phrases would only be colored.
            tv_tip.setMovementMethod(LinkMovementMethod.getInstance());
        }
        String regex2 = "《隐私政策》";
        Pattern pattern2 = Pattern.compile(regex2);
        Matcher matcher2 = pattern2.matcher(text);
        while(matcher2.find()){
            spannableString.setSpan(new MobileLoginPrivacyPolicySpan(this),matcher2.start(),matcher2.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_5495f6)), matcher2.start(), matcher2.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_tip.setText(spannableString);
            tv_tip.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // The price phrase gets a PriceSpan and the color_f05542 tint; unlike the other loops,
        // this one sets no movement method itself.
        String regex3 = "6元/月";
        Pattern pattern3 = Pattern.compile(regex3);
        Matcher matcher3 = pattern3.matcher(text);
        while(matcher3.find()){
            spannableString.setSpan(new PriceSpan(this), matcher3.start(),matcher3.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_f05542)), matcher3.start(), matcher3.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_tip.setText(spannableString);
        }

        // The app name followed by 权益 is compiled as the pattern, so it matches the app name as it
        // reads after the placeholder swap.
        String regex4 = getResources().getString(R.string.app_name)+"权益";
        Pattern pattern4 = Pattern.compile(regex4);
        Matcher matcher4 = pattern4.matcher(text);
        while(matcher4.find()){
            spannableString.setSpan(new BenefitsSpan(this), matcher4.start(),matcher4.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_f05542)), matcher4.start(), matcher4.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_tip.setText(spannableString);
            tv_tip.setMovementMethod(LinkMovementMethod.getInstance());
        }
        // The service number string itself is the pattern, and each place it appears gets a
        // DialPhoneSpan carrying that same number.
        String regex5 = serviceNumber;
        Pattern pattern5 = Pattern.compile(regex5);
        Matcher matcher5= pattern5.matcher(text);
        while(matcher5.find()){
            spannableString.setSpan(new DialPhoneSpan(this,serviceNumber), matcher5.start(),matcher5.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_f05542)), matcher5.start(), matcher5.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_tip.setText(spannableString);
            tv_tip.setMovementMethod(LinkMovementMethod.getInstance());
        }

        String regex6 = "热门铃声";
        Pattern pattern6 = Pattern.compile(regex6);
        Matcher matcher6= pattern6.matcher(text);
        while(matcher6.find()){
            spannableString.setSpan(new PhoneWebSpan(this), matcher6.start(),matcher6.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_f05542)), matcher6.start(), matcher6.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_tip.setText(spannableString);
            tv_tip.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // The user-info request is keyed by the stored user id, and its response goes to a
        // PhoneNumberResponseListener holding this activity.
        ServerApi.getUserInfo(AppSettings.getUserId(context), new PhoneNumberResponseListener(this));
    }

    /** The listener of WebPaymentDialog; the dialog finishes its activity on a result. */
    public static class PayListener implements WebPaymentDialog.PayResultListener {
        /**
         * Explicit reference to the activity; because the class is static, this field is its only
         * link to it.
         */
        public final LoginMobileAfterActivity activity;

        public PayListener(LoginMobileAfterActivity activity) {
            this.activity = activity;
        }
    }
}
