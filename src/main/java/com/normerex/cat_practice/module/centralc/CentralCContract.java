package com.normerex.cat_practice.module.centralc;

import androidx.lifecycle.LifecycleOwner;

import com.normerex.cat_practice.bean.CentralCInfoBean;
import com.normerex.cat_practice.bean.TaskInfoBean;

/**
 * View side of the central C calibration contract. It extends LifecycleOwner so the presenter can
 * hand this screen's lifecycle to loadCentralCInfo.
 */
public interface CentralCContract {
    interface View extends LifecycleOwner{
    /**
     * 显示中央C校准信息
     * @param centralCInfoBean 中央C校准信息
     */
    void showCentralCInfo(CentralCInfoBean centralCInfoBean);

    /**
     * 显示错误信息
     *
     * @param msg 错误信息
     */
    void showError(String msg);

    /**
     * 显示警告信息
     *
     * @param msg 警告信息
     */
    void showWarning(String msg);

    /**
     * 保存成功
     *
     * @param result 成功信息
     */
    void onSaveSucceed(String result);

    /**
     * 保存失败
     *
     * @param reason 失败原因
     */
    void onSaveFailed(String reason);

    /**
     * 显示任务信息
     * @param taskInfo 任务信息
     */
    void showTaskInfo(TaskInfoBean taskInfo);
}
}
