/*
 * Receives an API response as a BaseResponse and takes no further action on it.
 */
package classroom.callbacks;

import com.normerex.cat_practice.http.ApiDisposableObserver;
import com.normerex.cat_practice.http.BaseResponse;
import com.normerex.cat_practice.module.classroom.ClassAlertLoader;

public class IgnoreResultObserver extends ApiDisposableObserver {

    public IgnoreResultObserver(ClassAlertLoader classAlertLoader) {
    }


    @Override
    public void onResult(Object serverModel) {
        // Any type other than BaseResponse throws ClassCastException here, while null passes
        // through.
        BaseResponse response = (BaseResponse) serverModel;
    }
}
