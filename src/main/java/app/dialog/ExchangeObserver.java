package app.dialog;

import com.normerex.cat_practice.bean.ExchangeInfo;
import com.normerex.cat_practice.http.ApiDisposableObserver;
import com.normerex.cat_practice.http.BaseResponse;
import com.normerex.cat_practice.module.classroom.ClassAlertLoader;
import com.normerex.cat_practice.module.mine.MineFragment;
import com.normerex.cat_practice.utils.AppUtils;

import toast.ToastUtils;

/**
 * Handles the exchange reply. It always dismisses the dialog first, then shows a toast for success
 * or for the server's message.
 */
public class ExchangeObserver extends ApiDisposableObserver {

    public final ExchangeCodeDialog owner;

    public ExchangeObserver(ExchangeCodeDialog owner, boolean flag) {
        super(flag);
        this.owner = owner;
    }

    @Override
    public void onResult(Object data) {
        BaseResponse responseBody = (BaseResponse) data;
        owner.dismiss();
        if (responseBody != null && responseBody.isSuccess()) {
            ExchangeInfo exchangeInfo = (ExchangeInfo) responseBody.getResult();
            // On success the dialog's listener must be a MineFragment.ExchangeListener, or this
            // cast throws ClassCastException.
            MineFragment.ExchangeListener callback = (MineFragment.ExchangeListener) owner.listener;
            ToastUtils.show("兑换成功！", 0);
            // refresh the hosting fragment with the current user data
            callback.this$0.updateUserInfo(AppUtils.getUser());
            // Order type 2 also loads class alerts, handing the callback on.
            if (exchangeInfo != null && exchangeInfo.getOrderType() == 2) {
                new ClassAlertLoader().loadClassAlert(new androidx.camera.core.impl.d_2(callback));
            }
        } else {
            // A null response shows the default failure text; otherwise the server's message is
            // shown.
            String msg = responseBody == null ? "兑换失败" : responseBody.getMessage();
            ToastUtils.show(msg, 0);
        }
    }
}
