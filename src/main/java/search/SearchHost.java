package search;

/**
 * 搜索页（SearchActivity），搜索结果 fragment 持有它并转回 SearchActivity。
 */
public interface SearchHost {
}
