/*
 * Holds a single int status named redStatus, 0 until set; no code here gives its values meaning.
 */
package com.normerex.cat_practice.bean;

public class ReadStatusBean {

    private int redStatus;

    public int getRedStatus() {
        return redStatus;
    }

    public void setRedStatus(int redStatus) {
        this.redStatus = redStatus;
    }

}
