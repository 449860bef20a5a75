/*
 * Routes the three rows through one onClick: logout and account deletion each open a
 * TwoButtonDialog with its own listener, and any other view opens WebViewTestActivity.
 */
package com.music.ring.activity;

import android.content.Intent;
import android.view.View;

import com.music.ring.R;
import com.music.ring.base.BaseActivity;

import app.listener.LogoutDialogListener;
import app.listener.LogoutDirectListener;
import app.ring.dialog.TwoButtonDialog;

/**
 * Settings: log out, or delete the account on the server; each asks first. Also opens the web
 * page test screen.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void setupViews() {
        setTitleText("设置");
        findViewById(R.id.tv_logout).setOnClickListener(this);
        findViewById(R.id.tv_unregister).setOnClickListener(this);
        findViewById(R.id.tv_web_test).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_logout) {
            // The dialog only asks; what happens on confirm is up to LogoutDirectListener.
            new TwoButtonDialog(this, "确定退出登录吗？", new LogoutDirectListener(this));
        } else if (v.getId() == R.id.tv_unregister) {
            new TwoButtonDialog(this, "注销后账号数据将被删除，确定注销吗？", new LogoutDialogListener(this));
        } else {
            startActivity(new Intent(this, WebViewTestActivity.class));
        }
    }
}
