/*
 * Offers an app update. bindVersion shows the bean's title, subtitle and notes and keeps the bean,
 * and onViewClicked handles the three controls that the binding class wires up. Declining or
 * closing records when the prompt was dismissed and for which version, then hides the dialog.
 * Accepting opens the app's market page or the bean's download link. bindVersion must run before
 * any click, because every branch reads versionBean.
 */
package com.normerex.cat_practice.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normerex.cat_practice.R;
import com.normerex.cat_practice.bean.VersionBean;

import app.util2.AppUtils;
import app.util2.SpManager;

import toast.ToastUtils;

public class VersionUpdateDialog extends Dialog {

    public Context context;
    @BindView(R.id.tv_version)
    public TextView tvVersion;
    @BindView(R.id.tv_subTitle)
    public TextView tvSubTitle;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.btn_no)
    public TextView btnNo;
    @BindView(R.id.iv_close)
    public ImageView ivClose;

    public VersionBean versionBean;

    public VersionUpdateDialog(Context context) {
        super(context, 2131886312);
        this.context = context;
        setContentView(2131492956);
        // Must follow setContentView, since binding throws for any view id missing from the
        // layout.
        ButterKnife.bind(this, getWindow().getDecorView());
        setCanceledOnTouchOutside(false);
        // Lets long release notes scroll inside the text view instead of being clipped.
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    // The back key is ignored; the dialog is closed only through its buttons
    @Override
    public void onBackPressed() {

    }

    /**
     * A null bean throws here; the stored bean is what onViewClicked later reads.
     */
    public void bindVersion(VersionBean versionBean){
        this.versionBean = versionBean;
        tvVersion.setText(versionBean.getTitle());
        tvSubTitle.setText(versionBean.getSubTitle());
        tvContent.setText(versionBean.getNote());

        // The decline label is fixed and does not depend on the bean.
        btnNo.setText("下次再说");
    }

    @OnClick({R.id.btn_no, R.id.iv_close, R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_no:
            case R.id.iv_close:
                // Stored as "<millis>|<lastVersion>" under update_app_time_notice; for a last
                // version of 12 the value ends in "|12".
                SpManager.getInstance().putString2("update_app_time_notice", System.currentTimeMillis() + "|" + versionBean.getLastVersion());
                dismiss();
                break;
            // No path in this case dismisses the dialog, so it stays up after handing off to the
            // market or a browser.
            case R.id.btn_ok:
                // Only source type 0 tries a market page; any other type goes straight to the
                // download link.
                if (versionBean.getSourceType() == 0){
                    // Try the app's market page first; fall back to the download link
                    String packageName = AppUtils.getPackageName(context);
                    String marketPackage = "";
                    boolean handleResult;
                    try {
                        if (!TextUtils.isEmpty(packageName)) {
                            Uri uri = Uri.parse("market://details?id=" + packageName);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            if (!TextUtils.isEmpty(marketPackage)) {
                                intent.setPackage(marketPackage);
                            }
                            // Required for starting an activity when context is not an Activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                            handleResult = true;
                        } else {
                            handleResult = false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        handleResult = false;
                    }
                    if (handleResult) return;
                }
                if (versionBean != null && !TextUtils.isEmpty(versionBean.getDownloadPath())) {
                    AppUtils.openUrl(context, versionBean.getDownloadPath());
                }else {
                    // Reached when the market was skipped or failed and the bean has no download
                    // path.
                    ToastUtils.show("升级失败，请稍后再试！", 0);
                }
                break;
        }
    }
}
