/*
 * Takes the country-code list response, flattens its letter groups into one list in the server's
 * order, and replaces the country-code page's list with it.
 */
package u1;

import com.normerex.cat_practice.bean.CountryCodeBean;
import com.normerex.cat_practice.bean.CountryCodeResp;
import com.normerex.cat_practice.http.BaseResponse;
import com.normerex.cat_practice.module.login.CountryCodeActivity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * 国际码列表请求的结果：按字母分组展开后交给国际码页的列表。
 */
public final class CountryCodeConsumer implements Consumer<Object> {
    public final LoginPresenter presenter;

    public CountryCodeConsumer(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object o) {
        BaseResponse<List<CountryCodeResp>> response = (BaseResponse<List<CountryCodeResp>>) o;
        // A failed response, or one with a null result, leaves the current list unchanged.
        if (!response.isSuccess() || response.getResult() == null) {
            return;
        }
        List<CountryCodeBean> codes = new ArrayList<>();
        for (CountryCodeResp group : response.getResult()) {
            if (group.getComboList() != null) {
                // Example: a group A with two entries and a group B with one give three rows; a
                // group whose list is null adds none.
                codes.addAll(group.getComboList());
            }
        }
        ((CountryCodeActivity) presenter.countryCodeView).sideItemAdapter.setNewData(codes);
    }
}
