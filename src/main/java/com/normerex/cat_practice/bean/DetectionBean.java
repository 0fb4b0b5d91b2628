/*
 * Holds a starting_pitch int and a two-dimensional float array pitchs_freq_rangs; the array is
 * stored and returned by reference, so a change made through one holder shows up for all.
 */
package com.normerex.cat_practice.bean;

public class DetectionBean {

    private int starting_pitch;
    private float[][] pitchs_freq_rangs;

    public float[][] getPitchs_freq_rangs() {
        return pitchs_freq_rangs;
    }

    public int getStarting_pitch() {
        return starting_pitch;
    }

    public void setPitchs_freq_rangs(float[][] pitchs_freq_rangs) {
        this.pitchs_freq_rangs = pitchs_freq_rangs;
    }

    public void setStarting_pitch(int starting_pitch) {
        this.starting_pitch = starting_pitch;
    }
}
