/*
 * Base for full-screen, title-less activities. It sends the user to SplashActivity unless startup
 * has finished, then inflates the subclass layout, binds views with ButterKnife and calls
 * initViews.
 */
package com.normerex.cat_practice.base;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

public abstract class BaseHActivity extends AppCompatActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Returning before setContentView means initViews never runs on an Activity that is being
        // finished.
        if (App.startupState != 1) {
            App.startSplash();
            finish();
            return;
        }

        // Window features must be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//无标题
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);//全屏

        setContentView(getLayoutId());
        ButterKnife.bind(this,getWindow().getDecorView());
        initViews();
    }

    public abstract int getLayoutId();
    public abstract void initViews();

    @Override
    public Resources getResources() {
        // Runs on every lookup, so a default Configuration is re-applied to this Activity's
        // Resources each time anything is read.
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();//强制使用默认语言
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }
}
