/*
 * Forwards each scroll event of the home list, after the base handling, to the fragment's header
 * holder so it can collapse or expand the header from the scroll offset.
 */
package app.home;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normerex.cat_practice.module.home.HomeFragment;

/**
 * 主页滚动事件监听器
 */
public class HomeScrollListener extends RecyclerView.OnScrollListener {

    public final HomeFragment fragment;

    public HomeScrollListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        fragment.headerHolder.updateScrollState(recyclerView);
    }

}
