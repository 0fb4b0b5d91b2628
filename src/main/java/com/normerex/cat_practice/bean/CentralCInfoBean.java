/*
 * Holds four numeric settings in one Serializable object and renders them as JSON-style text in
 * toString. Its fixed serialVersionUID keeps saved instances readable as long as the field set
 * stays compatible.
 */
package com.normerex.cat_practice.bean;

import java.io.Serializable;

public class CentralCInfoBean implements Serializable {

    private static final long serialVersionUID = 5059869352583332775L;

    /**
     * 中心C开关
     */
    private int centerCSwitch;

    /**
     * 题本校验状态
     */
    private int checkStatus;

    /**
     * 音频切片长度
     */
    private int dataSliceLength;

    /**
     * 频偏缩放因子
     */
    private float freqOffsetScale;

    public int getCenterCSwitch() {
        return centerCSwitch;
    }

    public int getCheckStatus() {
        return checkStatus;
    }

    public int getDataSliceLength() {
        return dataSliceLength;
    }

    /**
     * Stored as float, so a value such as 0.1 is kept only approximately.
     */
    public float getFreqOffsetScale() {
        return freqOffsetScale;
    }

    public void setCenterCSwitch(int centerCSwitch) {
        this.centerCSwitch = centerCSwitch;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }

    public void setDataSliceLength(int dataSliceLength) {
        this.dataSliceLength = dataSliceLength;
    }

    public void setFreqOffsetScale(float freqOffsetScale) {
        this.freqOffsetScale = freqOffsetScale;
    }

    /**
     * Writes the four fields in the order centerCSwitch, dataSliceLength, freqOffsetScale,
     * checkStatus, with numbers unquoted; for example 1, 320, 1.5f and 0 give {"centerCSwitch":1,
     * "dataSliceLength":320, "freqOffsetScale":1.5,"checkStatus":0}.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{\"centerCSwitch\":");
        sb.append(this.centerCSwitch);
        sb.append(", \"dataSliceLength\":");
        sb.append(this.dataSliceLength);
        sb.append(", \"freqOffsetScale\":");
        sb.append(this.freqOffsetScale);
        sb.append(",\"checkStatus\":");
        sb.append(this.checkStatus);
        sb.append("}");
        return sb.toString();
    }
}
