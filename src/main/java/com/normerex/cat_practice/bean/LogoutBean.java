/*
 * Wraps a single int musicLabel, default 0, with a getter and setter.
 */
package com.normerex.cat_practice.bean;

public class LogoutBean {

    private int musicLabel;

    public int getMusicLabel() {
        return musicLabel;
    }

    public void setMusicLabel(int musicLabel) {
        this.musicLabel = musicLabel;
    }
}
