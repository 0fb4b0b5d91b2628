/*
 * Delivers the QR-code info response to the MyCodeActivity behind the presenter's myCodeHost. On
 * error, it marks both image loads as finished and failed and dismisses the loading dialog.
 */
package app.report;

import android.app.Dialog;

import com.normerex.cat_practice.bean.QrCodeInfoBean;
import com.normerex.cat_practice.http.ApiDisposableObserver;
import com.normerex.cat_practice.http.BaseResponse;
import com.normerex.cat_practice.module.user.MyCodeActivity;

public class QrCodeObserver extends ApiDisposableObserver {
    public final AccountPresenter presenter;

    public QrCodeObserver(AccountPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(Object objectBaseResponse) {
        BaseResponse baseResponse = (BaseResponse) objectBaseResponse;
        AccountPresenter accountPresenter = this.presenter;
        MyCodeView myCodeView = accountPresenter.myCodeHost;
        if (myCodeView != null) {
            QrCodeInfoBean result = (QrCodeInfoBean) baseResponse.getResult();
            // Any other MyCodeView type fails this cast with ClassCastException.
            MyCodeActivity myCodeActivity = (MyCodeActivity) myCodeView;
            // A null result skips the name, avatar and QR loading, but qrCodeInfo is still
            // overwritten with null.
            if (result != null) {
                myCodeActivity.tvName.setText(result.getNickname());
                myCodeActivity.loadHeadIcon(result.getHeadIcon());
                myCodeActivity.loadQrCode(result.getUserQrCode());
            }
            myCodeActivity.qrCodeInfo = result;
        }
    }

    @Override
    public void onError(Throwable e) {
        // The base error handling runs first, then the screen state is updated.
        super.onError(e);
        AccountPresenter accountPresenter = this.presenter;
        MyCodeView myCodeView = accountPresenter.myCodeHost;
        if (myCodeView != null) {
            MyCodeActivity myCodeActivity = (MyCodeActivity) myCodeView;
            // Marks the avatar and QR loads as both done and failed, since neither load is started
            // on this path.
            myCodeActivity.headIconLoadFailed = true;
            myCodeActivity.headIconLoadDone = true;
            myCodeActivity.qrCodeLoadFailed = true;
            myCodeActivity.qrCodeLoadDone = true;
            Dialog dialog = myCodeActivity.loadingDialog;
            // The loading dialog may be null, and it is dismissed only when present.
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }
}
