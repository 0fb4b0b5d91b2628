package app.report;

/**
 * View side of the profile form (PerfectInfoActivity): the ViewHost that AccountPresenter holds.
 */
public interface PerfectInfoView extends ViewHost {
}
