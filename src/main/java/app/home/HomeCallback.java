/*
 * Declares three no-argument callbacks: logout, data refreshed and session changed.
 */
package app.home;

/**
 * 主页回调接口
 */
public interface HomeCallback {

    /**
     * 登出回调
     */
    void logout();


    void onDataRefreshed();

    void onSessionChanged();
}
