/*
 * Runs app-wide setup inside the process that hosts this provider. triggerInit builds a content
 * URI from the package name plus ".ProxyProcessProvider" and inserts an empty row. insert treats
 * that call purely as a signal to set up logging, app context, crash reporting, user tagging, the
 * RxJava error handler and memory-trim callbacks. The provider keeps no data: query, update,
 * delete and getType return empty results.
 */
package com.normerex.cat_practice.module.webview;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.n_2;

import com.normerex.cat_practice.base.App;
import com.normerex.cat_practice.bean.UserBean;
import com.tencent.bugly.crashreport.CrashReport;

import app.util2.AnalyticsUtils;
import app.util2.MemoryTrimListener;

import io.reactivex.plugins.RxJavaPlugins;

import com.normerex.cat_practice.utils.AppUtils;

import common.AppContext;

public class ProxyProcessProvider extends ContentProvider {
  private static final String TAG = "ProxyProcessProvider";

  /**
   * 初始化教室进程
   */
  public static void triggerInit(Context context) {
    try {
      Uri uri = Uri.parse("content://" + context.getPackageName() + "." + TAG);
      ContentResolver contentResolver = context.getContentResolver();

      // Each call runs the whole setup in insert again, and any failure, including an unresolved
      // provider, is only printed.
      contentResolver.insert(uri, new ContentValues());
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  @Nullable
  @Override
  public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {

    Log.d(TAG, "教室进程初始化!");
    try {
      // initCrashReport runs before CrashReport.setUserId below, so the user id is set on an
      // initialised reporter.
      App.getInstance().initLog();
      AppContext.get();
      App.getInstance().initCrashReport();

      UserBean userInfo = AppUtils.getUser();
      // With no stored user, crash reports and analytics stay without a user id.
      if (userInfo != null) {
        CrashReport.setUserId(String.valueOf(userInfo.getId()));
        AnalyticsUtils.trackChildProfile(userInfo);
      }
      // Installs a process-wide RxJava error handler for errors that no subscriber receives.
      RxJavaPlugins.setErrorHandler(n_2.j);
      Application application = App.getInstance();
      if (application != null) {
        application.registerComponentCallbacks(new MemoryTrimListener(application));
      }
    } catch (Exception e) {
      // A failure skips the remaining steps but is only printed, so insert never throws back to
      // triggerInit.
      e.printStackTrace();
    }

    // No row is created, so the result is null.
    return null;
  }

  @Override
  public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
    return 0;
  }

  @Nullable
  @Override
  public String getType(@NonNull Uri uri) {
    return null;
  }

  @Override
  public boolean onCreate() {
    // Creation does no work; all setup waits for the insert signal.
    return false;
  }

  @Nullable
  @Override
  public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
    return null;
  }

  @Override
  public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
    return 0;
  }
}
