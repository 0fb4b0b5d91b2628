package u1;

/**
 * 国际码选择页，LoginPresenter 把国家列表交给它（CountryCodeActivity）。
 */
public interface CountryCodeView {
}
