package app.classroom.selector;

import com.normerex.cat_practice.bean.BookBean;
import com.normerex.cat_practice.bean.MusicBean;

import java.util.List;

/**
 * 提供列表数据加载的回调接口。
 * 该接口定义了在加载图书和音乐列表后调用的回调方法。
 */
public interface ListResultCallback {

    /**
     * 当图书列表加载完成时调用此方法。
     *
     * @param books 图书列表，包含 BookBean 对象。
     */
    void onBooksLoaded(List<BookBean> books);

    /**
     * 当音乐列表加载完成时调用此方法。
     *
     * @param music 音乐列表，包含 MusicBean 对象。
     */
    void onMusicLoaded(List<MusicBean> music);
}
