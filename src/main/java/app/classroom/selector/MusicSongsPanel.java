/*
 * Shows the pieces of the current music's book as a vertical list in a popup, without paging.
 * bindMusic clears the list, stores the current music and asks a MusicPresenter for the book's
 * list. MusicResponseHandler then fills the adapter and calls scrollToSelected to bring the
 * current piece into view.
 */
package app.classroom.selector;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.music.detail.MusicPresenter;
import app.util2.RecyclerScrollHelper;
import com.normerex.cat_practice.R;
import com.normerex.cat_practice.bean.MusicBean;
import com.normerex.cat_practice.module.classroom.more.MoreMusicSongsAdapter;
import com.normerex.cat_practice.widget.NoDataView;

public class MusicSongsPanel implements SelectorPanel {
    public final Activity activity;
    public final View rootView;
    public final ViewGroup container;

    public RecyclerView recyclerView;

    public PopupWindow popupWindow;

    public MoreMusicSongsAdapter adapter;

    public NoDataView emptyView;

    /**
     * Set by bindMusic; MusicResponseHandler compares ids against it.
     */
    public MusicBean currentMusic;

    public MusicPresenter presenter;

    public MusicSongsPanel(Activity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
        rootView = LayoutInflater.from(activity).inflate(R.layout.common_recycler_layout, container, false);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new MoreMusicSongsAdapter(activity, true);
        emptyView = new NoDataView(activity);
        emptyView.setText("暂无教材");
        emptyView.setImage(R.drawable.empty_bg);
        adapter.emptyView = emptyView;
        recyclerView.setAdapter(adapter);
        adapter.onItemClickListener = new androidx.camera.core.impl.d_2(this);
        presenter = new MusicPresenter(new MusicResponseHandler(this));
    }

    @Override
    public View getView() {
        return rootView;
    }


    @Override
    public void bindMusic(MusicBean music) {
        // Unlike the favourite-books panel, every call reloads, even for the same book.
        adapter.clearData();
        adapter.notifyDataSetChanged();
        this.currentMusic = music;
        presenter.loadMusicList(music.getBookId(), 0, 20);
    }

    @Override
    public void attachPopup(PopupWindow popup) {
        this.popupWindow = popup;
        // Posted to the container's queue, so it runs after the current message completes.
        container.post(new androidx.appcompat.widget.b_2(this));
    }

    public static void scrollToSelected(MusicSongsPanel thi, int position) {
        int itemCount = thi.recyclerView.getChildCount();
        // Used as the middle offset when no rows are attached yet.
        int middlePosition = 2;
        if (itemCount != 0) {
            int mod = itemCount % 2;
            int div = itemCount / 2;
            // Middle index of the attached rows: 7 rows give 3, and 6 rows give 2.
            middlePosition = (mod == 0) ? div - 1 : div;
        }
        int p;
        // Subtracts the middle offset, floored at 0: with 7 rows attached, position 10 gives 7 and
        // position 2 gives 0.
        if (position <= middlePosition) {
            p = 0;
        } else {
            p = position - middlePosition;
        }
        // 第一步快速定位到可见位置
        thi.recyclerView.scrollToPosition(p);
        // 第二步交由 RecyclerScrollHelper 调整到该位置
        RecyclerScrollHelper.scrollToPosition(thi.recyclerView, p);
    }
}
