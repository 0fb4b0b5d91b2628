/*
 * Pairs a pitch with an led number as two mutable ints.
 */
package com.dorrirel.bean;

public class LightInfo {
    private int led;
    private int pitch;

    /**
     * Takes pitch first and led second, so LightInfo(60, 3) sets pitch to 60 and led to 3.
     */
    public LightInfo(int pitch, int led) {
        this.pitch = pitch;
        this.led = led;
    }

    public int getLed() {
        return this.led;
    }

    public int getPitch() {
        return this.pitch;
    }

    public void setLed(int led) {
        this.led = led;
    }

    public void setPitch(int pitch) {
        this.pitch = pitch;
    }
}
