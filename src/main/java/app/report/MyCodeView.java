package app.report;

/**
 * 我的二维码页（MyCodeActivity），AccountPresenter 持有，QrCodeObserver 转回 MyCodeActivity 使用。
 */
public interface MyCodeView {
}
