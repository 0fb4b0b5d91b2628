package app.home;

/**
 * View side of the home page (HomeFragment), handed to HomeDataLoader.loadHome.
 */
public interface HomeView {
}
