/*
 * Callbacks that the account presenter and its observers use to push user, combo, reload and
 * unregister results to a screen.
 */
package app.report;

import com.normerex.cat_practice.bean.LogoutBean;
import com.normerex.cat_practice.bean.MyComboInfo;
import com.normerex.cat_practice.bean.UserBean;

public interface AccountView {
    void showUserInfo(UserBean userBean);
    void reloadData();
    void showComboInfo(MyComboInfo comboInfo);
    void onUnregisterSuccess(LogoutBean result);
}
