package app.report;

/**
 * 完善资料页（PerfectInfoActivity），AccountPresenter 持有，SaveInfoObserver 转回 PerfectInfoActivity 使用。
 */
public interface ViewHost {
}
