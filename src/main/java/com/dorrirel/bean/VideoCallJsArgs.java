/*
 * Argument bag with the same fields and accessors as CallJsResultArgs except openUrl. It reuses
 * that class's TaskBean for the task list, so the TaskBean nested here is not what task holds.
 */
package com.dorrirel.bean;

import java.util.ArrayList;
import java.util.List;

public class VideoCallJsArgs {
    private String bluetooth;
    private String callJs;
    private ArrayList<LightInfo> data;
    /**
     * Starts at -1 rather than 0, so an endTime that was never set reads as -1.
     */
    private int endTime = -1;
    private int frameTime;
    private String localKey;
    private int mode;
    private int startTime;
    /**
     * Typed with CallJsResultArgs.TaskBean, so setTask and getTask need that class, not
     * VideoCallJsArgs.TaskBean.
     */
    private List<CallJsResultArgs.TaskBean> task;
    private String url;

    public String getBluetooth() {
        return this.bluetooth;
    }

    public String getCallJs() {
        return this.callJs;
    }

    public ArrayList<LightInfo> getData() {
        return this.data;
    }

    public int getEndTime() {
        return this.endTime;
    }

    public int getFrameTime() {
        return this.frameTime;
    }

    public String getLocalKey() {
        return this.localKey;
    }

    public int getMode() {
        return this.mode;
    }

    public int getStartTime() {
        return this.startTime;
    }

    public List<CallJsResultArgs.TaskBean> getTask() {
        return this.task;
    }

    public String getUrl() {
        return this.url;
    }

    public void setBluetooth(String bluetooth) {
        this.bluetooth = bluetooth;
    }

    public void setCallJs(String callJs) {
        this.callJs = callJs;
    }

    public void setData(ArrayList<LightInfo> data) {
        this.data = data;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public void setFrameTime(int frameTime) {
        this.frameTime = frameTime;
    }

    public void setLocalKey(String localKey) {
        this.localKey = localKey;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public void setTask(List<CallJsResultArgs.TaskBean> task) {
        this.task = task;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Mirrors CallJsResultArgs.TaskBean field for field but is a separate type, so instances of
     * the two cannot be swapped.
     */
    public static class TaskBean {
        private int index;
        private float tick;

        public int getIndex() {
            return this.index;
        }

        public float getTick() {
            return this.tick;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        /**
         * Widens the int to float, so 960 is stored as 960.0f. A fractional tick cannot be set
         * through this method.
         */
        public void setTick(int tick) {
            this.tick = (float) tick;
        }
    }
}
