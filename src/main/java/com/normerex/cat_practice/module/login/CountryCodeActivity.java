/*
 * Shows a list of country dialling codes with alphabetic section titles and a letter side bar for
 * picking one. initViews wires the RecyclerView with a linear layout, an AZTitleDecoration and a
 * SideItemAdapter, then routes item clicks and side-bar letter changes to CountryCodeListener
 * instances created with this activity and tags 0 and 1. The code list is requested through
 * RetrofitClient on the io scheduler and delivered on the main thread to a CountryCodeConsumer
 * wrapping the LoginPresenter, for which this activity is the CountryCodeView. The close button
 * only finishes the activity.
 */
package com.normerex.cat_practice.module.login;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.normerex.cat_practice.R;
import com.normerex.cat_practice.base.BaseVActivity;
import com.normerex.cat_practice.http.RetrofitClient;
import com.normerex.cat_practice.widget.azlist.AZSideBarView;
import com.normerex.cat_practice.widget.azlist.AZTitleDecoration;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import u1.CountryCodeConsumer;
import u1.CountryCodeListener;
import u1.CountryCodeView;
import u1.LoginPresenter;

/**
 * 选择国际码
 * */
public class CountryCodeActivity extends BaseVActivity implements CountryCodeView {

    public Context context;

    public AZSideBarView sideBarView;

    public RecyclerView recyclerView;
    public SideItemAdapter sideItemAdapter;
    public LoginPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_country_code;
    }

    @Override
    public void initViews() {
        context = this;
        presenter = new LoginPresenter(this);
        recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        AZTitleDecoration itemDecoration = new AZTitleDecoration(new AZTitleDecoration.TitleAttributes(context));
        recyclerView.addItemDecoration(itemDecoration);
        sideBarView = findViewById(R.id.sb_view);

        sideItemAdapter = new SideItemAdapter(this);
        recyclerView.setAdapter(sideItemAdapter);

        // Both listeners receive this activity; the second constructor argument is the only thing
        // that differs between the item-click and letter-change listeners.
        sideItemAdapter.onItemClickListener = new CountryCodeListener(this, 0);

        sideBarView.setOnLetterChangeListener(new CountryCodeListener(this, 1));

        RetrofitClient.getApiService().getCountryCodeInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CountryCodeConsumer(presenter));
    }

    @OnClick({R.id.close})
    public void onViewClicked() {
        finish();
    }

}
