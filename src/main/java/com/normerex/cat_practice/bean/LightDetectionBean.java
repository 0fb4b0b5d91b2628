/*
 * Holds one detection record, made of two long ids, a hardware serial number and a detect time,
 * with a getter and setter for each.
 */
package com.normerex.cat_practice.bean;

public class LightDetectionBean {

    private long id;
    private long userId;
    private String hardwareSerialNum;
    /**
     * Kept as a string; no time format is parsed or checked here.
     */
    private String detectTime;

    public String getDetectTime() {
        return detectTime;
    }

    public String getHardwareSerialNum() {
        return hardwareSerialNum;
    }

    public long getId() {
        return id;
    }

    public long getUserId() {
        return userId;
    }

    public void setDetectTime(String detectTime) {
        this.detectTime = detectTime;
    }

    public void setHardwareSerialNum(String hardwareSerialNum) {
        this.hardwareSerialNum = hardwareSerialNum;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
