package app.report;

/**
 * View side of one weekly report list (WeekListFragment), for WeekReportPresenter.
 */
public interface ModelUnzipHelper {
}
