package com.music.ring.base;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Base of the app's plain screens: sets the layout from getLayoutId(), binds the views through the
 * class's hand-kept *_ViewBinding, then runs setupViews() and initData().
 */
public abstract class BaseActivity extends AppCompatActivity {
    /** The title of the page; only layouts with a title bar hold it. */
    public TextView tv_title;

    public abstract int getLayoutId();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        setupViews();
        initData();
    }

    public void setupViews() {
    }

    public void initData() {
    }

    public void setTitleText(String title) {
        if (tv_title != null) tv_title.setText(title);
    }
}
