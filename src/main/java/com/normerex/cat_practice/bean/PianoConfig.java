/*
 * Configuration of two nested arrays filled by Gson. The @SerializedName keys decide which JSON
 * entries fill the fields, not the field or accessor names. Renaming a field keeps loading
 * working, but changing a key string does not.
 */
package com.normerex.cat_practice.bean;

import com.google.gson.annotations.SerializedName;

public class PianoConfig {
    @SerializedName("pitchs_freqs_range")
    private float[][] freqRanges;
    @SerializedName("pitchs_statu_buffer_size")
    private int[][] statusCatch;

    public float[][] getFreqRanges() {
        return freqRanges;
    }

    public int[][] getStatusCatch() {
        return statusCatch;
    }

    public void setFreqRanges(float[][] freqRanges) {
        this.freqRanges = freqRanges;
    }

    public void setStatusCatch(int[][] statusCatch) {
        this.statusCatch = statusCatch;
    }
}
