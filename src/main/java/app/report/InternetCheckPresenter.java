/*
 * Runs a set of timed network checks and reports each outcome to an InternetCheckContract view.
 * Every check records System.currentTimeMillis() before it starts. Both its success and its error
 * callback then pass "成功" or "失败" with the elapsed milliseconds to one view method chosen by the
 * check. The REST calls subscribe on the IO scheduler and observe on the Android main thread.
 * Handler messages are also processed on the main looper, so those results reach the view on the
 * UI thread.
 */
package app.report;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.normerex.cat_practice.bean.InternetCheckResourceBean;
import com.normerex.cat_practice.http.ApiDisposableObserver;
import com.normerex.cat_practice.http.BaseResponse;
import com.normerex.cat_practice.http.DownLoadManager;
import com.normerex.cat_practice.http.RetrofitClient;
import com.normerex.cat_practice.http.download.ProgressCallBack;
import com.normerex.cat_practice.module.user.InternetCheckContract;
import com.normerex.cat_practice.utils.ImageFileUtils;

import java.util.HashMap;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class InternetCheckPresenter {

    /**
     * Read each time a callback fires rather than captured, so replacing it redirects later
     * results; UploadCallbackHandler also checks it for null when asked for a Lifecycle.
     */
    public InternetCheckContract.InternetCheckView view;

    public InternetCheckPresenter(InternetCheckContract.InternetCheckView view) {
        this.view = view;
    }

    /**
     * Bound to the main looper, so messages sent from any thread, such as by
     * UploadCallbackHandler, are handled on the UI thread. Codes 100 and 200 carry the elapsed
     * time as a Long in obj; any other code, such as 300, carries a String shown as progress text.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) { // 100 表示成功
                // obj must be a boxed Long, since a boxed Integer here would throw
                // ClassCastException; codes 100 and 200 both go to showCheckError and differ only
                // in the status text.
                view.showCheckError("成功",(Long) msg.obj);
            } else if (msg.what == 200) { // 200 表示失败
                view.showCheckError("失败",(Long) msg.obj);
            } else {
                // Fallback for every other what value, so obj must be a String or null.
                view.showProcess((String) msg.obj);
            }
        }
    };

    /**
     * Times one request for the check resource; the elapsed time covers the network round trip
     * plus the hop back to the main thread.
     */
    public void fetchInternetCheckResource() {
        long startTime = System.currentTimeMillis();
        RetrofitClient.getApiService()
                .getInternetCheckResource()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiDisposableObserver(){
                    @Override
                    public void onResult(Object o) {
                        BaseResponse customResponse = (BaseResponse) o;
                        long endTime = System.currentTimeMillis();
                        // Example: a request started at 1,000 ms and answered at 1,350 ms gives
                        // 350 ms.
                        long elapsedTime = endTime - startTime;
                        // Assumes getResult() holds an InternetCheckResourceBean; a different type
                        // would throw ClassCastException inside the observer.
                        view.showResourceResult((InternetCheckResourceBean) customResponse.getResult(),"成功",elapsedTime);
                    }
                    @Override
                    public void onError(Throwable t) {
                        // Base handling runs first, then the view gets a null bean with the
                        // failure text and the time until the failure.
                        super.onError(t);
                        long endTime = System.currentTimeMillis();
                        long elapsedTime = endTime - startTime;
                        view.showResourceResult(null,"失败",elapsedTime);
                    }
                });
    }

    /**
     * Times a download of url into the app's AI cache directory under the name "model" and reports
     * it to showCheckSlow; downloadModelB, C, F and G repeat this and differ only in the view
     * method they call.
     */
    public void downloadModelA(Context context, String url) {
        long startTime = System.currentTimeMillis();
        // Each call builds a new callback that captures its own startTime, so overlapping
        // downloads report separate timings.
        DownLoadManager.getInstance().loadTest(url, new ProgressCallBack(ImageFileUtils.getAiCacheDir(context),"model") {
            @Override
            public void onSuccess(Object o) {
                long endTime = System.currentTimeMillis();
                long elapsedTime = endTime - startTime;
                view.showCheckSlow("成功",elapsedTime);
            }

            @Override
            public void onError(Throwable e) {
                long endTime = System.currentTimeMillis();
                long elapsedTime = endTime - startTime;
                view.showCheckSlow("失败",elapsedTime);
            }

            // Progress updates are ignored; only the final outcome is reported.
            @Override
            public void progress(long l, long total) {
            }
        });
    }

    /**
     * Same timed download as downloadModelA, reported through showCheckTimeout.
     */
    public void downloadModelB(Context context, String url) {
        long startTime = System.currentTimeMillis();
        DownLoadManager.getInstance().loadTest(url, new ProgressCallBack(ImageFileUtils.getAiCacheDir(context),"model") {
            @Override
            public void onSuccess(Object o) {
                long endTime = System.currentTimeMillis();
                long elapsedTime = endTime - startTime;
                view.showCheckTimeout("成功",elapsedTime);
            }

            @Override
            public void onError(Throwable e) {
                long endTime = System.currentTimeMillis();
                long elapsedTime = endTime - startTime;
                view.showCheckTimeout("失败",elapsedTime);
            }

            @Override
            public void progress(long l, long total) {

            }
        });
    }

    /**
     * Same timed download as downloadModelA, reported through showCheckWarning.
     */
    public void downloadModelC(Context context, String url) {
        long startTime = System.currentTimeMillis();
        DownLoadManager.getInstance().loadTest(url, new ProgressCallBack(ImageFileUtils.getAiCacheDir(context),"model") {
            @Override
            public void onSuccess(Object o) {
                long endTime = System.currentTimeMillis();
                long elapsedTime = endTime - startTime;
                view.showCheckWarning("成功",elapsedTime);
            }

            @Override
            public void onError(Throwable e) {
                long endTime = System.currentTimeMillis();
                long elapsedTime = endTime - startTime;
                view.showCheckWarning("失败",elapsedTime);
            }

            @Override
            public void progress(long l, long total) {

            }
        });
    }

    /**
     * Reported through showResourceSucceeded for both outcomes; only the status string tells
     * success from failure.
     */
    public void downloadModelF(Context context, String url) {
        long startTime = System.currentTimeMillis();
        DownLoadManager.getInstance().loadTest(url, new ProgressCallBack(ImageFileUtils.getAiCacheDir(context),"model") {
            @Override
            public void onSuccess(Object o) {
                long endTime = System.currentTimeMillis();
                long elapsedTime = endTime - startTime;
                view.showResourceSucceeded("成功",elapsedTime);
            }

            @Override
            public void onError(Throwable e) {
                long endTime = System.currentTimeMillis();
                long elapsedTime = endTime - startTime;
                view.showResourceSucceeded("失败",elapsedTime);
            }

            @Override
            public void progress(long l, long total) {

            }
        });
    }

    /**
     * Reported through showResourceFailed for both outcomes, with the same status strings as the
     * other downloads.
     */
    public void downloadModelG(Context context, String url) {
        long startTime = System.currentTimeMillis();
        DownLoadManager.getInstance().loadTest(url, new ProgressCallBack(ImageFileUtils.getAiCacheDir(context),"model") {
            @Override
            public void onSuccess(Object o) {
                long endTime = System.currentTimeMillis();
                long elapsedTime = endTime - startTime;
                view.showResourceFailed("成功",elapsedTime);
            }

            @Override
            public void onError(Throwable e) {
                long endTime = System.currentTimeMillis();
                long elapsedTime = endTime - startTime;
                view.showResourceFailed("失败",elapsedTime);
            }

            @Override
            public void progress(long l, long total) {

            }
        });
    }

    /**
     * Sends the score string to the getScore endpoint and reports the round-trip time through
     * showScoreResult; the response body itself is not read.
     */
    public void submitScore(String score) {
        HashMap<String, Object> map = new HashMap<>();
        // The server receives the score under the single key "scoreSimulationData".
        map.put("scoreSimulationData", score);
        long startTime = System.currentTimeMillis();
        RetrofitClient.getApiService()
                .getScore(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiDisposableObserver(){
                    @Override
                    public void onResult(Object o) {
                        // onResult reports "成功" without inspecting o.
                        long endTime = System.currentTimeMillis();
                        long elapsedTime = endTime - startTime;
                        view.showScoreResult("成功",elapsedTime);
                    }
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        long endTime = System.currentTimeMillis();
                        long elapsedTime = endTime - startTime;
                        view.showScoreResult("失败",elapsedTime);
                    }
                });
    }


}
