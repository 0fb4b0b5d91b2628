/*
 * Holds one lesson entry: id and title, a lock code, audio and video URLs, an audio duration, free
 * and class-test codes, playback state and current time, and a picture URL. Each field has a plain
 * getter and setter, and no value is computed from another.
 */
package com.normerex.cat_practice.bean;

import java.io.Serializable;

public class MusicBaseCourseInfoBean implements Serializable {
//    courseId    课id
//    title       课题目
//    courseLock  是否显示锁 1显示
//    hasFree    1有试听课程
//    playState   按钮状态 1可听，2暂停，3播放中
//    curTime    播放进度

    private String courseId;
    private String title;
    private int courseLock;

    /**
     * Units for audioDuration and curTime are not fixed here; both are plain ints defaulting to 0.
     */
    private int audioDuration;
    private String audioUrl;
    private String videoUrl;

    private int hasFree;
    private int hasClassTest;

    public int getAudioDuration() {
        return audioDuration;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getCourseId() {
        return courseId;
    }

    public int getCourseLock() {
        return courseLock;
    }

    /**
     * curTime is declared near the end of the class; Java lets methods use a field declared later,
     * so the accessors work regardless of declaration order.
     */
    public int getCurTime() {
        return curTime;
    }

    public int getHasClassTest() {
        return hasClassTest;
    }

    public int getHasFree() {
        return hasFree;
    }

    public String getPictUrl() {
        return pictUrl;
    }

    public int getPlayState() {
        return playState;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setAudioDuration(int audioDuration) {
        this.audioDuration = audioDuration;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCourseLock(int courseLock) {
        this.courseLock = courseLock;
    }

    public void setCurTime(int curTime) {
        this.curTime = curTime;
    }

    public void setHasClassTest(int hasClassTest) {
        this.hasClassTest = hasClassTest;
    }

    public void setHasFree(int hasFree) {
        this.hasFree = hasFree;
    }

    public void setPictUrl(String pictUrl) {
        this.pictUrl = pictUrl;
    }

    public void setPlayState(int playState) {
        this.playState = playState;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    private int curTime;


    private String pictUrl;
    /**
     * Holds the button state code listed in the header comment; 0, the default, is not one of
     * those codes.
     */
    private int playState;


}
