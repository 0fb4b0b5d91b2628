/*
 * Public-field record of one note, read and written directly with no accessors. toString prints
 * all four fields, for example TrackBean{startTime=1000, pitch=60, indice=3, duration=500}.
 */
package com.dorrirel.bean;

public class TrackBean {
    public long startTime;      // 按下时间戳
    public int pitch;            // 音高
    public int indice;          // 音符位置
    public long duration;       // 音符时值

    @Override
    public String toString() {
        return "TrackBean{" +
                "startTime=" + startTime +
                ", pitch=" + pitch +
                ", indice=" + indice +
                ", duration=" + duration +
                '}';
    }
}
