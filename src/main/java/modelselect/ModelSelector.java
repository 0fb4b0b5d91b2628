/*
 * Asks the server for the recognition model that matches an instrument label and a model level,
 * then hands the answer to a ModelSelectCallback. The request runs on an io thread and delivers
 * its result on the main thread. A successful, non-null result is written to ModelLoader's cache
 * before the callback sees it. With a lifecycle, AutoDispose ties the subscription to ON_DESTROY,
 * and the subscription is always made on the main thread, posted there when select is called from
 * another thread.
 */
package modelselect;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;

import com.normerex.cat_practice.bean.ModelInfoBean;
import com.normerex.cat_practice.http.BaseResponse;
import com.normerex.cat_practice.http.RetrofitClient;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.HashMap;
import java.util.Map;

import app.recognize.ModelLoader;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 向服务器查询该乐器与模型等级对应的识别模型；结果记入模型缓存后交给回调。
 * 有 lifecycle 时请求随页面销毁取消（在主线程绑定）。
 */
public class ModelSelector {
    /**
     * May be null, and then the request is not tied to any page.
     */
    public final Lifecycle lifecycle;
    public final ModelSelectCallback callback;

    public ModelSelector(Lifecycle lifecycle, ModelSelectCallback callback) {
        this.lifecycle = lifecycle;
        this.callback = callback;
    }

    public void select(int musicLabel, int modelLevel) {
        Map<String, Object> params = new HashMap<>();
        params.put("musicLabel", musicLabel);
        params.put("modelLevel", modelLevel);
        // Nothing is sent yet: the request starts only when one of the branches below subscribes.
        Observable<BaseResponse<ModelInfoBean>> request = RetrofitClient.getApiService().getNewModel(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        Consumer<BaseResponse<ModelInfoBean>> onResult = new Consumer<BaseResponse<ModelInfoBean>>() {
            @Override
            public void accept(BaseResponse<ModelInfoBean> response) {
                // A response counts as success only when it is flagged so and carries a result;
                // otherwise the server's message, which may be null, goes to onError.
                if (response.isSuccess() && response.getResult() != null) {
                    ModelLoader.setCachedModelInfo(response.getResult());
                    callback.onModelInfo(response.getResult());
                } else {
                    callback.onError(response.getMessage());
                }
            }
        };
        Consumer<Throwable> onError = new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // Network or parsing failures end here, and getMessage may return null.
                callback.onError(throwable.getMessage());
            }
        };
        if (lifecycle != null) {
            // 页面生命周期只能在主线程绑定；模型常在 io 线程上选择，切到主线程再订阅
            Runnable subscribe = new Runnable() {
                @Override
                public void run() {
                    request.as(AutoDispose.<BaseResponse<ModelInfoBean>>autoDisposable(
                            AndroidLifecycleScopeProvider.from(lifecycle, Lifecycle.Event.ON_DESTROY)))
                            .subscribe(onResult, onError);
                }
            };
            if (Looper.myLooper() != Looper.getMainLooper()) {
                // Posted, so the request starts only after select has returned.
                new Handler(Looper.getMainLooper()).post(subscribe);
            } else {
                subscribe.run();
            }
        } else {
            // Without a lifecycle, nothing here disposes the subscription, so the callback can
            // fire after the page is gone.
            request.subscribe(onResult, onError);
        }
    }
}
