/*
 * Stores the QR code from a successful assistantHelp response in the owning ClassAlertDialog's
 * qrCode field. Failed responses, null responses and responses without a result leave the field as
 * it was, and errors go to the base observer.
 */
package app.dialog;

import com.normerex.cat_practice.bean.AssistantBean;
import com.normerex.cat_practice.http.ApiDisposableObserver;
import com.normerex.cat_practice.http.BaseResponse;

public class QrCodeObserver extends ApiDisposableObserver {

    public final ClassAlertDialog owner;

    public QrCodeObserver(ClassAlertDialog owner) {
        this.owner = owner;
    }


    @Override
    public void onError(Throwable e) {
        super.onError(e);
    }

    @Override
    public void onResult(Object data) {
        BaseResponse responseBody = (BaseResponse) data;
        if (responseBody != null && responseBody.isSuccess()) {
            if (responseBody.getResult() != null) {
                owner.qrCode = ((AssistantBean) responseBody.getResult()).getQrCode();
            }
        }
    }
}
