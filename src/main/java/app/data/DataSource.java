package app.data;

/**
 * 数据源接口
 */
public interface DataSource<T> {
    /**
     * 数据源内元素个数
     */
    int getCount();

    /**
     * 获得某一位置的数据
     */
    T getItem(int position);
}
