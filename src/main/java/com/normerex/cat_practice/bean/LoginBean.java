/*
 * Holds a login result, made of a token string and two int flags, each with a getter and setter
 * and no logic.
 */
package com.normerex.cat_practice.bean;

public class LoginBean {

    private String jwtToken;
    /**
     * Ints rather than booleans, defaulting to 0; the meaning of each value is set by whoever
     * fills them.
     */
    private int isRegister;
    private int needCompleteInfo;

    public int getIsRegister() {
        return isRegister;
    }

    public String getJwtToken() {
        return jwtToken;
    }

    public int getNeedCompleteInfo() {
        return needCompleteInfo;
    }

    public void setIsRegister(int isRegister) {
        this.isRegister = isRegister;
    }

    public void setJwtToken(String jwtToken) {
        this.jwtToken = jwtToken;
    }

    public void setNeedCompleteInfo(int needCompleteInfo) {
        this.needCompleteInfo = needCompleteInfo;
    }
}
