/*
 * Shows the About screen. initViews writes the app version into tv_version, and one click handler
 * serves the back button and three agreement links, opening each link's WebViewRoute URL in
 * WebViewActivity.
 */
package com.normerex.cat_practice.module.user;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.util2.AppUtils;

import com.normerex.cat_practice.R;
import com.normerex.cat_practice.base.BaseVActivity;
import com.normerex.cat_practice.module.webview.WebViewActivity;
import com.normerex.cat_practice.module.webview.WebViewRoute;

public class AboutUsActivity extends BaseVActivity {

    @BindView(R.id.tv_version) public TextView tvVersion;

    @Override public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override public void initViews() {
        // The version name gets a V prefix, so 1.2.0 is shown as V1.2.0.
        tvVersion.setText("V" + AppUtils.getVersionName(this));
    }

    @OnClick public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_user_pact: // 用户协议
            case R.id.tv_privacy_pact: // 隐私协议
            case R.id.tv_child_privacy: // 儿童隐私保护
                // The three link ids share one case. The nested condition picks the user or
                // privacy protocol URL by id, and any other id in this case gets the children's
                // URL.
                int viewId = v.getId();
                WebViewActivity.openUrl(this, viewId == R.id.tv_user_pact ? WebViewRoute.USER_PROTOCOL.url : (viewId == R.id.tv_privacy_pact ? WebViewRoute.PRIVACY_PROTOCOL.url : WebViewRoute.CHILDREN_PROTOCOL.url));
                break;
        }
    }

}
