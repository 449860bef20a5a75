package com.music.ring.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import app.listener.VipPackageClickListener;

/**
 * The first VIP page: a tapped package is chosen and bought, without repricing the page.
 */
public class BecomeVipActivity extends BecomeVipNewActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        packageAdapter.onItemClickListener = new VipPackageClickListener(this);
    }
}
