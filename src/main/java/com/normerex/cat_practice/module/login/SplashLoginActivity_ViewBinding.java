/*
 * Wires SplashLoginActivity to its inflated layout. It looks up each view by id in source, casts
 * it to the expected type, and stores it in the target's public fields. Clickable views get a
 * DebouncingOnClickListener that forwards to target.onViewClicked. Both the lookup and the cast
 * report errors using the description strings passed in, so a missing id or a wrong view type
 * fails while the binding is being built. unbind releases nothing, so the fields and listeners
 * stay attached.
 */
package com.normerex.cat_practice.module.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.normerex.cat_practice.R;
import com.normerex.cat_practice.widget.ClearEditTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SplashLoginActivity_ViewBinding implements Unbinder {
    @UiThread
    public SplashLoginActivity_ViewBinding(SplashLoginActivity target, View source) {
        // The container, input row and country-code label are only stored; they get no click
        // handler.
        target.layoutContainer = Utils.castView(Utils.findRequiredView(source, R.id.layout_container, "field 'layoutContainer'"), R.id.layout_container, "field 'layoutContainer'", RelativeLayout.class);
        target.layoutInput = Utils.castView(Utils.findRequiredView(source, R.id.layout_input, "field 'layoutInput'"), R.id.layout_input, "field 'layoutInput'", LinearLayout.class);
        target.tvCountryCode = Utils.castView(Utils.findRequiredView(source, R.id.tv_country_code, "field 'tvCountryCode'"), R.id.tv_country_code, "field 'tvCountryCode'", TextView.class);
        // The phone field is both stored and made clickable. The description string names both
        // uses for the error message.
        View view = Utils.findRequiredView(source, R.id.et_phone, "field 'etPhone' and method 'onViewClicked'");
        target.etPhone = Utils.castView(view, R.id.et_phone, "field 'etPhone'", ClearEditTextView.class);
        // ButterKnife's debouncing listener ignores a second click that arrives before the first
        // one's frame has finished. The guard is shared by every such listener, so rapid taps on
        // different views are also dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The same store-and-forward pattern repeats for the code field, check icon, send-code
        // button, login button and privacy text.
        View view2 = Utils.findRequiredView(source, R.id.et_ver_code, "field 'etVerCode' and method 'onViewClicked'");
        target.etVerCode = Utils.castView(view2, R.id.et_ver_code, "field 'etVerCode'", EditText.class);
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.bt_check, "field 'btCheck' and method 'onViewClicked'");
        target.btCheck = Utils.castView(view3, R.id.bt_check, "field 'btCheck'", ImageView.class);
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.btn_ver, "field 'btnVer' and method 'onViewClicked'");
        target.btnVer = Utils.castView(view4, R.id.btn_ver, "field 'btnVer'", TextView.class);
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
        target.btnLogin = Utils.castView(view5, R.id.btn_login, "field 'btnLogin'", TextView.class);
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.tv_privacy_policy, "field 'tvPrivacy' and method 'onViewClicked'");
        target.tvPrivacy = Utils.castView(view6, R.id.tv_privacy_policy, "field 'tvPrivacy'", TextView.class);
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back view is not stored; only its click is forwarded, and onViewClicked treats it as
        // a guest exit.
        Utils.findRequiredView(source, R.id.common_iv_back, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This view's click opens the country-code picker in onViewClicked. It has no field in the
        // target.
        Utils.findRequiredView(source, 2131296719, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Nothing is removed or nulled here, so the target keeps its view references and listeners
     * after unbind.
     */
    @Override
    public void unbind() {
        // 没有需要释放的绑定
    }
}
