/*
 * Holds one homework entry for a list. It pairs server fields (IDs, status and type codes, the
 * hand flag, the music name and the phrase text) with two UI-only flags, isSelected and
 * showSeparator, that are set locally. Values are only stored and returned, with no checks. Until
 * a setter runs, the defaults are 0, false and null.
 */
package com.normerex.cat_practice.bean;

import java.io.Serializable;

/**
 * description: 作业实体
 */
public class WorkBean implements Serializable {

    /**
     * The getter is isSelected and the setter is setSelected, so the accessors do not repeat the
     * "is" prefix that the field name carries.
     */
    private boolean isSelected; //是否是当前选中的item
    private boolean showSeparator;//是否显示分割线

    /**
     * A plain int code; the bean does not limit its range.
     */
    private int redStatus;//红点状态
    /**
     * Kept as long, while musicId below is an int. WorkDetailBean keeps musicId as long, so
     * copying it across needs an explicit narrowing cast.
     */
    private long homeworkId; //作业id
    private int homeworkStatus;//作业状态
    private int homeworkType;
    private int handType;//左右手标识
    private int musicId;//曲子ID

    private String musicName;//曲子名称
    private String phraseTypeTxt;//段落类型文字描述

    public int getHandType() {
        return handType;
    }

    public long getHomeworkId() {
        return homeworkId;
    }

    public int getHomeworkStatus() {
        return homeworkStatus;
    }

    public int getHomeworkType() {
        return homeworkType;
    }

    public int getMusicId() {
        return musicId;
    }

    public String getMusicName() {
        return musicName;
    }

    public String getPhraseTypeTxt() {
        return phraseTypeTxt;
    }

    public int getRedStatus() {
        return redStatus;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public boolean isShowSeparator() {
        return showSeparator;
    }

    public void setHandType(int handType) {
        this.handType = handType;
    }

    public void setHomeworkId(long homeworkId) {
        this.homeworkId = homeworkId;
    }

    public void setHomeworkStatus(int homeworkStatus) {
        this.homeworkStatus = homeworkStatus;
    }

    public void setHomeworkType(int homeworkType) {
        this.homeworkType = homeworkType;
    }

    public void setMusicId(int musicId) {
        this.musicId = musicId;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public void setPhraseTypeTxt(String phraseTypeTxt) {
        this.phraseTypeTxt = phraseTypeTxt;
    }

    public void setRedStatus(int redStatus) {
        this.redStatus = redStatus;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setShowSeparator(boolean showSeparator) {
        this.showSeparator = showSeparator;
    }

}
