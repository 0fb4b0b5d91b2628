/*
 * Observer for an upload request that only logs the response's success flag under the tag
 * "eventReport" at level "D". The constructor ignores its argument, and errors keep the base
 * handling.
 */
package app.report;

import com.normerex.cat_practice.http.ApiDisposableObserver;
import com.normerex.cat_practice.http.BaseResponse;
import com.normerex.cat_practice.module.user.UserStatusHelper;

import logging.Logger;

public class UploadResultObserver extends ApiDisposableObserver {

    public UploadResultObserver(final UserStatusHelper view) { }

    @Override
    public void onResult(Object o) {
        BaseResponse customResponse = (BaseResponse) o;
        Logger.log("eventReport","上传结果："+customResponse.isSuccess(),"D");
    }
}
