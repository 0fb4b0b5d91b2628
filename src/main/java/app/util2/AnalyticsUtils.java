/*
 * Builds analytics payloads as JSON from key/value pairs and writes each one to the app logger
 * under the tag SensorsUtils. trackFirstLogin refreshes the user profile, then uses the
 * app_first_login preference so its login events run only while that flag is still true.
 * trackUserProfile collects user, brand, channel and device fields, and calls
 * refreshMusicLabel(false) so displayMusicLabel is current before it is read.
 * refreshMusicLabel(true) calls back into trackUserProfile when the label changes, and the two
 * static label fields are the state these methods share.
 */
package app.util2;

import android.text.TextUtils;

import com.normerex.cat_practice.bean.UserBean;
import logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import common.AppContext;

public class AnalyticsUtils {

    public static String crmMusicLabel = "";
    /**
     * Last music label name seen by refreshMusicLabel, compared with the current name to detect a
     * change and reported as display_music_label.
     */
    public static String displayMusicLabel = "";

    /**
     * str is sent as user_id_mk and str2 as login_method. The profile refresh runs on every call,
     * but the events below run only while app_first_login is true, which is also its default when
     * unset.
     */
    public static void trackFirstLogin(String str, String str2) {
        trackUserProfile();
        if (SpManager.getInstance().getBoolean("app_first_login", true)) {
            // The flag is cleared before any event is built, so a later call skips this block even
            // if building an event throws.
            SpManager.getInstance().putBoolean("app_first_login", false);
            String channel = MiscUtils.getChannel();
            boolean booleanValue = SpManager.getInstance().getBoolean("isRegister", false);
            String string = SpManager.getInstance().getString("login_from_name", "");
            // App_first_login is sent only when a login entrance name was stored; isRegister
            // chooses the registration payload, which also carries device ids, the user id and the
            // channel.
            if (!TextUtils.isEmpty(string)) {
                if (booleanValue) {
                    // channel must parse as an int here, because Integer.parseInt runs while the
                    // arguments are built; a non-numeric channel throws NumberFormatException out
                    // of this method instead of being skipped as in trackUserProfile.
                    trackEvent("App_first_login", new String[]{"$title", "登录/注册"}, new String[]{"$element_content", "登录/注册成功"}, new String[]{"login_type", "注册"}, new String[]{"login_method", str2}, new String[]{"imei", DeviceUtils.getImei(AppContext.get())}, new String[]{"android_id", DeviceUtils.getAndroidId()}, new String[]{"user_id_mk", str}, new Object[]{"channel_var", Integer.valueOf(Integer.parseInt(channel))}, new Object[]{"entrance", string});
                } else {
                    trackEvent("App_first_login", new String[]{"$title", "登录/注册"}, new String[]{"$element_content", "登录/注册成功"}, new String[]{"login_type", "登录"}, new String[]{"login_method", str2}, new Object[]{"entrance", string});
                }
            }
            // Sent on every first login whatever the entrance, labelled as new-user registration
            // or returning-user login from isRegister.
            trackEvent("$AppLog", new String[]{"$title", "登陆注册结果"}, new String[]{"login_type", booleanValue ? "新用户注册" : "老用户登陆"}, new String[]{"login_method", str2}, new String[]{"imei", DeviceUtils.getImei(AppContext.get())});
        }
    }

    public static void trackLoginFailure(String str, String str2) {
        trackEvent("$AppLog", new String[]{"$title", "登陆注册结果"}, new String[]{"login_type", "登陆失败"}, new String[]{"login_method", str}, new String[]{"imei", DeviceUtils.getImei(AppContext.get())}, new String[]{"fail_reason", str2});
    }

    /**
     * A null user is ignored; sex code 1 and 2 map to the two gender labels and any other code to
     * an empty string.
     */
    public static void trackChildProfile(UserBean user) {
        if (user == null) {
            return;
        }
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("xm_child_age", user.getBirthNote());
            jSONObject.put("xm_child_gender", user.getSex() == 1 ? "男" : user.getSex() == 2 ? "女" : "");
            jSONObject.put("xm_child_name", user.getUserName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * With no logged-in user only the two life-cycle keys get guest values. TextUtils.isEmpty
     * treats null as empty, so a null date or birthday becomes an empty string, and personType 1
     * and 2 map to the child and adult catalog labels.
     */
    public static void trackUserProfile() {
        try {
            JSONObject jSONObject = new JSONObject();
            UserBean userModel = com.normerex.cat_practice.utils.AppUtils.getUser();
            if (userModel != null) {
                jSONObject.put("user_life_Cycle", userModel.getMemberLevelText());
                jSONObject.put("user_life_cycle_new", userModel.getUserLifeCycleText());
                jSONObject.put("register_date_str", !TextUtils.isEmpty(userModel.getAccountCreateTime()) ? userModel.getAccountCreateTime() : "");
                jSONObject.put("user_catalog", userModel.getPersonType() == 1 ? "少儿" : userModel.getPersonType() == 2 ? "成人" : "");
                jSONObject.put("user_birthday", !TextUtils.isEmpty(userModel.getBirth()) ? userModel.getBirth() : "");
                jSONObject.put("camp_date", !TextUtils.isEmpty(userModel.getClassStartTime()) ? userModel.getClassStartTime() : "");
            } else {
                jSONObject.put("user_life_cycle_new", "未登录");
                jSONObject.put("user_life_Cycle", "游客");
            }
            jSONObject.put("business_line", "示例品牌");
            jSONObject.put("brand", "示例品牌");
            jSONObject.put("crm_music_label", crmMusicLabel);
            // Passing false updates displayMusicLabel without starting a nested trackUserProfile.
            refreshMusicLabel(false);
            jSONObject.put("display_music_label", displayMusicLabel);
            // A non-numeric channel drops only channel_var; the empty catch keeps the rest of the
            // profile.
            try {
                jSONObject.put("channel_var", Integer.parseInt(MiscUtils.getChannel()));
            } catch (Exception unused) {
            }
            jSONObject.put("oaid", "");
            jSONObject.put("device_category", AppUtils.isLargeScreen(AppContext.get()) ? "androidPad" : "android");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Nothing happens while the current name equals displayMusicLabel, with two nulls counted as
     * equal. On a change the field is updated before the nested trackUserProfile, which calls back
     * with false, finds no change and does not loop.
     */
    public static void refreshMusicLabel(boolean z) {
        if (!TextUtils.equals(com.normerex.cat_practice.utils.AppUtils.getMusicLabelName(), displayMusicLabel)) {
            displayMusicLabel = com.normerex.cat_practice.utils.AppUtils.getMusicLabelName();
            if (z) {
                trackUserProfile();
            }
        }
    }

    /**
     * str and str2 fill $title and $element_content first; a later pair with the same key replaces
     * them, since JSONObject.put overwrites.
     */
    public static void trackAppClick(String str, String str2, Object[]... objArr) {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("$title", str);
            jSONObject.put("$element_content", str2);
            for (Object[] objArr2 : objArr) {
                jSONObject.put((String) objArr2[0], objArr2[1]);
            }
            Logger.log("SensorsUtils", "神策统计【$AppClick】事件成功了: " + jSONObject, "I");
        } catch (JSONException e) {
            Logger.log("SensorsUtils", "神策统计【$AppClick】事件失败了: " + e.toString(), "I");
        }
    }
    /**
     * Each pair must hold a String key at index 0 and a value at index 1; a shorter array throws
     * ArrayIndexOutOfBoundsException, which is not caught. With org.json a null value, such as an
     * IMEI that could not be read, removes the key instead of storing it.
     */
    public static void trackEvent(String str, Object[]... objArr) {
        try {
            JSONObject jSONObject = new JSONObject();
            for (Object[] objArr2 : objArr) {
                jSONObject.put((String) objArr2[0], objArr2[1]);
            }
            Logger.log("SensorsUtils", "神策统计【" + str + "】事件成功了: " + jSONObject, "I");
        } catch (JSONException e) {
            Logger.log("SensorsUtils", "神策统计【" + str + "】事件失败了: " + e.toString(), "I");
        }
    }

}
