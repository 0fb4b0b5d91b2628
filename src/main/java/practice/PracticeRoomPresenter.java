/*
 * Loads the practice-room data on the io scheduler, delivers it on the main thread and pushes it
 * into PracticeRoomFragment. The response becomes a list of section codes in which 1 is homework,
 * 2 is recent or favorite books and 3 is categories, each added only when it has content. That
 * list drives the adapter and the pinned position. The presenter also shows or hides the homework
 * hint on HomeActivity, at most once a day, using a stored date.
 */
package practice;

import android.text.TextUtils;
import android.view.View;

import com.normerex.cat_practice.bean.PlayBean;
import com.normerex.cat_practice.bean.UserBean;
import com.normerex.cat_practice.http.ApiDisposableObserver;
import com.normerex.cat_practice.http.BaseResponse;
import com.normerex.cat_practice.http.RetrofitClient;
import com.normerex.cat_practice.module.home.HomeActivity;
import com.normerex.cat_practice.module.practice.PracticeRoomFragment;
import com.normerex.cat_practice.module.practice.adapter.PracticeRoomAdapter;
import com.normerex.cat_practice.utils.AppUtils;

import app.util2.SpManager;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Date;

public class PracticeRoomPresenter {
    public final PracticeRoomView view;

    public PracticeRoomPresenter(PracticeRoomView view) {
        this.view = view;
    }

    public void loadPlayData() {
        // Without a view no request is made.
        if (this.view == null) {
            return;
        }
        RetrofitClient.getApiService().getSimpleData().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiDisposableObserver<BaseResponse<PlayBean>>(true) {
            @Override
            public void onResult(BaseResponse<PlayBean> baseResponse) {
                // A null response shows the empty state with code -1.
                if (baseResponse == null) {
                    ((PracticeRoomFragment) PracticeRoomPresenter.this.view).showEmptyState(-1, "获取数据失败");
                    return;
                }
                PlayBean result = baseResponse.getResult();
                ArrayList<Integer> arrayList = new ArrayList<>();
                if (result != null) {
                    UserBean user = AppUtils.getUser();
                    // Homework needs a logged-in user and a nonzero panel type.
                    if (user != null && (result.getTodayHomework() != null && result.getTodayHomework().getPanelType() != 0)) {
                        arrayList.add(1);
                    }
                    // Example: a logged-in user with no recent list, three favorite books and five
                    // categories gives the list [2, 3] and pinnedPosition 2.
                    if (user != null && ((result.getLastTrainMusicList() != null && result.getLastTrainMusicList().size() > 0) || (result.getMyFavorite() != null && result.getMyFavorite().getBookList() != null && result.getMyFavorite().getBookList().size() > 0))) {
                        arrayList.add(2);
                    }
                    if (result.getCategoryList() != null && result.getCategoryList().size() > 0) {
                        arrayList.add(3);
                    }
                    result.setTypeList(arrayList);
                    PracticeRoomFragment fragment = (PracticeRoomFragment) PracticeRoomPresenter.this.view;
                    fragment.playBean = result;
                    fragment.recyclerPlay.setVisibility(View.VISIBLE);
                    fragment.layoutEmpty.setVisibility(View.GONE);
                    PracticeRoomAdapter adapter = fragment.adapter;
                    // The category id is set before the data so the adapter binds rows with it.
                    adapter.selectedCategoryId = fragment.categoryId;
                    PlayBean playBean = fragment.playBean;
                    if (playBean != null) {
                        adapter.playBean = playBean;
                        adapter.setNewData(playBean.getTypeList());
                    }
                    fragment.pinnedPosition = result.getTypeList().size();
                    PlayBean.TodayHomework todayHomework = result.getTodayHomework();
                    if (fragment.homeCallback != null) {
                        // Unfinished homework shows the hint unless workHintDate equals today's
                        // formatted date. workHintDate is read from the key_work_hint preference
                        // when empty. Example: 1 of 3 done with a stored date from an earlier day
                        // shows the hint.
                        if (todayHomework != null
                                && todayHomework.getFinishedHomeworkNum() != todayHomework.getTotalHomeworkNum()) {
                            String today = AppUtils.formatDate(new Date());
                            if (TextUtils.isEmpty(fragment.workHintDate)) {
                                fragment.workHintDate = SpManager.getInstance().prefs.getString("key_work_hint", "");
                            }
                            // 今天还未提示过时显示作业提示
                            ((HomeActivity) fragment.homeCallback).setWorkHintVisible(!today.equals(fragment.workHintDate));
                        } else {
                            // Finished homework saves the hint date before hiding the hint; with
                            // no homework the hint is hidden without saving.
                            if (todayHomework != null
                                    && todayHomework.getFinishedHomeworkNum() == todayHomework.getTotalHomeworkNum()) {
                                fragment.saveWorkHint();
                            }
                            ((HomeActivity) fragment.homeCallback).setWorkHintVisible(false);
                        }
                    }
                    return;
                }
                ((PracticeRoomFragment) PracticeRoomPresenter.this.view).showEmptyState(baseResponse.getCode(), "数据为空");
            }

            @Override
            public void onRequestError(BaseResponse<PlayBean> baseResponse) {
                // After the base error handling, the server's code and message go to the empty
                // state.
                super.onRequestError(baseResponse);
                ((PracticeRoomFragment) PracticeRoomPresenter.this.view).showEmptyState(baseResponse.getCode(), baseResponse.getMessage());
            }
        });
    }
}
