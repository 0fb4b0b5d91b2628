/*
 * Holds the app's base URLs as static fields and fills them from the environment name saved in
 * shared preferences. applyEnvironment picks the URL set. refreshH5Domain reapplies that set and
 * recreates the Retrofit client, then asks the server for an H5 domain; if one comes back, it
 * overrides ocUrl on the main thread. Readers see whatever the last call wrote, so
 * applyEnvironment must run before these fields are read.
 */
package app.startup;

import android.text.TextUtils;

import com.normerex.cat_practice.bean.H5ResBean;
import com.normerex.cat_practice.http.ApiDisposableObserver;
import com.normerex.cat_practice.http.BaseResponse;
import com.normerex.cat_practice.http.RetrofitClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import app.util2.SpManager;

public class EnvConfig {
  //接口
  public static String apiUrl;
  //h5
  public static String ocUrl;
  //web
  public static String fetchH5Domain;

  // 是否正式环境
  public static String isProduction;

  public static void applyEnvironment() {
    // 选择环境
    String environment = SpManager.getInstance().prefs
        .getString("app_environment", "");
    // An unset or empty preference selects the production set, the same values as "pro".
    if (TextUtils.isEmpty(environment)) {
      apiUrl = "https://api.service.example/app-api/";
      ocUrl = "https://oc.service.example";
      fetchH5Domain = "https://ic.service.example/web/";
      isProduction = "true";
    } else {
      // Only "qa" and "pro" are recognised. Any other stored value leaves all four fields as they
      // were, which is null on a first call.
      switch (environment) {
        case "qa":
          // 环境 qa
          apiUrl = "https://api-grey.service.example/app-api/";
          ocUrl = "https://oc-grey.service.example";
          fetchH5Domain = "https://ic-grey.service.example/web/";
          // isProduction holds the text "true" or "false", not a boolean, so compare it as a
          // string.
          isProduction = "false";
          break;
        case "pro":
          apiUrl = "https://api.service.example/app-api/";
          ocUrl = "https://oc.service.example";
          fetchH5Domain = "https://ic.service.example/web/";
          isProduction = "true";
          break;
      }
    }
  }

  //请求h5域名
  public static void refreshH5Domain() {
    //每次都先刷新环境变量
    applyEnvironment();
    //再请求h5域名并刷新接口
    RetrofitClient.reCreate();
    RetrofitClient.getApiService().h5Resource()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ApiDisposableObserver() {
          @Override
          public void onResult(Object result) {
            BaseResponse response = (BaseResponse) result;
            // The server domain replaces ocUrl only when the result exists and its H5 domain is
            // non-empty; otherwise the value from applyEnvironment stays.
            if ((response.getResult() != null) &&
                (!TextUtils.isEmpty(((H5ResBean) response.getResult()).getH5Domain()))) {
              ocUrl = ((H5ResBean) response.getResult()).getH5Domain();
            }
          }
        });
  }
}
