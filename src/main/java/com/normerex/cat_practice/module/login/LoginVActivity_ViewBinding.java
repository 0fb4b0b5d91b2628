/*
 * Binds LoginVActivity's views and clicks from a layout root. Each required view is looked up by
 * id, cast to its field's type and stored on the target, and each clickable one gets a
 * DebouncingOnClickListener that forwards the clicked view to the single onViewClicked(View),
 * which switches on the id. root and tvTip are bound as fields only, while close and find_env get
 * click handling without a field. findRequiredView and castView fail with the given description
 * when an id is missing or a view has the wrong type, so the layout must contain all these ids.
 */
package com.normerex.cat_practice.module.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.normerex.cat_practice.R;
import com.normerex.cat_practice.widget.ClearEditTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginVActivity_ViewBinding implements Unbinder {
    /**
     * @param target 要绑定的 Activity
     * @param source 用于查找控件的根视图
     */
    @UiThread
    public LoginVActivity_ViewBinding(final LoginVActivity target, View source) {

        // The cast type follows the field type, so a layout whose root id sits on another view
        // type fails here rather than later at scrollTo or the popup anchor.
        target.root = Utils.castView(Utils.findRequiredView(source, R.id.root, "field 'root'"), R.id.root, "field 'root'", LinearLayout.class);
        View bt_check = Utils.findRequiredView(source, R.id.bt_check, "field 'btCheck' and method 'onViewClicked'");
        target.btCheck = Utils.castView(bt_check, R.id.bt_check, "field 'btCheck'", ImageView.class);
        // Forwarding the view itself is what lets onViewClicked tell sources apart by getId;
        // debouncing also drops a second tap arriving right after the first.
        bt_check.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // The input fields get click listeners only so their taps can be logged; typing is handled
        // by the text watchers added in initViews.
        View et_phone = Utils.findRequiredView(source, R.id.et_phone, "field 'etPhone' and method 'onViewClicked'");
        target.etPhone = Utils.castView(et_phone, R.id.et_phone, "field 'etPhone'", ClearEditTextView.class);
        et_phone.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View et_ver_code = Utils.findRequiredView(source, R.id.et_ver_code, "field 'etVerCode' and method 'onViewClicked'");
        target.etVerCode = Utils.castView(et_ver_code, R.id.et_ver_code, "field 'etVerCode'", EditText.class);
        et_ver_code.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View btn_login = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
        target.btnLogin = Utils.castView(btn_login, R.id.btn_login, "field 'btnLogin'", TextView.class);
        btn_login.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // This debounce sits in front of the isNotFastClick check inside onViewClicked, so a code
        // request passes both before reaching the presenter.
        View btn_ver = Utils.findRequiredView(source, R.id.btn_ver, "field 'btnVer' and method 'onViewClicked'");
        target.btnVer = Utils.castView(btn_ver, R.id.btn_ver, "field 'btnVer'", TextView.class);
        btn_ver.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View tv_country_code = Utils.findRequiredView(source, R.id.tv_country_code, "field 'tvCountryCode' and method 'onViewClicked'");
        target.tvCountryCode = Utils.castView(tv_country_code, R.id.tv_country_code, "field 'tvCountryCode'", TextView.class);
        tv_country_code.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View tv_privacy = Utils.findRequiredView(source, R.id.tv_privacy, "field 'tvPrivacy' and method 'onViewClicked'");
        target.tvPrivacy = Utils.castView(tv_privacy, R.id.tv_privacy, "field 'tvPrivacy'", TextView.class);
        tv_privacy.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.tvTip = Utils.castView(Utils.findRequiredView(source, R.id.tv_tip, "field 'tvTip'"), R.id.tv_tip, "field 'tvTip'", TextView.class);

        // close and find_env are used only inside onViewClicked, so they get listeners but no
        // fields on the target.
        View close = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");
        close.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View find_env = Utils.findRequiredView(source, R.id.find_env, "method 'onViewClicked'");
        find_env.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    public void unbind() {

    }
}
