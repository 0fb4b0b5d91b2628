/*
 * Serializable pair of an int mode and a Bluetooth string. The constructor sets both fields, and
 * setters can change either later.
 */
package com.dorrirel.bean;

import java.io.Serializable;

public class ReceiveModeBean implements Serializable {
    private int mode;
    private String bluetooth;

    public ReceiveModeBean(int mode, String bluetooth) {
        this.mode = mode;
        this.bluetooth = bluetooth;
    }

    public String getBluetooth() {
        return this.bluetooth;
    }

    public int getMode() {
        return this.mode;
    }

    public void setBluetooth(String bluetooth) {
        this.bluetooth = bluetooth;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
