package app.classroom.selector;

import android.view.View;
import android.widget.PopupWindow;

import com.normerex.cat_practice.bean.MusicBean;

/**
 * 选择面板接口，定义了音乐选择面板的基本操作。
 * 提供获取视图、绑定音乐数据和关联弹出窗口的功能。
 */
public interface SelectorPanel {

    /**
     * 获取音乐选择面板的根视图。
     *
     * @return 返回音乐选择面板的 View 对象。
     */
    View getView();

    /**
     * 绑定要显示的音乐数据到面板上。
     *
     * @param music 需要显示的 MusicBean 对象，包含音乐的相关信息。
     */
    void bindMusic(MusicBean music);

    /**
     * 关联弹出窗口。
     *
     * @param popup 弹出窗口对象，用于显示音乐选择面板。
     */
    void attachPopup(PopupWindow popup);
}
