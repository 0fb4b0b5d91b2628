/*
 * Shows the class-alert offer over the web activity when a class alert arrives. It passes the
 * dialog the user's member level, whether the wait-experience flag equals 1, and this callback's
 * alert bean converted to JSON properties.
 */
package vip;

import com.google.gson.Gson;
import com.normerex.cat_practice.bean.ClassAlertBean;
import com.normerex.cat_practice.bean.UserBean;
import com.normerex.cat_practice.bean.VipAlertBean;
import com.normerex.cat_practice.module.classroom.ClassAlertLoader;
import com.normerex.cat_practice.module.webview.WebViewActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.dialog.ClassAlertDialog;

/**
 * The web page asked for the member alert: the class-alert offer is shown over it, tracked with
 * the properties the page sent.
 */
public final class VipAlertCallback implements ClassAlertLoader.ClassAlertListener {
    public final WebViewActivity activity;
    public final VipAlertBean alertBean;
    public final UserBean user;

    public VipAlertCallback(WebViewActivity activity, VipAlertBean alertBean, UserBean user) {
        this.activity = activity;
        this.alertBean = alertBean;
        this.user = user;
    }

    @Override
    public void onClassAlert(ClassAlertBean bean) {
        // A null bean means there is no alert to offer, so no dialog is built.
        if (bean == null) {
            return;
        }
        JSONObject properties;
        try {
            // Gson writes the bean as a JSON string and org.json parses it back; if parsing fails,
            // the dialog still shows, with empty properties.
            properties = new JSONObject(new Gson().toJson(alertBean));
        } catch (JSONException e) {
            properties = new JSONObject();
        }
        ClassAlertDialog dialog = new ClassAlertDialog(activity, user.getMemberLevel(), user.getWaitExperience() == 1,
                properties);
        dialog.bindAlert(bean);
        dialog.show();
    }
}
