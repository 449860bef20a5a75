package com.music.ring.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.music.ring.MyApplication;
import com.music.ring.R;
import com.music.ring.base.BaseActivity;
import com.music.ring.bean.EB_WxLoginCode;
import com.music.ring.net.Repositories.AudioClipRepo;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.listener.LoginSuccessObserver;
import lib.outline.text.support.FileUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

/**
 * Sends an authorization request on tap and exchanges the returned code through
 * AudioClipRepo.wx_login.
 */
public class LoginActivity extends BaseActivity {

    /**
     * Time of the last accepted code. Codes arriving within 1500 ms of it are dropped, and the
     * initial 0 lets the first one through.
     */
    public long lastLoginRequestTime = 0;
    @BindView(R.id.tv_login)
    public TextView tv_login;
    public boolean buyRequested = false;


    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }


    @Override
    public void initView() {
        setTitleText("登录");

        // Registered here and unregistered in onDestroy. The two must stay paired, because
        // registering the same subscriber twice throws.
        EventBus.getDefault().register(this);
        if (getIntent().getExtras() != null) {
            buyRequested = getIntent().getBooleanExtra("goBuy", false);

        }

        tv_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 发起微信授权请求
                long timestamp = System.currentTimeMillis();

                SendAuth.Req authRequest = new SendAuth.Req();
                authRequest.scope = "snsapi_userinfo";
                // The state is the tap time in milliseconds, written as a decimal string.
                authRequest.state = timestamp + "";
                MyApplication.wechatApi.sendReq(authRequest);


            }
        });


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so lastLoginRequestTime is only read and written there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EB_WxLoginCode wxLoginCode) {
        System.out.println(FileUtils.buildMessage("得到微信授权code").append(wxLoginCode.code).toString());

        final String code = wxLoginCode.code;
        // For example, with codes at 1000 ms and 2400 ms the second is ignored, while one at 2600
        // ms would be accepted.
        if (System.currentTimeMillis() - lastLoginRequestTime < 1500) return;
        lastLoginRequestTime = System.currentTimeMillis();
        AudioClipRepo.wx_login(LoginActivity.this, code).observe(LoginActivity.this, new LoginSuccessObserver(LoginActivity.this));


    }
}
