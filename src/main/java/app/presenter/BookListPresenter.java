/*
 * Loads paged book lists for a HomeView. Each load builds a pageNo/pageSize query map, runs the
 * request on the IO scheduler, delivers on the Android main thread and hands the unwrapped result
 * to the view. The view field is public and is also reached by the observer classes in this
 * package.
 */
package app.presenter;

import com.normerex.cat_practice.bean.HomeFavoriteResp;
import com.normerex.cat_practice.bean.RecentBookBean;
import com.normerex.cat_practice.http.ApiDisposableObserver;
import com.normerex.cat_practice.http.BaseResponse;
import com.normerex.cat_practice.http.RetrofitClient;

import java.util.HashMap;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class BookListPresenter {

    public final HomeView view;

    public BookListPresenter(HomeView view) {
        this.view = view;
    }

    public void loadFavorites(int pageNo, int pageSize) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("pageNo", pageNo);
        hashMap.put("pageSize", pageSize);

        // observeOn the main thread comes before subscribe, so showFavorites runs on the UI
        // thread. The true argument goes to ApiDisposableObserver's constructor, the same slot
        // FavoriteListObserver calls showLoading.
        RetrofitClient.getApiService().getFavorite(hashMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiDisposableObserver/*加载数据回调到view*/(true) {
            @Override
            public void onResult(Object o) {
                BaseResponse baseResponse = (BaseResponse) o;
                // The result must be a HomeFavoriteResp and only its book list reaches the view,
                // whereas loadRecent passes its whole result cast to RecentBookBean.
                view.showFavorites(((HomeFavoriteResp) baseResponse.getResult()).getBookList());
            }
        });
    }

    public void loadRecent(int pageNo, int pageSize) {
        HashMap<String, Object> hashMap = new HashMap<>();

        hashMap.put("pageNo", pageNo);
        hashMap.put("pageSize", pageSize);

        RetrofitClient.getApiService().getRecentPractice(hashMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiDisposableObserver(true) {
            @Override
            public void onResult(Object o) {
                BaseResponse baseResponse = (BaseResponse) o;
                view.showRecent((RecentBookBean) baseResponse.getResult());
            }
        });
    }
}
