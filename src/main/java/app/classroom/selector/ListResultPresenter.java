/*
 * Fetches one page of favourite books or recent music. Each method builds a pageNo and pageSize
 * map, runs the request on the io scheduler, and delivers the list to the shared callback on the
 * main thread. No page state is kept here, so the caller chooses and advances pageNo.
 */
package app.classroom.selector;

import com.normerex.cat_practice.bean.HomeFavoriteResp;
import com.normerex.cat_practice.bean.MusicResp;
import com.normerex.cat_practice.http.ApiDisposableObserver;
import com.normerex.cat_practice.http.BaseResponse;
import com.normerex.cat_practice.http.RetrofitClient;

import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the pages of the classroom's favourite books and recent music for the selector panels.
 */
public class ListResultPresenter {
    public final ListResultCallback callback;

    public ListResultPresenter(ListResultCallback callback) {
        this.callback = callback;
    }

    public void loadFavoriteBooks(int pageNo, int pageSize) {
        // pageNo and pageSize go to the API unchecked, so the caller must pass valid values.
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        // The network call runs on io and the result comes back on the main thread, so the
        // callback can touch views directly.
        RetrofitClient.getApiService().getFavorite(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiDisposableObserver<BaseResponse<HomeFavoriteResp>>() {
                    @Override
                    public void onResult(BaseResponse<HomeFavoriteResp> response) {
                        HomeFavoriteResp result = response.getResult();
                        // A response without a result gives the callback null, not an empty list,
                        // so onBooksLoaded must handle null.
                        callback.onBooksLoaded(result == null ? null : result.getBookList());
                    }
                });
    }

    public void loadRecentMusic(int pageNo, int pageSize) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        RetrofitClient.getApiService().musicsRecently(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiDisposableObserver<BaseResponse<MusicResp>>() {
                    @Override
                    public void onResult(BaseResponse<MusicResp> response) {
                        MusicResp result = response.getResult();
                        // The same null rule holds here: a missing result reaches onMusicLoaded as
                        // null.
                        callback.onMusicLoaded(result == null ? null : result.getMusicList());
                    }
                });
    }
}
