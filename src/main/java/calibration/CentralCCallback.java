/*
 * Plays several request roles in one object, picking its behaviour by the kind number given at
 * construction. As a request factory, kind 0 fetches the central C info and every other kind
 * fetches the piano threshold. As a success callback, kind 1 stores and shows the info, kind 4
 * shows task info, and any other kind reports a saved string. As an error callback, kind 2 shows
 * an error, kind 5 a warning, and any other kind a save failure. Each view call is skipped when
 * the presenter has no view.
 */
package calibration;

import com.normerex.cat_practice.bean.CentralCInfoBean;
import com.normerex.cat_practice.bean.TaskInfoBean;
import com.normerex.cat_practice.http.RetrofitClient;
import com.normerex.cat_practice.module.centralc.CentralCContract;

import app.startup.RequestExecutor;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import app.util2.SpManager;

public final class CentralCCallback implements RequestExecutor.RequestFactory, RequestExecutor.SuccessCallback, RequestExecutor.ErrorCallback, ObservableOnSubscribe {
    /**
     * Selects the branch in createRequest, onSuccess and onError; callers build separate instances
     * with different kinds for the factory, success and error roles.
     */
    public final int kind;
    public final CentralCPresenter presenter;

    public CentralCCallback(CentralCPresenter centralCPresenter, int i) {
        this.kind = i;
        this.presenter = centralCPresenter;
    }

    /**
     * The kind is ignored here: a new kind-6 instance builds the threshold request, and the
     * emitter gets the bean or the error through two PianoThresholdCallback instances. The
     * lifecycle passed is null when the presenter has no view.
     */
    @Override
    public void subscribe(ObservableEmitter taskCallback) {
        // Requests the piano threshold and forwards the result to the given emitter
        this.presenter.requestWithRetry(this.presenter.view != null ? this.presenter.view.getLifecycle() : null, 1, new CentralCCallback(this.presenter, 6), new PianoThresholdCallback(taskCallback, 0), new PianoThresholdCallback(taskCallback, 1));
    }

    @Override
    public Observable createRequest() {
        switch (this.kind) {
            case 0:
                return RetrofitClient.getApiService().getCentralCInfo();
            default:
                return RetrofitClient.getApiService().pianoThreshold();
        }
    }

    @Override
    public void onSuccess(Object obj) {
        switch (this.kind) {
            case 1: {
                CentralCInfoBean bean = (CentralCInfoBean) obj;
                if (bean != null) {
                    // The bean is cached under this key only when it is non-null, but the view is
                    // still given the bean even if it is null.
                    SpManager.getInstance().putObject("centralc_info", bean);
                }
                CentralCContract.View view = this.presenter.view;
                if (view != null) {
                    view.showCentralCInfo(bean);
                }
                return;
            }
            case 4: {
                TaskInfoBean taskInfo = (TaskInfoBean) obj;
                CentralCContract.View view = this.presenter.view;
                if (view != null) {
                    view.showTaskInfo(taskInfo);
                }
                return;
            }
            // Kind 7 from ProgressUpdater lands here, so its save response is cast to a String.
            default: {
                String str = (String) obj;
                CentralCContract.View view = this.presenter.view;
                if (view != null) {
                    view.onSaveSucceed(str);
                }
                return;
            }
        }
    }

    @Override
    public void onError(String str) {
        switch (this.kind) {
            case 2: {
                CentralCContract.View view = this.presenter.view;
                if (view != null) {
                    view.showError(str);
                }
                return;
            }
            case 5: {
                CentralCContract.View view = this.presenter.view;
                if (view != null) {
                    view.showWarning(str);
                }
                return;
            }
            default: {
                CentralCContract.View view = this.presenter.view;
                if (view != null) {
                    view.onSaveFailed(str);
                }
                return;
            }
        }
    }
}
