/*
 * Carries an int bind flag and a jwtToken string; isBind reads the flag as true only when it
 * equals 1, and no getter returns the raw int.
 */
package com.normerex.cat_practice.bean;

public class BindInfoBean {

    private int isBind;

    private String jwtToken;

    public String getJwtToken() {
        return jwtToken;
    }

    public boolean isBind() {
        return 1 == isBind;
    }

    public void setIsBind(int isBind) {
        this.isBind = isBind;
    }

    public void setJwtToken(String jwtToken) {
        this.jwtToken = jwtToken;
    }
}
