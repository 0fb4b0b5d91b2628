/*
 * Handles the two buttons of ExchangeCodeDialog: type 0 (close) dismisses the dialog, and any
 * other type submits the redeem code the user entered.
 */
package app.dialog;

import android.text.TextUtils;
import android.view.View;

import com.normerex.cat_practice.http.RetrofitClient;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import toast.ToastUtils;

import java.util.HashMap;

public final class ExchangeClickListener implements View.OnClickListener {
    public final int type;

    public final ExchangeCodeDialog owner;

    public ExchangeClickListener(ExchangeCodeDialog owner, int type) {
        super();
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0: {
                owner.dismiss();
                break;
            }

            default: {
                String code = owner.codeInput.getText().toString();
                // Empty input only shows a toast and keeps the dialog open, so no request is sent.
                if (!TextUtils.isEmpty(code)) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("code", code);
                    // The code goes out as the "code" field, and ExchangeObserver handles the
                    // answer on the main thread; the dialog stays open until then.
                    RetrofitClient.getApiService().exchange(params)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ExchangeObserver(owner, true));
                } else {
                    ToastUtils.show("请输入兑换码", 0);
                }
                break;
            }
        }
    }
}
