/*
 * Observes the save-task-status request started by RecognizeEventConsumer. On any result it posts
 * a classroom-share-back EventBean on the RxBus subject, whatever the response contains.
 */
package app.recognize;

import com.dorrirel.tfrecognize.RecognizeWebViewActivity;
import com.normerex.cat_practice.bean.EventBean;
import com.normerex.cat_practice.http.ApiDisposableObserver;
import com.normerex.cat_practice.http.BaseResponse;

import bus.RxBus;
import io.reactivex.subjects.Subject;

public class ShareResultObserver extends ApiDisposableObserver {

    public ShareResultObserver(RecognizeWebViewActivity activity) {
    }

    @Override
    public void onResult(Object obj) {
        BaseResponse response = (BaseResponse) obj;
        RxBus bus = RxBus.getInstance();
        EventBean bean = new EventBean(EventBean.EVENT_CLASSROOM_SHARE_BACK, "分享");
        ((Subject) bus.subject).onNext(bean);
    }
}
