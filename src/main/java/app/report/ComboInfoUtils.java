/*
 * Holds a static helper that takes an AccountView and its MyComboInfo.
 */
package app.report;

import com.normerex.cat_practice.bean.MyComboInfo;

public final class ComboInfoUtils {

    public static void bindComboInfo(AccountView view, MyComboInfo comboInfo) {
    }

}
