/*
 * Receives the question-type list response and replaces the feedback activity's question-type
 * adapter data with its result.
 */
package app.feedback;

import com.normerex.cat_practice.bean.FeedBackQTBean;
import com.normerex.cat_practice.http.ApiDisposableObserver;
import com.normerex.cat_practice.http.BaseResponse;
import com.normerex.cat_practice.module.feedback.FeedBackActivity;

import java.util.List;

public class FeedBackListObserver extends ApiDisposableObserver<BaseResponse<List<FeedBackQTBean>>> {

    public final FeedBackRepository repository;

    public FeedBackListObserver(FeedBackRepository repository) {
        this.repository = repository;
    }

    /**
     * Casts the repository's view to FeedBackActivity, so any other FeedBackView here throws
     * ClassCastException.
     */
    @Override
    public void onResult(BaseResponse<List<FeedBackQTBean>> response) {
        ((FeedBackActivity) repository.view).questionTypeAdapter.setNewData(response.getResult());
    }

}
