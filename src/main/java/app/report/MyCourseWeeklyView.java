package app.report;

/**
 * 课程周报页（MyCourseWeeklyActivity），WeekReportPresenter 转回 MyCourseWeeklyActivity 使用。
 */
public interface MyCourseWeeklyView {
}
