/*
 * Fetches the vertical home info and applies it to the home fragment once the request completes.
 * loadHome issues the request on the IO scheduler. On the main thread, onResult keeps a successful
 * HomeBean and saves two status ints to preferences. onComplete then pushes that bean into the
 * user record, header holder, adapter module list, homework hint, popup queue and empty-state
 * stub. The loading flag turns overlapping loadHome calls into no-ops until onComplete clears it.
 * markBannerAlerted reports a banner id for a logged-in user.
 */
package app.home;

import android.app.Dialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.normerex.cat_practice.R;
import com.normerex.cat_practice.bean.BannerBean;
import com.normerex.cat_practice.bean.EventBean;
import com.normerex.cat_practice.bean.HomeBean;
import com.normerex.cat_practice.bean.TodayInfoBean;
import com.normerex.cat_practice.bean.UserBean;
import com.normerex.cat_practice.http.ApiDisposableObserver;
import com.normerex.cat_practice.http.BaseResponse;
import com.normerex.cat_practice.http.RetrofitClient;
import com.normerex.cat_practice.module.home.HomeActivity;
import com.normerex.cat_practice.module.home.HomeAdapter;
import com.normerex.cat_practice.module.home.HomeFragment;
import com.normerex.cat_practice.utils.AppUtils;

import bus.RxBus;
import app.click.HeaderOffsetRunnable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.presenter.ViewClickListener;
import io.reactivex.subjects.Subject;
import io.reactivex.schedulers.Schedulers;
import app.util2.AnalyticsUtils;
import app.util2.ImageLoader;
import app.util2.SpManager;
import homepopup.RefreshState;
import home.tasks.HomePopupQueue;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 加载主页的首页数据
 */
public class HomeDataLoader implements HomePresenter {

    /**
     * Set when a request starts and cleared only as the last step of onComplete, so loadHome
     * returns at once while a load is in flight.
     */
    public boolean loading;

    /**
     * Sends isStart as 1 when loadGuide is true and 0 otherwise. view is read only inside
     * onComplete, where it is cast to HomeFragment, so it must be one.
     */
    public void loadHome(boolean loadGuide, HomeView view) {
        // 防重复加载
        if (loading) {
            return;
        }

        loading = true;
        final HashMap<String, Object> params = new HashMap<>();
        params.put("isStart", loadGuide ? 1 : 0);
        // One-element array used as a mutable slot. The anonymous observer can only capture
        // effectively final locals, so onResult writes the bean here and onComplete reads it back.
        final HomeBean[] homeBeanHolder = new HomeBean[1];
        // The call runs on the IO scheduler while callbacks are observed on the Android main
        // thread, which is what lets onComplete touch views directly.
        RetrofitClient.getApiService().appVerticalHomeInfo(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiDisposableObserver() {
                    @Override
                    public void onResult(Object obj) {
                        BaseResponse baseResponse = (BaseResponse) obj;

                        // A null or unsuccessful response leaves the slot null. onComplete then
                        // skips the header, list and homework updates but still stops the spinner,
                        // checks the popup queue and may show the stub.
                        if (baseResponse != null && baseResponse.isSuccess()) {
                            homeBeanHolder[0] = (HomeBean) baseResponse.getResult();
                            // The log status and the advance status are saved here, before
                            // onComplete, so they are stored even when view is null.
                            SpManager.getInstance().putInt("classroom_log_states", ((HomeBean) baseResponse.getResult()).getLogStatus());
                            SpManager.getInstance().putInt("zheng_improve_status", ((HomeBean) baseResponse.getResult()).getZhengAdvanceStatus());
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // With no view, the only step left is resetting the loading flag.
                        if (view != null) {
                            HomeBean homeBean = homeBeanHolder[0];
                            HomeFragment fragment = (HomeFragment) view;

                            if (homeBean != null) {
                                // For a logged-in user the local record takes the server class
                                // status. The user profile is re-tracked only when the life cycle
                                // differs, for example local 2 against server 3.
                                if (AppUtils.isLogin()) {
                                    UserBean loginUser = AppUtils.getUser();
                                    loginUser.setClassStatus(homeBean.getClassStatus());
                                    if (loginUser.getUserLifeCycle() != homeBean.getUserLifeCycle()) {
                                        loginUser.setUserLifeCycle(homeBean.getUserLifeCycle());
                                        AnalyticsUtils.trackUserProfile();
                                    }
                                }
                                ((RefreshState) fragment.musicianStarter.taskContext).homeBean = homeBean;
                                // The bean goes into both the popup queue's task context and the
                                // fragment, so later popups and the stub check at the end see the
                                // same result.
                                fragment.homeBean = homeBean;

                                // 更新顶部头布局
                                HomeHeaderHolder header = fragment.headerHolder;
                                int memberLevel = homeBean.getMemberLevel();
                                String nickname = homeBean.getNickname();
                                String orgAlias = homeBean.getOrgAlias();
                                String headIcon = homeBean.getHeadIcon();
                                int comboId = homeBean.getComboId();
                                // An empty or missing banner list gives a fontClass of 0. Otherwise
                                // the first banner's fontClass decides the text color below.
                                List<BannerBean> bannerList = homeBean.getBannerList();
                                int fontClass = (bannerList != null && !bannerList.isEmpty())
                                        ? bannerList.get(0).getFontClass() : 0;
                                header.comboId = comboId;
                                UserBean user = AppUtils.getUser();
                                // Header fields are filled only when a local user exists. With no
                                // user, the header falls back to resetToDefault below.
                                if (user != null) {
                                    // An empty server nickname keeps the local user name for
                                    // display. A non-empty one first overwrites the local name, so
                                    // the two agree.
                                    if (TextUtils.isEmpty(nickname)) {
                                        nickname = user.getUserName();
                                    } else {
                                        user.setUserName(nickname);
                                    }
                                    header.nicknameView.setText(nickname);
                                    if (TextUtils.isEmpty(headIcon)) {
                                        user.getHeadIcon();
                                    } else {
                                        user.setHeadIcon(headIcon);
                                    }
                                    // -1 表示沿用本地的会员等级
                                    if (memberLevel == -1) {
                                        memberLevel = user.getMemberLevel();
                                    } else {
                                        // Any value other than -1, including 0, is written into
                                        // the local record and drives the badge choice below.
                                        user.setMemberLevel(memberLevel);
                                    }
                                    // Each recognised level picks its own dimension offset, badge
                                    // image and title, and levels 1 and 4 share one look. Any
                                    // other level leaves the offset at 0, clears the title and
                                    // sets the badge to gone.
                                    float offset = 0.0F;
                                    if (memberLevel == 2) {
                                        offset = header.rootView.getResources().getDimension(2131165471);
                                        header.memberTitle = "正价期身份亮起";
                                        ImageLoader.Holder.INSTANCE.load(header.rootView.getContext(), 2131623987, header.memberBadge);
                                    } else if (memberLevel == 3) {
                                        header.memberTitle = "正价期身份置灰";
                                        offset = header.rootView.getResources().getDimension(2131165492);
                                        ImageLoader.Holder.INSTANCE.load(header.rootView.getContext(), 2131623990, header.memberBadge);
                                    } else if (memberLevel == 1 || memberLevel == 4) {
                                        header.memberTitle = "体验期身份亮起";
                                        offset = header.rootView.getResources().getDimension(2131165460);
                                        ImageLoader.Holder.INSTANCE.load(header.rootView.getContext(), 2131623988, header.memberBadge);
                                    } else if (memberLevel == 5) {
                                        header.memberTitle = "体验期身份置灰";
                                        offset = header.rootView.getResources().getDimension(2131165484);
                                        ImageLoader.Holder.INSTANCE.load(header.rootView.getContext(), 2131623989, header.memberBadge);
                                    } else {
                                        header.memberTitle = "";
                                        header.memberBadge.setVisibility(View.GONE);
                                    }
                                    // The offset is applied by a runnable posted to the
                                    // container's message queue, so it runs on the main thread
                                    // after the current work rather than inline.
                                    header.container.post(new HeaderOffsetRunnable(header, offset));
                                    header.guestTitle.setVisibility(View.GONE);
                                    // In the expanded state the logged-in layout, organisation
                                    // line and home background are shown. When the list is already
                                    // collapsed, the collapsed title, divider and classroom
                                    // background stay, matching updateScrollState in the header
                                    // holder.
                                    if (!header.collapsed) {
                                        header.collapsedTitle.setVisibility(View.GONE);
                                        header.collapsedDivider.setVisibility(View.GONE);
                                        header.loggedInLayout.setVisibility(View.VISIBLE);
                                        // An empty organisation alias hides the line rather than
                                        // showing blank text.
                                        if (!TextUtils.isEmpty(orgAlias)) {
                                            header.orgView.setText(orgAlias);
                                            header.orgView.setVisibility(View.VISIBLE);
                                        } else {
                                            header.orgView.setVisibility(View.GONE);
                                        }
                                        header.headerBackground.setBackgroundResource(R.drawable.bg_home_header);
                                        // In the expanded state any nonzero level sets the badge
                                        // visible after the level branch above has run.
                                        if (memberLevel != 0) {
                                            header.memberBadge.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        header.collapsedTitle.setVisibility(View.VISIBLE);
                                        header.collapsedDivider.setVisibility(View.VISIBLE);
                                        header.loggedInLayout.setVisibility(View.GONE);
                                        header.headerBackground.setBackgroundResource(R.drawable.bg_classroom_header);
                                    }
                                    // Text color follows the first banner's fontClass. A value of
                                    // 1 gives dark #222222 text; 0, which also covers a missing
                                    // banner list, or any other value gives white.
                                    if (fontClass == 1) {
                                        header.orgView.setTextColor(Color.parseColor("#222222"));
                                        header.nicknameView.setTextColor(Color.parseColor("#222222"));
                                    } else {
                                        header.orgView.setTextColor(Color.parseColor("#ffffff"));
                                        header.nicknameView.setTextColor(Color.parseColor("#ffffff"));
                                    }
                                } else {
                                    header.resetToDefault();
                                }

                                // Pushes an EVENT_UPDATE_USER_INFO event tagged home_update onto
                                // the bus subject so subscribers can pick up the refreshed user
                                // fields.
                                RxBus bus = RxBus.getInstance();
                                EventBean event = new EventBean(EventBean.EVENT_UPDATE_USER_INFO, "home_update");
                                ((Subject) bus.subject).onNext(event);

                                // 按返回的模块刷新列表
                                List<String> moduleList = homeBean.getModuleList();
                                // Keeps only modules with a registered view type, in server order,
                                // and inserts taskShop right after indexGuide. For example,
                                // banner, indexGuide, unknown, with the first two registered,
                                // becomes banner, indexGuide, taskShop.
                                ArrayList<String> moduleKeys = new ArrayList<>();
                                // A null or empty module list leaves the adapter's data and bean
                                // untouched.
                                if (moduleList != null && !moduleList.isEmpty()) {
                                    for (String module : moduleList) {
                                        if (fragment.adapter.viewTypeMap.get(module) != null) {
                                            moduleKeys.add(module);
                                            if (module.equals("indexGuide")) {
                                                moduleKeys.add("taskShop");
                                            }
                                        }
                                    }
                                    HomeAdapter adapter = fragment.adapter;
                                    adapter.homeBean = homeBean;
                                    List<String> oldData = adapter.data;
                                    // The new keys are compared with the adapter's current list
                                    // element by element in order. An equal list only triggers
                                    // notifyDataSetChanged so rows rebind to the new bean, while
                                    // any difference in size or order replaces the data through
                                    // setNewData.
                                    boolean sameData;
                                    if (moduleKeys == oldData) {
                                        sameData = true;
                                    } else if (oldData == null || moduleKeys.size() != oldData.size()) {
                                        sameData = false;
                                    } else {
                                        sameData = true;
                                        for (int index = 0; index < moduleKeys.size(); index++) {
                                            if (!moduleKeys.get(index).equals(oldData.get(index))) {
                                                sameData = false;
                                                break;
                                            }
                                        }
                                    }
                                    if (!sameData) {
                                        fragment.adapter.setNewData(moduleKeys);
                                    } else {
                                        fragment.adapter.notifyDataSetChanged();
                                    }
                                }

                                // 今日作业提示
                                if (fragment.hostActivity != null) {
                                    TodayInfoBean todayInfo = homeBean.getTodayInfo();
                                    // The hint is considered only when the done and total counts
                                    // differ, for example 1 of 3. It is shown unless the date
                                    // stored under key_work_hint equals today's formatted date.
                                    if (todayInfo != null && todayInfo.getHomeworkDoneNum() != todayInfo.getHomeworkTotalNum()) {
                                        String today = AppUtils.formatDate(new Date());
                                        // The stored date is read from preferences only while the
                                        // fragment's cached copy is empty. An absent key reads as
                                        // an empty string.
                                        if (TextUtils.isEmpty(fragment.workHintDate)) {
                                            fragment.workHintDate = SpManager.getInstance().prefs.getString("key_work_hint", "");
                                        }
                                        boolean showHint = !today.equals(fragment.workHintDate);
                                        ((HomeActivity) fragment.hostActivity).setWorkHintVisible(showHint);
                                    } else {
                                        // When all homework is done, the fragment's showWorkHint
                                        // runs before the activity hint is hidden. A null
                                        // todayInfo only hides the hint.
                                        if (todayInfo != null
                                                && todayInfo.getHomeworkDoneNum() == todayInfo.getHomeworkTotalNum()) {
                                            fragment.showWorkHint();
                                        }
                                        ((HomeActivity) fragment.hostActivity).setWorkHintVisible(false);
                                    }
                                }
                            }

                            // The refresh spinner stops whether or not a bean arrived.
                            fragment.swipeRefreshLayout.setRefreshing(false);

                            // 弹窗队列
                            HomePopupQueue state = fragment.musicianStarter;
                            // The popup queue is restarted only when it is not running and has no
                            // dialog showing. Otherwise this refresh leaves the current popups
                            // alone.
                            RefreshState queue = (RefreshState) state.taskContext;
                            boolean running;
                            if (!queue.running) {
                                Dialog dialog = queue.currentDialog;
                                running = dialog != null && dialog.isShowing();
                            } else {
                                running = true;
                            }
                            if (running) {
                                Log.d("cwu", "running");
                            } else {
                                // A restart resets the index to -1 and forgets the current dialog.
                                // In repeat mode it clears the task list and queues the dialog
                                // task list; otherwise it queues the task list itself. Then start
                                // runs.
                                RefreshState popupQueue = (RefreshState) state.taskContext;
                                popupQueue.index = -1;
                                popupQueue.currentDialog = null;
                                if (popupQueue.repeatMode) {
                                    ((List) state.tasks).clear();
                                    Log.d("cwu", "repeat model");
                                    ((RefreshState) state.taskContext).dialogs = (List) state.dialogTasks;
                                } else {
                                    popupQueue.dialogs = (List) state.tasks;
                                }
                                ((RefreshState) state.taskContext).start();
                            }

                            // The check reads the fragment's bean, not this response's, so a
                            // failed refresh after an earlier success keeps the content visible.
                            // With no bean at all, pull-to-refresh is disabled and the stub is
                            // shown.
                            try {
                                if (fragment.homeBean != null) {
                                    fragment.swipeRefreshLayout.setEnabled(true);
                                    fragment.viewStub.setVisibility(View.GONE);
                                } else {
                                    fragment.swipeRefreshLayout.setEnabled(false);
                                    fragment.viewStub.setVisibility(View.VISIBLE);
                                    // The stub's text view is looked up and given its click
                                    // listener once, the first time the stub is needed.
                                    if (fragment.textView == null) {
                                        fragment.textView = (TextView) fragment.rootView.findViewById(2131297166);
                                        fragment.textView.setOnClickListener(new ViewClickListener(fragment));
                                    }
                                }
                            } catch (Throwable e) {
                                // Any error while switching between content and stub is printed
                                // and swallowed, so the loading flag below is still reset.
                                e.printStackTrace();
                            }
                        }

                        // Clearing the flag last re-enables loadHome, and this line is reached on
                        // both the view and no-view paths.
                        loading = false;
                    }
                });
    }

    /**
     * Does nothing for a guest user. Otherwise it posts the banner id on the IO scheduler and
     * observes the reply on the main thread.
     */
    public void markBannerAlerted(int bannerId) {
        if (!AppUtils.isLogin()) {
            return;
        }

        final HashMap<String, Object> params = new HashMap<>();
        params.put("bannerId", bannerId);
        RetrofitClient.getApiService().setBannerAlertFlag(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiDisposableObserver() {
                    @Override
                    public void onResult(Object obj) {
                        BaseResponse response = (BaseResponse) obj;
                    }
                });
    }

}
