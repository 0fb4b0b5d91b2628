/*
 * Each method takes the view first, together with a message, an info bean or task info. Each
 * returns at once without touching either argument, so calling any of them has no effect.
 */
package calibration;

import com.normerex.cat_practice.bean.CentralCInfoBean;
import com.normerex.cat_practice.bean.TaskInfoBean;
import com.normerex.cat_practice.module.centralc.CentralCContract;

/**
 * No-op handlers for the central C view callbacks.
 */
public final class CentralCViewActions {
    public static void showMessage(CentralCContract.View view, String msg) {
    }

    public static void showCentralCInfo(CentralCContract.View view, CentralCInfoBean bean) {
    }

    public static void showNotice(CentralCContract.View view, String msg) {
    }

    public static void showTaskInfo(CentralCContract.View view, TaskInfoBean taskInfo) {
    }

    public static void showWarning(CentralCContract.View view, String msg) {
    }

    public static void showStatus(CentralCContract.View view, String msg) {
    }
}
