/*
 * Requests class-alert data for a signed-in user and hands the unwrapped BaseResponse result to a
 * caller-supplied listener. The request runs on the io scheduler and the result is delivered on
 * the Android main thread.
 */
package com.normerex.cat_practice.module.classroom;

import android.text.TextUtils;

import com.normerex.cat_practice.bean.ClassAlertBean;
import com.normerex.cat_practice.http.ApiDisposableObserver;
import com.normerex.cat_practice.http.BaseResponse;
import com.normerex.cat_practice.http.RetrofitClient;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import app.util2.SpManager;

public class ClassAlertLoader {
  public interface ClassAlertListener {
    void onClassAlert(ClassAlertBean bean);
  }

  public interface ClassRoomHost {

  }

  public void loadClassAlert(final ClassAlertListener listener) {
    String token = SpManager.getInstance().getString("token", "");
    // Without a stored token no request is made, so the listener is never called in that case.
    if (TextUtils.isEmpty(token)) {
      return;
    }
    RetrofitClient.getApiService().classAlert()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ApiDisposableObserver() {
          @Override
          public void onResult(final Object response2) {
            BaseResponse<ClassAlertBean> response = (BaseResponse<ClassAlertBean>) response2;
            listener.onClassAlert(response.getResult());
          }
        });
  }
}
