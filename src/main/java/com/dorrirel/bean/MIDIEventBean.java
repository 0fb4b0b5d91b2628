package com.dorrirel.bean;

/**
 * H5 发来的一个 MIDI 事件：status 高 4 位为类型，低 4 位为通道
 */
public class MIDIEventBean {
    private int status;
    private int pitch;
    private int gain;

    public int getStatus() {
        return status;
    }

    public int getPitch() {
        return pitch;
    }

    public int getGain() {
        return gain;
    }
}
