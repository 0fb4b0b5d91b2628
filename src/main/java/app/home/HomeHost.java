package app.home;

/**
 * 首页宿主（HomeActivity），首页各 tab 持有它并转回 HomeActivity。
 */
public interface HomeHost {
}
