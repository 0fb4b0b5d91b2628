/*
 * Wraps one int array and prints it readably in toString.
 */
package com.normerex.cat_practice.bean;

import java.util.Arrays;

public class PianoThresholdBean {
    private int[] pianoThreshold;

    public int[] getPianoThreshold() {
        return pianoThreshold;
    }

    public void setPianoThreshold(int[] pianoThreshold) {
        this.pianoThreshold = pianoThreshold;
    }

    @Override
    public String toString() {
        // With {3, 5} this yields PianoThresholdBean{pianoThreshold=[3, 5]}. A null array prints
        // as pianoThreshold=null, because Arrays.toString accepts null.
        final StringBuilder sb = new StringBuilder();
        sb.append("PianoThresholdBean{");
        sb.append("pianoThreshold=").append(Arrays.toString(pianoThreshold));
        sb.append('}');
        return sb.toString();
    }
}
