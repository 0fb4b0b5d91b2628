/*
 * Wraps the list of pre-beat entries, each carrying only one int audio value.
 */
package com.dorrirel.bean;

import java.util.ArrayList;

/**
 * H5 发来的预备拍任务，每拍一个音频
 */
public class PreBeatEventBean {
    /**
     * Stays null unless filled in, so getTask can return null.
     */
    private ArrayList<PreBeatAudio> task;

    public ArrayList<PreBeatAudio> getTask() {
        return task;
    }

    public static class PreBeatAudio {
        /**
         * 该拍播放的音频
         */
        private int audio;

        public int getAudio() {
            return audio;
        }
    }
}
