/*
 * Three float arrays of thresholds, one for each segment kind. They are stored and returned by
 * reference, not copied, and are null until set. No length or value is checked here.
 */
package com.dorrirel.bean;

public class ThresholdsBean {
    private float[] multiple_chord_seg;
    private float[] non_chord_seg;
    private float[] single_chord_seg;

    public float[] getMultiple_chord_seg() {
        return this.multiple_chord_seg;
    }

    public float[] getNon_chord_seg() {
        return this.non_chord_seg;
    }

    public float[] getSingle_chord_seg() {
        return this.single_chord_seg;
    }

    public void setMultiple_chord_seg(float[] multiple_chord_seg) {
        this.multiple_chord_seg = multiple_chord_seg;
    }

    public void setNon_chord_seg(float[] non_chord_seg) {
        this.non_chord_seg = non_chord_seg;
    }

    public void setSingle_chord_seg(float[] single_chord_seg) {
        this.single_chord_seg = single_chord_seg;
    }
}
