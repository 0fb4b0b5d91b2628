/*
 * Builds a three-column grid of the user's favourite books for a popup and loads it page by page
 * through a ListResultPresenter. The page number lives in pageIndex, which is shared with the
 * load-more listener that advances it; the response callback appends each page, and bindMusic
 * resets the number. The click listener dismisses the popup set through attachPopup.
 */
package app.classroom.selector;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normerex.cat_practice.R;
import com.normerex.cat_practice.bean.MusicBean;
import com.normerex.cat_practice.module.classroom.more.MoreFavBooksAdapter;
import com.normerex.cat_practice.widget.NoDataView;

public class FavoriteBooksPanel implements SelectorPanel {
    public final Activity activity;
    public final View rootView;
    public final ViewGroup container;
    public PopupWindow popupWindow;
    public MoreFavBooksAdapter adapter;
    public NoDataView emptyView;

    public ListResultPresenter presenter;
    public MusicBean currentMusic;
    public int pageIndex = 1;

    public FavoriteBooksPanel(Activity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
        rootView = LayoutInflater.from(activity).inflate(R.layout.common_recycler_layout, container, false);
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        adapter = new MoreFavBooksAdapter(activity, 3);
        emptyView = new NoDataView(activity);
        emptyView.setText("您还没有收藏过乐谱哦");
        emptyView.setImage(R.drawable.empty_bg);
        adapter.emptyView = emptyView;
        adapter.setLoadingView(R.layout.loadmore_layout);
        // A separate listener instance from the item-click one below, both bound to this panel.
        adapter.loadMoreListener = new FavoriteBookClickListener(this, 0);
        adapter.loadMoreEnabled = true;
        recyclerView.setAdapter(adapter);
        adapter.onItemClickListener = new FavoriteBookClickListener(this, 1);
        presenter = new ListResultPresenter(new FavoriteBookResponseCallback(this));
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void bindMusic(MusicBean music) {
        // 同一本教材不重复加载
        if (currentMusic == null || music.getBookId() != currentMusic.getBookId()) {
            // Reached only with no current music or a different book id; the same book keeps its
            // loaded pages and currentMusic is not replaced.
            pageIndex = 1;
            adapter.clearData();
            adapter.notifyDataSetChanged();
            currentMusic = music;
            presenter.loadFavoriteBooks(pageIndex, 30);
        }

    }

    @Override
    public void attachPopup(PopupWindow popup) {
        popupWindow = popup;
        // The runnable is posted to the container's queue rather than run here, so it executes
        // after the current message finishes.
        container.post(new androidx.appcompat.widget.b_2(this));
    }
}
