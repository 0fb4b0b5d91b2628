/*
 * Lists recently practised pieces in a popup, loading them 30 at a time through a
 * ListResultPresenter. Pages gather in musicList, which RecentMusicResponseCallback appends to and
 * hands whole to the adapter, while the load-more listener advances pageIndex. bindMusic resets
 * both and reloads. The item-click listener reads currentMusic to skip the piece already shown and
 * dismisses the popup set by attachPopup.
 */
package app.classroom.selector;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.RecyclerScrollHelper;
import com.normerex.cat_practice.R;
import com.normerex.cat_practice.bean.MusicBean;
import com.normerex.cat_practice.module.classroom.more.MoreMusicSongsAdapter;
import com.normerex.cat_practice.widget.NoDataView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecentMusicPanel 是一个用于展示最近音乐的面板类，实现了 SelectorPanel 接口。
 * 负责显示最近练习的音乐列表并提供交互功能。
 */
public class RecentMusicPanel implements SelectorPanel {

    public final Activity activity;  // Activity 引用
    public final View rootView;     // 根视图
    public final ViewGroup container; // 容器视图

    public RecyclerView recyclerView; // 显示音乐列表的 RecyclerView
    public PopupWindow popupWindow;   // 弹出窗口

    public MoreMusicSongsAdapter adapter; // 适配器管理音乐列表
    public NoDataView emptyView;          // 空视图
    public ListResultPresenter presenter;    // 音乐数据的 presenter

    public MusicBean currentMusic;        // 当前音乐
    public int pageIndex = 1;             // 当前页码
    /**
     * Holds every loaded page in order, so the positions the callback computes are indexes into
     * the full list; only bindMusic clears it.
     */
    public final List<MusicBean> musicList = new ArrayList<>(); // 音乐列表

    /**
     * RecentMusicPanel 构造函数。
     *
     * @param activity  活动实例
     * @param container 容器视图
     */
    public RecentMusicPanel(final Activity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;

        // 初始化根视图
        rootView = LayoutInflater.from(activity).inflate(R.layout.common_recycler_layout, container, false);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        // 初始化 adapter 和空视图
        adapter = new MoreMusicSongsAdapter(activity);
        emptyView = new NoDataView(activity);
        emptyView.setText("您还没有练习记录哦");
        emptyView.setImage(R.drawable.empty_bg);
        adapter.emptyView = emptyView;  // 设置空视图
        adapter.setLoadingView(R.layout.loadmore_layout); // 设置加载更多布局
        // Fires once for each next page and pre-increments pageIndex before asking for it.
        adapter.loadMoreListener = new RecentMusicClickListener(this, 0); // 设置加载更多监听
        adapter.loadMoreEnabled = true; // 启用加载更多
        recyclerView.setAdapter(adapter);

        // 设置列表项点击事件监听器
        adapter.onItemClickListener = new RecentMusicClickListener(this, 1);

        // 初始化 presenter，传递响应处理器
        presenter = new ListResultPresenter(new RecentMusicResponseCallback(this));
    }

    /**
     * 获取当前视图。
     *
     * @return 视图
     */
    @Override
    public View getView() {
        return rootView;
    }

    /**
     * Same arithmetic as in MusicSongsPanel: the target is position minus the middle index of the
     * attached rows, floored at 0. With 5 rows attached the middle is 2, so position 6 scrolls to
     * 4.
     */
    public static void scrollToSelected(RecentMusicPanel thi, int position) {
        int itemCount = thi.recyclerView.getChildCount();
        int middlePosition = 2;
        if (itemCount != 0) {
            int mod = itemCount % 2;
            int div = itemCount / 2;
            middlePosition = (mod == 0) ? div - 1 : div;
        }
        int p;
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

    /**
     * 绑定音乐数据。
     *
     * @param music 当前音乐
     */
    @Override
    public void bindMusic(MusicBean music) {
        // Always reloads from page 1, whichever music is given.
        pageIndex = 1;
        // Must be cleared together with the adapter, or the next setNewData would bring back rows
        // from the previous load.
        musicList.clear();
        adapter.clearData();
        adapter.emptyView = emptyView;
        adapter.notifyDataSetChanged();
        currentMusic = music;  // 设置当前展示的音乐
        // currentMusic is set before the request so that the callback can match ids against it.
        presenter.loadRecentMusic(pageIndex, 30);  // 请求数据
    }

    /**
     * 设置弹出窗口。
     *
     * @param popup 弹出窗口
     */
    @Override
    public void attachPopup(PopupWindow popup) {
        popupWindow = popup;
        container.post(new androidx.appcompat.widget.b_2(this));
    }
}
