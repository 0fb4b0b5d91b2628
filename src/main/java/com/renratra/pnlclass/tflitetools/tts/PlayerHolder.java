/*
 * Holds one public, mutable TTSPlayer reference; nothing here sets it.
 */
package com.renratra.pnlclass.tflitetools.tts;

// 播放器持有者
public class PlayerHolder {
    public TTSPlayer player;
}
