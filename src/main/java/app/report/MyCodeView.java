package app.report;

/**
 * View side of the QR code page (MyCodeActivity), for AccountPresenter.
 */
public interface MyCodeView {
}
