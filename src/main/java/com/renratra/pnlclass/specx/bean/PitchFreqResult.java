/*
 * Mutable holder for one pitch reading: the detected pitch, the measured frequency, a reference
 * frequency, two progress values and a status code. Nothing here computes or checks these values.
 * The status is meant to hold one of the STATUS_ constants.
 */
package com.renratra.pnlclass.specx.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PitchFreqResult {

    /**
     * STATUS_ERROR is the only negative code; the other six run from 0 to 5 without gaps.
     */
    public static final int STATUS_ERROR = -1;
    public static final int STATUS_OK = 0;
    public static final int STATUS_SMALL = 1;
    public static final int STATUS_LARGE = 2;
    public static final int STATUS_UNKNOWN = 3;
    public static final int STATUS_TOO_SMALL = 4;
    public static final int STATUS_TOO_LARGE = 5;

    /**
     * Source retention means the annotation is dropped from compiled classes. It lists no allowed
     * values, so it only marks fields and does not limit what setStatus accepts.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {
    }

    /**
     * 音高
     */
    private int pitch;

    /**
     * 频率
     */
    private float freq;

    /**
     * 标准值 频率
     */
    private float standFreq;

    private float progress;

    private float indexProgress;

    /**
     * Defaults to 0, which equals STATUS_OK until setStatus is called.
     */
    private @Status int status;

    public float getFreq() {
        return freq;
    }

    public float getIndexProgress() {
        return indexProgress;
    }

    public int getPitch() {
        return pitch;
    }

    public float getProgress() {
        return progress;
    }

    public float getStandFreq() {
        return standFreq;
    }

    public int getStatus() {
        return status;
    }

    public void setFreq(float freq) {
        this.freq = freq;
    }

    public void setIndexProgress(float indexProgress) {
        this.indexProgress = indexProgress;
    }

    public void setPitch(int pitch) {
        this.pitch = pitch;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void setStandFreq(float standFreq) {
        this.standFreq = standFreq;
    }

    /**
     * Any int is stored as given, including values outside the STATUS_ range.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Prints the raw status number, not the constant's name.
        return "PitchFreqResult{" +
                "pitch=" + pitch +
                ", freq=" + freq +
                ", standFreq=" + standFreq +
                ", progress=" + progress +
                ", indexProgress=" + indexProgress +
                ", status=" + status +
                '}';
    }

}
