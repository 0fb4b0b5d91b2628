/*
 * One click handler shared by many screens, dialogs and adapters. Each constructor records the
 * owner and an integer type naming its kind, and onClick switches on that type, casts target back
 * and performs that owner's action. Most dialog cases only dismiss. The others check login, reload
 * the home page, toggle a book favorite, drop a ranking entry, collapse a search detail or exit
 * the app. Both fields are final, so a listener stays bound to one owner for life.
 */
package app.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.normerex.cat_practice.bean.MusicBean;
import com.normerex.cat_practice.http.RetrofitClient;
import com.normerex.cat_practice.module.home.HomeFragment;
import com.normerex.cat_practice.module.home.ServiceActivity;
import com.normerex.cat_practice.module.music.MusicActivity;
import com.normerex.cat_practice.module.rank.RankingActivity;
import com.normerex.cat_practice.module.search.SearchActivity;
import com.normerex.cat_practice.module.search.fragment.SearchMusicFragment;
import com.normerex.cat_practice.module.user.SettingActivity;
import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.luck.picture.lib.adapter.PictureImageGridAdapter;
import com.luck.picture.lib.adapter.PictureSimpleFragmentAdapter;
import com.luck.picture.lib.dialog.PictureCustomDialog;

import app.util2.AnalyticsUtils;
import app.util2.AppUtils;
import app.util.AppManager;
import app.home.HomeHeaderHolder;
import app.home.HomeDataLoader;
import app.dialog.ClassAlertDialog;
import app.dialog.ConfirmDialog;
import app.dialog.ConfirmDialog2;
import app.dialog.ConfirmCallbackDialog;
import app.dialog.TimerDialog;
import app.dialog.PrivacyPolicyDialog;
import app.dialog.MessageDialog;
import app.dialog.MessageDialog2;
import app.dialog.ChoiceDialog;
import app.dialog.ActionDialog2;
import app.music.detail.MusicPresenter;
import app.music.detail.UnfavoriteBookObserver;
import app.music.detail.FavoriteBookObserver;
import app.rank.RankPresenter;
import app.rank.RefreshObserver;
import classroom.callbacks.NoviceGuide;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Objects;

/**
 * 根据不同type 处理不同的点击事件
 */
public final class ViewClickListener implements View.OnClickListener {

    /**
     * Codes come from the constructors: 0 MessageDialog, 1 NoviceGuide, 2 HomeHeaderHolder, 3
     * Activity, 4 HomeFragment, 5 MusicActivity, 6 MessageDialog2, 7 RankingActivity, 8
     * SearchActivity, 9 ConfirmDialog, 10 ClassAlertDialog, 11 ConfirmDialog2, 12
     * ConfirmCallbackDialog, 13 TimerDialog, 14 PrivacyPolicyDialog, 15 ChoiceDialog, 16
     * ActionDialog2, 17 to 20 the picture classes. The cast in each onClick case depends on this
     * pairing, so changing a code in one place alone causes a ClassCastException on click.
     */
    public final int type;

    /**
     * Held as Object and cast back in onClick to the type the code names.
     */
    public final Object target;

    /**
     * Java picks the constructor by the argument's compile-time type, so a reference declared as
     * plain Activity gets type 3 and opens the service screen on click.
     */
    public ViewClickListener(Activity target) {
        this.type = 3;
        this.target = target;
    }

    public ViewClickListener(HomeFragment target) {
        this.type = 4;
        this.target = target;
    }

    public ViewClickListener(MusicActivity target) {
        this.type = 5;
        this.target = target;
    }

    public ViewClickListener(RankingActivity target) {
        this.type = 7;
        this.target = target;
    }

    public ViewClickListener(SearchActivity target) {
        this.type = 8;
        this.target = target;
    }

    /**
     * Types 17 to 20 have no case in onClick, so clicks on listeners built by these four
     * constructors leave the switch without any action.
     */
    public ViewClickListener(PictureExternalPreviewActivity.SimpleFragmentAdapter target) {
        this.type = 17;
        this.target = target;
    }

    public ViewClickListener(PictureImageGridAdapter target) {
        this.type = 19;
        this.target = target;
    }

    public ViewClickListener(PictureSimpleFragmentAdapter target) {
        this.type = 20;
        this.target = target;
    }

    public ViewClickListener(PictureCustomDialog target) {
        this.type = 18;
        this.target = target;
    }

    public ViewClickListener(ClassAlertDialog target) {
        this.type = 10;
        this.target = target;
    }

    public ViewClickListener(MessageDialog target) {
        this.type = 0;
        this.target = target;
    }

    public ViewClickListener(ConfirmDialog target) {
        this.type = 9;
        this.target = target;
    }

    public ViewClickListener(ConfirmDialog2 target) {
        this.type = 11;
        this.target = target;
    }

    public ViewClickListener(ConfirmCallbackDialog target) {
        this.type = 12;
        this.target = target;
    }

    public ViewClickListener(TimerDialog target) {
        this.type = 13;
        this.target = target;
    }

    public ViewClickListener(PrivacyPolicyDialog target) {
        this.type = 14;
        this.target = target;
    }

    public ViewClickListener(MessageDialog2 target) {
        this.type = 6;
        this.target = target;
    }

    public ViewClickListener(ChoiceDialog target) {
        this.type = 15;
        this.target = target;
    }

    public ViewClickListener(ActionDialog2 target) {
        this.type = 16;
        this.target = target;
    }

    public ViewClickListener(NoviceGuide target) {
        this.type = 1;
        this.target = target;
    }

    public ViewClickListener(HomeHeaderHolder target) {
        this.type = 2;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: {
                MessageDialog target = (MessageDialog) this.target;
                target.dismiss();

                break;
            }
            case 1: {
                NoviceGuide target = (NoviceGuide) this.target;

                target.dismiss();

                break;
            }
            case 2: {
                HomeHeaderHolder target = (HomeHeaderHolder) this.target;

                HomeHeaderHolder homeHeaderHolder = target;
                Objects.requireNonNull(homeHeaderHolder);

                // The click is tracked before the login check runs, with the element type passed
                // as a key/value pair.
                AnalyticsUtils.trackAppClick("竖版首页", "登陆",
                        new Object[][]{new String[]{"element_type", "标题栏点击"}});

                // The header's root view supplies the Context for the login check, together with
                // the page label.
                AppUtils.checkLoginWithPage(homeHeaderHolder.rootView.getContext(), "首页登录");

                break;
            }
            case 3: {
                Activity target = (Activity) this.target;

                // ServiceActivity opens only when checkLogin returns true; otherwise this case
                // does nothing.
                if (AppUtils.checkLogin(target)) {
                    target.startActivity(new Intent(target, ServiceActivity.class));
                }

                break;
            }
            case 4: {
                HomeFragment target = (HomeFragment) this.target;

                ((HomeDataLoader) target.presenter).loadHome(false, target);

                break;
            }
            case 5: {
                MusicActivity target = (MusicActivity) this.target;
                int defaultZero = MusicActivity.DEFAULT_ZERO;

                Objects.requireNonNull(target);

                // No favorite request is sent unless checkLoginWithPage returns true.
                if (AppUtils.checkLoginWithPage(target, "收藏书籍")) {
                    MusicPresenter musicPresenter = target.presenter;

                    // The current favorite flag picks the request, and both requests get the same
                    // map. For example, bookId 42 that is already favorited sends {bookId=42} to
                    // delFavoriteBook, while one that is not sends it to saveFavoriteBook.
                    boolean collect = target.isFavorite;

                    long id = target.bookId;

                    Objects.requireNonNull(musicPresenter);

                    HashMap<String, Object> bookId = new HashMap<>();

                    bookId.put("bookId", id);

                    if (collect) { //已收藏，取消收藏

                        // Both requests run on the IO scheduler and deliver on the main thread;
                        // the matching observer receives the music presenter and the book id.
                        RetrofitClient.getApiService().delFavoriteBook(bookId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new UnfavoriteBookObserver(musicPresenter, id));
                    } else { //收藏

                        RetrofitClient.getApiService().saveFavoriteBook(bookId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new FavoriteBookObserver(musicPresenter, id));
                    }
                }

                break;
            }
            case 6: {
                MessageDialog2 target = (MessageDialog2) this.target;

                target.dismiss();

                break;
            }
            case 7: {
                RankingActivity target = (RankingActivity) this.target;

                // The loading dialog is dismissed before the request is sent.
                target.loadingDialog.dismiss();

                RankPresenter rankPresenter = target.presenter;

                long musicId = target.musicId;

                int currentSeason = target.currentSeasonId;

                Objects.requireNonNull(rankPresenter);

                // The map is named bookId but carries musicId and the current season as period.
                // For example, musicId 7 in season 3 sends {musicId=7, period=3}.
                HashMap<String, Object> bookId = new HashMap<>();

                bookId.put("musicId", musicId);

                bookId.put("period", currentSeason);

                // RefreshObserver receives the rank presenter to handle the response.
                RetrofitClient.getApiService().
                        dropMusicSeasonRank(bookId).
                        subscribeOn(Schedulers.io()).
                        observeOn(AndroidSchedulers.mainThread()).
                        subscribe(new RefreshObserver(rankPresenter));

                break;
            }
            case 8: {
                SearchActivity target = (SearchActivity) this.target;

                // The detail layout is hidden first, then the music list scrolls to the selected
                // item's index; a missing fragment or no current music skips only the scroll.
                target.layoutDetail.setVisibility(View.GONE);

                SearchMusicFragment musicFragment = target.musicFragment;
                if (musicFragment != null) {
                    MusicBean selectedMusic = target.currentMusic;
                    if (selectedMusic != null) {
                        musicFragment.scrollToIndex(selectedMusic.getCurIndex());
                    }
                }

                break;
            }
            case 9: {
                ConfirmDialog target = (ConfirmDialog) this.target;

                int zero = SettingActivity.ZERO;

                target.dismiss();

                break;
            }
            case 10: {
                ClassAlertDialog target = (ClassAlertDialog) this.target;
                int defaultType = ClassAlertDialog.DEFAULT_TYPE;

                target.dismiss();

                break;
            }
            case 11: {
                ConfirmDialog2 target = (ConfirmDialog2) this.target;
                int defaultValue = ConfirmDialog2.defaultValue;

                target.dismiss();

                break;
            }
            case 12: {
                ConfirmCallbackDialog target = (ConfirmCallbackDialog) this.target;
                int defaultValue = ConfirmCallbackDialog.defaultValue;

                target.dismiss();

                break;
            }
            case 13: {
                TimerDialog target = (TimerDialog) this.target;
                int defaultValue = TimerDialog.defaultValue;

                target.dismiss();

                break;
            }
            case 14: {
                PrivacyPolicyDialog target = (PrivacyPolicyDialog) this.target;
                boolean openInBrowser = PrivacyPolicyDialog.openInBrowser;

                target.dismiss();

                // Unlike the other dialog cases, which only dismiss, this one also exits the whole
                // app through AppManager.
                AppManager.getInstance().exitApp();

                break;
            }
            case 15: {
                ChoiceDialog target = (ChoiceDialog) this.target;
                int defaultValue = ChoiceDialog.defaultValue;

                target.dismiss();

                break;
            }
            case 16: {
                ActionDialog2 target = (ActionDialog2) this.target;
                int defaultValue = ActionDialog2.defaultValue;

                target.dismiss();

                break;
            }
        }
    }
}
