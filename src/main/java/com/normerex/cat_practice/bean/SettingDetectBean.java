/*
 * Carries piano detection settings as a raw JSON string plus an int status code; the JSON is
 * stored unparsed here, so callers must parse it themselves.
 */
package com.normerex.cat_practice.bean;

public class SettingDetectBean {
    private String pianoAlgJson; //钢琴检测项，json字符串

    private int pianoStatus;//1  android检测，//4 ios检测

    public String getPianoAlgJson() {
        return pianoAlgJson;
    }

    public int getPianoStatus() {
        return pianoStatus;
    }

    public void setPianoAlgJson(String pianoAlgJson) {
        this.pianoAlgJson = pianoAlgJson;
    }

    public void setPianoStatus(int pianoStatus) {
        this.pianoStatus = pianoStatus;
    }
}
