/*
 * Argument bag for a call: Bluetooth and URL strings, a list of LightInfo entries, start, end and
 * frame times, a mode, a local key and a task list. Each accessor only reads or writes one field.
 * endTime is the one field given a non-default start value.
 */
package com.dorrirel.bean;

import java.util.ArrayList;
import java.util.List;

public class CallJsResultArgs {
    private String bluetooth;
    private String callJs;
    private ArrayList<LightInfo> data;
    /**
     * Starts at -1 rather than 0, so an instance whose endTime was never set reads as -1.
     */
    private int endTime = -1;
    private int frameTime;
    private String localKey;
    private int mode;
    private String openUrl;
    private int startTime;
    /**
     * Null until setTask runs. It holds this class's own TaskBean, which VideoCallJsArgs also
     * reuses for its task list.
     */
    private List<TaskBean> task;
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

    public String getOpenUrl() {
        return this.openUrl;
    }

    public int getStartTime() {
        return this.startTime;
    }

    public List<TaskBean> getTask() {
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

    public void setOpenUrl(String openUrl) {
        this.openUrl = openUrl;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public void setTask(List<TaskBean> task) {
        this.task = task;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Pairs an int index with a tick that is stored as a float but can only be set from an int.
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
         * Widens the int to float. Example: 480 becomes 480.0f. Values above 16777216 can round,
         * for instance 16777217 is stored as 16777216.0f.
         */
        public void setTick(int tick) {
            this.tick = (float) tick;
        }
    }
}
