/*
 * Base for title-less activities with a status-bar hook. It redirects to SplashActivity unless
 * startup has finished, then inflates getLayoutId, binds views, applies initStatusBar and finally
 * calls initViews.
 */
package com.normerex.cat_practice.base;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import app.util2.StatusBarHelper;

/**
 *  BaseActivity，可重写initStatusBar()来实现对状态栏的设置
 */
public abstract class BaseVActivity extends AppCompatActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Skips layout and initViews entirely when startupState is not 1, so the finished Activity
        // shows nothing.
        if (App.startupState != 1) {
            App.startSplash();
            finish();
            return;
        }

        requestWindowFeature(Window.FEATURE_NO_TITLE);//无标题
        setContentView(getLayoutId());
        ButterKnife.bind(this,getWindow().getDecorView());

        // Runs after binding and before initViews, so an override can use bound views and
        // initViews sees the final status bar.
        initStatusBar();
        initViews();
    }

    public abstract void initViews();

    public abstract int getLayoutId();

    public void initStatusBar() {
        StatusBarHelper.apply(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Resources getResources() {
        // Rebuilds and re-applies a default Configuration on every resource lookup.
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();//强制使用默认语言
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }
}
