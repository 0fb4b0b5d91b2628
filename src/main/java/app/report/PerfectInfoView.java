package app.report;

/**
 * View side of the profile form (PerfectInfoActivity), for AccountPresenter.
 */
public interface PerfectInfoView {
}
