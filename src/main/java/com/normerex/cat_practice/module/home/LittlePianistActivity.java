/*
 * Sets up a two-column grid and a login bar for the pianist screen. initViews configures the grid,
 * subscribes on the main thread to EventBean events from the shared RxBus subject, and requests
 * the pianist list from the API on an io thread; both subscriptions are bound to ON_DESTROY
 * through AutoDispose, so they end with the activity. refreshLoginLayout toggles the login bar
 * from the login state. Back and login clicks arrive in onViewClicked, wired by the generated
 * ViewBinding class.
 */
package com.normerex.cat_practice.module.home;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.camera.core.impl.d_2;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.normerex.cat_practice.R;
import com.normerex.cat_practice.base.BaseVActivity;
import com.normerex.cat_practice.base.SpaceItemDecoration;
import com.normerex.cat_practice.bean.EventBean;
import com.normerex.cat_practice.http.RetrofitClient;
import com.normerex.cat_practice.module.home.adapter.LittlePianistAdapter;
import com.normerex.cat_practice.utils.AppUtils;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import bus.RxBus;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import app.home.PianistsConsumer;
import io.reactivex.subjects.Subject;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.util2.SpManager;

@SuppressLint("NonConstantResourceId")
public class LittlePianistActivity extends BaseVActivity {
    @BindView(R.id.recycler_musician)
    public RecyclerView recyclerMusician;
    @BindView(R.id.layout_login)
    public RelativeLayout layoutLogin;
    public LittlePianistAdapter pianistAdapter;

    public static final int DEFAULT_TYPE = 0;


    @Override
    public int getLayoutId() {
        return R.layout.activity_little_pianist;
    }

    @Override
    public void initViews() {
        // Two columns per row, with padding_normal spacing added by the decoration.
        recyclerMusician.setLayoutManager(new GridLayoutManager(this, 2));
        SpaceItemDecoration decoration = new SpaceItemDecoration((int) getResources().getDimension(R.dimen.padding_normal));
        recyclerMusician.addItemDecoration(decoration);
        // The bus and network subscriptions that follow both end at ON_DESTROY, so neither result
        // reaches a destroyed activity.
        pianistAdapter = new LittlePianistAdapter(this, 2);

        //监听事件总线上的EventBean事件
        ((ObservableSubscribeProxy) ((Subject) RxBus.getInstance().subject)
                .ofType(EventBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY))))
                .subscribe(new d_2(this));
        ((ObservableSubscribeProxy) RetrofitClient.getApiService().getPianists()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY))))
                .subscribe(new PianistsConsumer(this));
    }

    /**
     * Visibility depends only on AppUtils.isLogin: GONE when logged in, VISIBLE otherwise.
     */
    public final void refreshLoginLayout() {
        String loginSource = SpManager.getInstance().getString("login_from_name", "");
        if (AppUtils.isLogin()) {
            layoutLogin.setVisibility(View.GONE);
        } else {
            layoutLogin.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.img_back, R.id.img_login})
    public void onViewClicked(View view) {
        // Only img_back and img_login are bound to this method, so any other id falls through with
        // no action.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_login:
                // Passes this screen's title label and false to the login check.
                app.util2.AppUtils.checkLoginAndRedirect(this, "小小钢琴家", false);
                break;
        }
    }
}
