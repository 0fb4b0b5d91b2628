package app.report;

/**
 * 周报列表视图（WeekListFragment），WeekReportPresenter 转回 WeekListFragment 使用。
 */
public interface ModelUnzipHelper {
}
