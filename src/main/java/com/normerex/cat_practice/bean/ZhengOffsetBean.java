/*
 * Wraps a single int status value; unlike the other beans here, it does not implement
 * Serializable.
 */
package com.normerex.cat_practice.bean;

/**
 * description: 校正误差key值
 */
public class ZhengOffsetBean {
    private int zhengOffsetStatus;//校正误差key值

    public int getZhengOffsetStatus() {
        return zhengOffsetStatus;
    }

    public void setZhengOffsetStatus(int zhengOffsetStatus) {
        this.zhengOffsetStatus = zhengOffsetStatus;
    }
}
