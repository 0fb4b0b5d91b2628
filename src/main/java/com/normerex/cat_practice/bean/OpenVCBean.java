/*
 * Holds one URL to open, with a single getter and setter.
 */
package com.normerex.cat_practice.bean;

public class OpenVCBean {

    private String openUrl;

    public String getOpenUrl() {
        return openUrl;
    }

    public void setOpenUrl(String openUrl) {
        this.openUrl = openUrl;
    }
}
