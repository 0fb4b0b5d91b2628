/*
 * Runs a request built by a factory on the IO scheduler and delivers results on the main thread,
 * with optional retries and an optional Lifecycle binding. With a lifecycle, the subscription is
 * wrapped in an AutoDisposeTask and started on the main thread, either at once or by posting it to
 * mainHandler. Without a lifecycle, it subscribes directly and nothing disposes it. request is the
 * shortcut with no retries.
 */
package app.startup;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.impl.d_2;
import androidx.lifecycle.Lifecycle;

import com.normerex.cat_practice.http.BaseResponse;
import com.renratra.pnlclass.tflitetools.tts.RetryWithDelayFunction;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import app.recognize.CallbackDispatcher;
import io.reactivex.schedulers.Schedulers;

public class RequestExecutor {

  /**
   * Bound to the main looper, so it can move an AutoDisposeTask onto the main thread when
   * requestWithRetry is called from another thread.
   */
  public final Handler mainHandler = new Handler(Looper.getMainLooper());

  @FunctionalInterface
  public interface RequestFactory<T> {

    Observable<BaseResponse<T>> createRequest();
  }

  @FunctionalInterface
  public interface SuccessCallback<T> {

    void onSuccess(T result);
  }

  @FunctionalInterface
  public interface ErrorCallback {

    void onError(String message);
  }

  /**
   * 基础请求方法（支持约束绑定和重试策略）
   *
   * @param lifecycle        绑定的生命周期（可为null，表示不绑定）
   * @param maxRetries       最大重试次数（0表示不重试）
   * @param requestFactory   请求工厂模式
   * @param onSuccess        成功回调
   * @param onError          错误回调
   */
  public final <T> void requestWithRetry(
      @Nullable Lifecycle lifecycle,          // 可选生命周期绑定
      int maxRetries,
      @NonNull RequestFactory<T> requestFactory,
      @NonNull SuccessCallback<T> onSuccess,
      @NonNull ErrorCallback onError) {

    if (requestFactory == null) {
      throw new IllegalArgumentException("request is null");
    }
    // The factory is called once per call; retryWhen resubscribes to this same chain on each
    // retry.
    Observable<BaseResponse<T>> observable = requestFactory.createRequest()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());

    // Retries are added only when maxRetries is positive, so zero and negative values both mean a
    // single attempt. RetryWithDelayFunction receives maxRetries and 1000.
    Observable<BaseResponse<T>> upstream =
        maxRetries > 0
            ? observable.retryWhen(new RetryWithDelayFunction(maxRetries, 1000))
            : observable;

    // CallbackDispatcher takes both callbacks and is the subscriber's onNext. The second consumer
    // is built from onError alone and becomes the subscriber's error handler.
    CallbackDispatcher callbackDispatcher = new CallbackDispatcher(onSuccess, onError);
    d_2 callbackErrorConsumer = new d_2(onError);

    // 自动生命周期管理
    if (lifecycle != null) {
      AutoDisposeTask task = new AutoDisposeTask(
          upstream, lifecycle, callbackDispatcher, callbackErrorConsumer, 0);

      //安全检查
      if (Looper.myLooper() == Looper.getMainLooper()) {
        // 当前线程是主线程，直接执行代码
        task.run();
      } else {
        // 当前线程不是主线程，切换到主线程执行代码
        mainHandler.post(task);
      }
    } else {
      //不绑定生命周期，Disposable未手动取消
      upstream.subscribe(callbackDispatcher, callbackErrorConsumer);
    }
  }

  /**
   * 简化请求方法
   */
  public final <T> void request(@Nullable Lifecycle lifecycle, @NonNull
  RequestFactory<T> requestFactory, @NonNull SuccessCallback<T> onSuccess,
      @NonNull ErrorCallback onError) {
    requestWithRetry(lifecycle, 0, requestFactory, onSuccess, onError);
  }
}
