package com.luck.picture.lib;

import android.view.View;

import com.normerex.cat_practice.bean.MaterialBean;
import com.normerex.cat_practice.http.RetrofitClient;
import com.normerex.cat_practice.module.book.BookAdapter;

import java.util.HashMap;

import app.dialog.MessageDialog;
import app.presenter.BookListPresenter;
import app.presenter.ResultObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Compiler-made click handler of the recent-books delete dialog (it only shares the package name
 * with PictureSelector): the dialog closes and the book leaves the recent list; the page shows the
 * result and loads the list again.
 */
public final class d_2 implements View.OnClickListener {
    public final BookAdapter adapter;
    public final MessageDialog dialog;
    public final MaterialBean item;

    public d_2(BookAdapter adapter, MessageDialog dialog, MaterialBean item) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        BookListPresenter presenter = adapter.presenter;
        // Without a presenter no page waits for the result, so nothing is sent.
        if (presenter != null) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("bookId", item.getId());
            RetrofitClient.getApiService().delBookRecently(params).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResultObserver(presenter, false));
        }
    }
}
