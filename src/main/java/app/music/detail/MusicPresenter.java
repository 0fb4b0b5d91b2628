/*
 * Issues the music screen's network requests through RetrofitClient and pushes the results to a
 * MusicView. Each request runs on the io scheduler and delivers on the Android main thread, so the
 * anonymous observers update the view and post RxBus events on the UI thread. Favorite changes are
 * broadcast as MusicBean events tagged with trackFrom, which lets subscribers tell events raised
 * here from others.
 */
package app.music.detail;

import com.normerex.cat_practice.bean.MusicBean;
import com.normerex.cat_practice.bean.MusicResp;
import com.normerex.cat_practice.bean.UserBean;
import com.normerex.cat_practice.http.ApiDisposableObserver;
import com.normerex.cat_practice.http.BaseResponse;
import com.normerex.cat_practice.http.RetrofitClient;
import com.normerex.cat_practice.utils.AppUtils;

import bus.RxBus;
import io.reactivex.subjects.Subject;
import io.reactivex.schedulers.Schedulers;
import toast.ToastUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;

/**
 * 乐谱收藏与列表请求。
 */
public class MusicPresenter {
    public final MusicView view;
    /**
     * 发出收藏事件时标记的来源。
     */
    public String trackFrom = "乐谱详情";

    public MusicPresenter(MusicView view) {
        this.view = view;
    }

    /**
     * isFav is the current state: true sends a delete and false a save, both with the id under
     * musicId. On success the bus gets the new state first (0 after a removal, 1 after a save),
     * and then the view does.
     */
    public void toggleFavorite(boolean isFav, long id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("musicId", id);
        if (isFav) {
            RetrofitClient.getApiService()
                    .delFavoriteMusic(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiDisposableObserver() {
                        @Override
                        public void onResult(Object o) {
                            BaseResponse baseResponse = (BaseResponse) o;
                            ToastUtils.show("取消收藏成功", 0);
                            MusicBean mainEvent = new MusicBean(id, 0);
                            mainEvent.setTrackFrom(MusicPresenter.this.trackFrom);
                            ((Subject) RxBus.getInstance().subject).onNext(mainEvent);
                            MusicPresenter.this.view.setMusicFavorite(false);
                        }
                    });
        } else {
            RetrofitClient.getApiService()
                    .saveFavoriteMusic(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiDisposableObserver() {
                        @Override
                        public void onResult(Object o) {
                            BaseResponse baseResponse = (BaseResponse) o;
                            ToastUtils.show("收藏成功", 0);
                            MusicBean bean = new MusicBean(id, 1);
                            bean.setTrackFrom(MusicPresenter.this.trackFrom);
                            ((Subject) RxBus.getInstance().subject).onNext(bean);
                            MusicPresenter.this.view.setMusicFavorite(true);
                        }
                    });
        }
    }

    /**
     * A pageNo of 0 requests without paging. loadMusicList(7, 0, 20) sends only bookId and
     * memberLevel, while loadMusicList(7, 2, 20) also sends pageNo 2 and pageSize 20. When
     * AppUtils.getUser returns null, the member level is sent as 0.
     */
    public void loadMusicList(long bookId, int pageNo, int pageSize) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("bookId", bookId);
        if (pageNo != 0) {
            map.put("pageNo", pageNo);
            map.put("pageSize", pageSize);
        }
        UserBean userBean = AppUtils.getUser();
        int memberLevel = 0;
        if (userBean != null) {
            memberLevel = userBean.getMemberLevel();
        }
        map.put("memberLevel", memberLevel);

        RetrofitClient.getApiService().musicList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiDisposableObserver() {
                    @Override
                    public void onResult(Object o) {
                        BaseResponse baseResponse = (BaseResponse) o;
                        // The response's result is read as a MusicResp and passed to the view
                        // unchanged.
                        MusicResp musicResp = (MusicResp) baseResponse.getResult();
                        MusicPresenter.this.view.onMusicListLoaded(musicResp);
                    }
                });
    }

    /**
     * Asks whether one music id is a favorite. The view's flag is set to true only for a result of
     * 1; an unsuccessful response leaves the view unchanged.
     */
    public void queryFavorite(long id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("musicId", id);
        RetrofitClient.getApiService().queryIsFavorite(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiDisposableObserver() {
                    @Override
                    public void onResult(Object o) {
                        BaseResponse baseResponse = (BaseResponse) o;
                        boolean isFavorite = false;
                        if (baseResponse.isSuccess()) {
                            // The result is cast to Double, so it must hold a number; 1.0 means
                            // favorite and any other value means not.
                            double result = (Double) baseResponse.getResult();
                            if (result == 1.0 || result == 1) {
                                isFavorite = true;
                            }
                            MusicPresenter.this.view.setMusicFavorite(isFavorite);
                        }
                    }
                });
    }

}
