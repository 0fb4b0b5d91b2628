/*
 * Builds the JSON string a web page receives as its startup data. It holds an appInfo object
 * describing the device and app and a userInfo object describing the user. Values come from
 * SpManager preferences, device utilities and the stored user bean. A missing uid or token is
 * still sent, as -1 or "", and is also reported through AnalyticsUtils. Guide types are read from
 * preferences in the process named after the app package and through SPContentProvider in other
 * processes.
 */
package app.webview;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.dorrirel.bean.ArgsBean;
import com.google.gson.Gson;
import com.normerex.cat_practice.bean.CentralCInfoBean;
import com.normerex.cat_practice.bean.UserBean;
import com.normerex.cat_practice.utils.SPContentProvider;

import common.AppContext;
import app.util2.AnalyticsUtils;
import app.util2.AppUtils;
import app.util2.DeviceUtils;
import app.util2.IntegerListTypeToken;
import app.util2.NetworkUtils;
import app.util2.SpManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class InitialDataBuilder {

  public static String buildInitialData(@Nullable CentralCInfoBean centralCInfo) {
    //应用信息
    Map<String, Object> appInfoMap = new HashMap<>();
    // -1 marks a missing uid. It is sent as is and also triggers a tracking event at the end.
    Long uid = SpManager.getInstance().getLong("uid", -1L);
    AppContext.get();

    appInfoMap.put("device", DeviceUtils.getAndroidId());
    appInfoMap.put("application",
        AppUtils.isLargeScreen(AppContext.get()) ? "androidPad"
            : "android");
    appInfoMap.put("clientType", "android");
    appInfoMap.put("timeZone", TimeZone.getDefault().getID());
    appInfoMap.put("version",
        AppUtils.getVersionName(AppContext.get()));
    appInfoMap.put("model", Build.MODEL);
    appInfoMap.put("osVersion", Build.VERSION.RELEASE);
    appInfoMap.put("network", NetworkUtils.getNetworkType(AppContext.get()));
    // 引导类型
    String currentPhone = com.normerex.cat_practice.utils.AppUtils.getPhone();
    // Guides are stored per phone number under "js_to_native_guides" plus the phone, so each phone
    // reads its own entry. The "guides" key is left out when nothing is stored.
    ArgsBean guide = (ArgsBean) SpManager.getInstance()
        .getObject("js_to_native_guides" + currentPhone);
    if (guide != null) {
      appInfoMap.put("guides", guide.getArr());
    }
    JSONObject appInfo = new JSONObject(appInfoMap);

    // 包含 uid 和 role 字段的 JSON
    Map<String, Object> userInfoMap = new HashMap<>();

    userInfoMap.put("uid", uid);

    // role
    userInfoMap.put("role", "");

    // token (Jwt-Token)
    String token = SpManager.getInstance().getString("token", "");
    userInfoMap.put("Jwt-Token", token);

    //会员等级
    UserBean userBean = com.normerex.cat_practice.utils.AppUtils.getUser();
    // When there is no user bean, the member level and the two icon keys are absent rather than
    // null.
    if (userBean != null) {
      userInfoMap.put("memberLevel", userBean.getMemberLevel());
      userInfoMap.put("headIcon", userBean.getHeadIcon());
      userInfoMap.put("headFrameIcon", userBean.getHeadFrameIcon());
    }

    //引导类型集合，主进程直接读取，其他进程通过 ContentProvider 读取
    SpManager spManager = SpManager.getInstance();
    String guideTypesJson;
    // Preferences are read directly only in the process whose name equals the app package; other
    // processes go through SPContentProvider.
    if ("com.normerex.cat_practice".equals(AppUtils.getProcessName())) {
      guideTypesJson = spManager.prefs.getString("guideTypes", null);
    } else {
      guideTypesJson = SPContentProvider.getValue("guideTypes", null);
    }
    // A null or empty value gives an empty list, so "guideTypes" is always present; e.g. "[1,3]"
    // becomes [1, 3].
    List<Integer> guideTypeList = !TextUtils.isEmpty(guideTypesJson)
        ? new Gson().fromJson(guideTypesJson, new IntegerListTypeToken(spManager).getType())
        : new ArrayList<>();
    userInfoMap.put("guideTypes", guideTypeList);

    //中央c信息
    if (centralCInfo != null) {
      // The switch is set to 0 on the caller's own bean before it is serialised, so the caller
      // sees the change.
      centralCInfo.setCenterCSwitch(0);
      //将centerCInfo 转换为json格式的字符串
      try {
        // Parses centralCInfo.toString() as JSON text. If that text does not parse, pianoCheckDic
        // is left out and the exception is only logged.
        userInfoMap.put("pianoCheckDic", new JSONObject(centralCInfo.toString()));
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
    // 阅读音乐类型
    userInfoMap.put("readingMusicType", SpManager.getInstance()
        .getString("readingMusicType", ""));
    Log.e("here",SpManager.getInstance()
        .getString("readingMusicType", ""));
    JSONObject userInfo = new JSONObject(userInfoMap);

    // 如果 uid 为 -1，埋点记录
    if (uid == -1) {
      // Each check records its own event, so a call missing both uid and token sends two events.
      AnalyticsUtils.trackEvent("NativeInitialData",
          new Object[][]{new String[]{"uid", "uid 获取失败"}});
    }
    // 如果 token 为空，埋点记录
    if (TextUtils.isEmpty(token)) {
      AnalyticsUtils.trackEvent("NativeInitialData",
          new Object[][]{new String[]{"token", "token 获取失败"}});
    }

    // The two objects are joined by hand in a fixed order, giving
    // {"appInfo":{...},"userInfo":{...}}.
    return "{\"appInfo\":" + appInfo.toString() + ",\"userInfo\":" +
        userInfo.toString() + "}";
  }

}
