package app.report;

/**
 * View side of the weekly report page (MyCourseWeeklyActivity), for WeekReportPresenter.
 */
public interface MyCourseWeeklyView {
}
