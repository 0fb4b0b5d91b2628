package app.home;

/**
 * Presenter of the home page (HomeDataLoader).
 */
public interface HomePresenter {
}
