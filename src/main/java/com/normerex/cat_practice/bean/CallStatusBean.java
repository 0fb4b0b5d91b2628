/*
 * Holds an assistant's call availability as two int codes, buttonType and callStatus, and two
 * strings, alertTxt and wxCode. The class gives the codes no meaning and checks no range.
 */
package com.normerex.cat_practice.bean;

/**
 @description 助教老师是否在线
 */
public class CallStatusBean {
    private String alertTxt;
    private int buttonType;
    private int callStatus;
    private String wxCode;

    public String getAlertTxt() {
        return alertTxt;
    }

    public int getButtonType() {
        return buttonType;
    }

    public int getCallStatus() {
        return callStatus;
    }

    public String getWxCode() {
        return wxCode;
    }

    public void setAlertTxt(String alertTxt) {
        this.alertTxt = alertTxt;
    }

    public void setButtonType(int buttonType) {
        this.buttonType = buttonType;
    }

    public void setCallStatus(int callStatus) {
        this.callStatus = callStatus;
    }

    public void setWxCode(String wxCode) {
        this.wxCode = wxCode;
    }
}
