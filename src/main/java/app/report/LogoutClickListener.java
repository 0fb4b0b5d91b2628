/*
 * Click handler for the two logout dialog buttons, chosen by mode. Mode 0 only dismisses the
 * dialog; any other mode dismisses it and then calls the logout API.
 */
package app.report;

import android.view.View;

import com.normerex.cat_practice.base.App;
import com.normerex.cat_practice.http.RetrofitClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class LogoutClickListener implements View.OnClickListener{
    public final AccountPresenter presenter;
    public final int mode;

    public LogoutClickListener(AccountPresenter presenter, int mode) {
        this.mode = mode;
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                this.presenter.logoutDialog.dismiss();
                break;
            default:
                AccountPresenter presenter = this.presenter;
                presenter.logoutDialog.dismiss();
                App.getInstance();
                // The request runs on an IO thread and its result arrives on the main thread.
                // LogoutObserver is built with loading shown, and it calls handleLogout with
                // false, so no home screen is opened.
                RetrofitClient.getApiService().logout().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new LogoutObserver(presenter, true));
                break;
        }
    }
}
