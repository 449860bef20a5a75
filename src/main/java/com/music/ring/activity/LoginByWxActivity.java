/*
 * Links the agreement text, starts the Umeng environment check, and offers two login paths.
 * One-key login shows a progress dialog, switches the auth listener to OneKeyLoginTokenListener
 * and asks for a token; WeChat login sends an auth request whose code comes back as an
 * EB_WxLoginCode event. That event only arrives because onCreate registers the activity with
 * EventBus, and onDestroy unregisters it. The listeners are each given this activity.
 */
package com.music.ring.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.music.ring.MyApplication;
import com.music.ring.R;
import com.music.ring.bean.EB_WxLoginCode;
import com.music.ring.net.ServerApi;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.umverify.UMVerifyHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.listener.EnvCheckTokenListener;
import app.listener.LoginByWxResultListener;
import app.listener.OneKeyLoginTokenListener;
import app.listener.PrivacyPolicySpan;
import app.listener.UserAgreementSpan;

/**
 * Login page opened after logging out: one-key login with the phone's number (Umeng verify: the
 * environment check, then a token that the server logs in with), or login with WeChat.
 */
public class LoginByWxActivity extends AppCompatActivity {
    public static final String TAG = "LoginByWxActivity";
    public Context context;
    public UMVerifyHelper verifyHelper;
    public boolean envAvailable = true;
    public ProgressDialog progressDialog;
    public String token;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_by_wx);
        context = this;
        EventBus.getDefault().register(this);

        TextView agreement = findViewById(R.id.tv_agreement);
        String text = agreement.getText().toString();
        SpannableString spannable = new SpannableString(text);
        // Each span starts where its bracketed title begins and runs 6 characters, the length of
        // 《用户协议》 with both brackets; if the text lacks the title, indexOf gives -1 and setSpan
        // throws.
        spannable.setSpan(new UserAgreementSpan(this), text.indexOf("《用户协议》"), text.indexOf("《用户协议》") + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new PrivacyPolicySpan(this), text.indexOf("《隐私政策》"), text.indexOf("《隐私政策》") + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreement.setText(spannable);
        agreement.setMovementMethod(LinkMovementMethod.getInstance());

        // The result of the environment check is delivered to EnvCheckTokenListener; 2 is passed
        // to checkEnvAvailable as is.
        verifyHelper = UMVerifyHelper.getInstance(this, new EnvCheckTokenListener(this));
        verifyHelper.checkEnvAvailable(2);

        findViewById(R.id.tv_one_key).setOnClickListener(v -> {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("正在登录");
            progressDialog.show();
            // The auth listener is swapped before each token request, so the token goes to the
            // one-key listener rather than the one set up for the environment check.
            verifyHelper.setAuthListener(new OneKeyLoginTokenListener(this));
            // 5000 is passed as the timeout of the token request.
            verifyHelper.getLoginToken(this, 5000);
        });
        findViewById(R.id.tv_wx_login).setOnClickListener(v -> {
            SendAuth.Req authRequest = new SendAuth.Req();
            authRequest.scope = "snsapi_userinfo";
            // The state is the current time in milliseconds as text; WeChat sends it back with the
            // response.
            authRequest.state = System.currentTimeMillis() + "";
            MyApplication.wechatApi.sendReq(authRequest);
        });
    }

    /** WeChat's sign-in code: the server logs in with it as login type 1. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EB_WxLoginCode wxLoginCode) {
        ServerApi.loginByWx(1, wxLoginCode.code, new LoginByWxResultListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering matches the register call in onCreate; without it EventBus would keep
        // delivering to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
