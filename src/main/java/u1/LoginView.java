package u1;

/**
 * 验证码登录页（LoginVActivity、SplashLoginActivity）给 LoginPresenter 的回调。
 */
public interface LoginView {
    /**
     * The code was sent: lock the resend button for 60 s.
     */
    void startCountDown();

    void closeActivity();

    /**
     * The page that asked for the login, kept as the login entrance for analytics.
     */
    String getFormPageName();

    /**
     * Logged in, but the profile must be completed first.
     */
    void toPerfectInfo();
}
