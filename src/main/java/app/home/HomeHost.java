package app.home;

/**
 * Host of the home page fragments (HomeActivity).
 */
public interface HomeHost {
}
