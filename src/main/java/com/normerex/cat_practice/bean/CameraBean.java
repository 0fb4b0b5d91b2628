/*
 * Carries one public boolean, isStopAnalyzer, set by the constructor but still writable directly.
 */
package com.normerex.cat_practice.bean;

public class CameraBean {

    public boolean isStopAnalyzer;

    public CameraBean(boolean isStopAnalyzer) {
        this.isStopAnalyzer = isStopAnalyzer;

    }
}
