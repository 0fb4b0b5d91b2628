/*
 * Submits a feedback form: content, option ids and image strings go into one request map with
 * enterType fixed at 1. The call runs on an IO thread and its result arrives on the main thread,
 * where success shows a toast and finishes the view if it is a FeedBackActivity.
 */
package app.feedback;

import android.widget.Toast;

import com.normerex.cat_practice.http.ApiDisposableObserver;
import com.normerex.cat_practice.http.BaseResponse;
import com.normerex.cat_practice.http.RetrofitClient;
import com.normerex.cat_practice.module.feedback.FeedBackActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import toast.ToastUtils;

import java.util.HashMap;
import java.util.List;

public class FeedBackRepository {

    public final FeedBackView view;


    public FeedBackRepository(FeedBackView view) {
        this.view = view;
    }

    public void submitFeedback(String feedbackContent, 
                               List<Integer> options, List<String> feedbackImages) {
        // Keys are the request field names; a null argument is still stored, as a null value.
        HashMap<String, Object> map = new HashMap<>();
        map.put("enterType", 1);
        map.put("feedbackContent", feedbackContent);
        map.put("feedbackImages", feedbackImages);
        map.put("options", options);
        RetrofitClient.getApiService().saveFeedBack(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiDisposableObserver<BaseResponse<String>>(true) {
                    @Override
                    public void onResult(BaseResponse<String> objectBaseResponse) {
                        ToastUtils.show("反馈成功", Toast.LENGTH_SHORT);
                        // Other FeedBackView implementations get the toast without being closed.
                        if (view instanceof FeedBackActivity) {
                            ((FeedBackActivity) view).finish();
                        }
                    }
                });
    }
}
