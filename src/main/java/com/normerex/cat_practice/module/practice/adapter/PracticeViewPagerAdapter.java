/*
 * Builds the three pages of the practice room's pager, each a RecyclerView filled from the shared
 * playBean. Page 0 lists recent music vertically, page 1 lists recent books in a horizontal row,
 * and page 2 lists favorite books in a horizontal row. The two book pages cap their lists at
 * maxItems, convert books to materials, and keep their adapters in public fields. Every page gets
 * a NoDataView as its empty view and a PracticeItemClickListener holding this adapter and the page
 * position. Nothing is built when playBean is null.
 */
package com.normerex.cat_practice.module.practice.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.normerex.cat_practice.bean.BookBean;
import com.normerex.cat_practice.bean.MaterialBean;
import com.normerex.cat_practice.bean.PlayBean;
import com.normerex.cat_practice.module.book.BookAdapter;
import com.normerex.cat_practice.module.music.MusicAdapter;
import com.normerex.cat_practice.utils.AppUtils;
import com.normerex.cat_practice.widget.NoDataView;

import java.util.ArrayList;
import java.util.List;

import app.practice.listener.PracticeItemClickListener;
import practice.PracticeRoomPresenter;

public class PracticeViewPagerAdapter extends PagerAdapter {

    public final PlayBean playBean;

    public final PracticeRoomPresenter itemListener;
    public final PracticeRoomAdapter.PracticeTabListener tabListener;
    public BookAdapter recentAdapter;
    public BookAdapter favoriteAdapter;
    /**
     * Item cap for the book pages; PracticeRoomAdapter passes its columnCount here.
     */
    public int maxItems;

    public PracticeViewPagerAdapter(PlayBean playBean, PracticeRoomPresenter itemListener, PracticeRoomAdapter.PracticeTabListener tabListener, int maxItems) {
        this.playBean = playBean;
        this.itemListener = itemListener;
        this.tabListener = tabListener;
        this.maxItems = maxItems;
    }

    @Override
    public int getCount() {
        // Fixed at three pages, matching the three titles PracticeRoomAdapter sets on the tab
        // strip.
        return 3;
    }

    @Override
    public boolean isViewFromObject(@NonNull View arg0, @NonNull Object arg1) {
        // Each page's RecyclerView is its own key, so identity comparison is enough.
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Context context = container.getContext();
        RecyclerView recyclerView = new RecyclerView(context);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        recyclerView.setLayoutParams(layoutParams);

        if (playBean != null) {
            NoDataView noDataView = new NoDataView(context);
            // Each page gets its own empty view with the no-practice message; page 2 replaces the
            // text with its own.
            noDataView.setText("您最近没有练琴哦，快去练琴吧~");

            // Page 0 passes the recent music list as is, with no maxItems cap.
            if (position == 0) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                recyclerView.setLayoutManager(layoutManager);

                MusicAdapter rcrAdapter = new MusicAdapter(context, 101);
                rcrAdapter.emptyView = noDataView;
                rcrAdapter.loadingView = null;
                rcrAdapter.notifyDataSetChanged();
                rcrAdapter.setNewData(playBean.getLastTrainMusicList());
                rcrAdapter.onItemClickListener = new PracticeItemClickListener(this, position);
                recyclerView.setAdapter(rcrAdapter);
            }
            if (position == 1) {
                // Page 1 builds a BookAdapter of type 101 with the presenter.
                LinearLayoutManager practiceLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                recyclerView.setLayoutManager(practiceLayoutManager);

                recentAdapter = new BookAdapter(context, 101, itemListener);
                recentAdapter.emptyView = noDataView;
                recentAdapter.loadingView = null;
                recentAdapter.notifyDataSetChanged();
                ArrayList<BookBean> bookBeans = playBean.getLastTrainBookList();
                List<MaterialBean> recentMaterials;
                // show at most maxItems books
                if (bookBeans == null) {
                    recentMaterials = new ArrayList<>();
                } else if (bookBeans.size() > maxItems) {
                    recentMaterials = AppUtils.bookToMaterials(bookBeans.subList(0, maxItems));
                } else {
                    recentMaterials = AppUtils.bookToMaterials(bookBeans);
                }
                recentAdapter.setNewData(recentMaterials);
                // The listener receives this adapter and the page index, so the same listener
                // class serves all three pages.
                recentAdapter.onItemClickListener = new PracticeItemClickListener(this, position);
                recyclerView.setAdapter(recentAdapter);
            }
            if (position == 2) {
                noDataView.setText("您还没有收藏过曲目和教材");
                LinearLayoutManager favoritesLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                recyclerView.setLayoutManager(favoritesLayoutManager);

                // Page 2 builds a BookAdapter of type 103 with the presenter.
                favoriteAdapter = new BookAdapter(context, 103, itemListener);
                favoriteAdapter.emptyView = noDataView;
                favoriteAdapter.loadingView = null;
                favoriteAdapter.notifyDataSetChanged();

                // Starts empty, so a missing favorites object still passes an empty list rather
                // than null.
                List<MaterialBean> favoritesMaterials = new ArrayList<>();
                if (playBean.getMyFavorite() != null) {
                    List<BookBean> bookListBeans = playBean.getMyFavorite().getBookList();
                    List<BookBean> favoriteBookBeans = new ArrayList<>();
                    if (bookListBeans == null) {
                        favoritesMaterials = new ArrayList<>();
                    } else if (bookListBeans.size() > maxItems) {
                        favoritesMaterials = AppUtils.bookToMaterials(bookListBeans.subList(0, maxItems));
                    } else {
                        favoritesMaterials = AppUtils.bookToMaterials(bookListBeans);
                    }
                }
                favoriteAdapter.setNewData(favoritesMaterials);
                favoriteAdapter.onItemClickListener = new PracticeItemClickListener(this, position);
                recyclerView.setAdapter(favoriteAdapter);
            }

            // The page is attached only when playBean exists; the returned view is the page key
            // either way.
            container.addView(recyclerView);
        }
        return recyclerView;
    }
}
