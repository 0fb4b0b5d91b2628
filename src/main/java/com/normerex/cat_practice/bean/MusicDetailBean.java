/*
 * Holds the details of one track as a plain data object: book link, names, video and image links,
 * tone and hand settings, and a speed range. It is Serializable, so a whole instance can be passed
 * where Java serialization is used. Every accessor reads or writes one field with no check or
 * conversion. Unset int fields read as 0 and unset String fields as null, so a 0 here cannot be
 * told apart from a value that was never set.
 */
package com.normerex.cat_practice.bean;

import java.io.Serializable;

/**
 * description: 单个曲目架构
 */
public class MusicDetailBean implements Serializable {
    private int aiStatus;
    private String backupToken;
    /**
     * Declared as int here, while MusicSharePopupBean keeps its book id as long, so moving a value
     * from that class into this one needs an explicit narrowing cast.
     */
    private int bookId;//所属小册ID
    private String bookName;//所属小册名称
    private String circlePaintingUrl;//圆形图url
    /**
     * Kept as raw text; nothing in this class parses it, so any JSON structure is only checked by
     * whoever reads it.
     */
    private String classVideoJson;//课程视频-视频json
    private String classVideoUrl;//课程视频链接
    /**
     * The left and right sing and tone fields form matching pairs, next to a single toneType; the
     * class keeps all five as separate values and nothing keeps them consistent.
     */
    private int leftSing;
    private int leftToneType;
    private int melodyType;//主旋律手
    private int musicId;//曲目的id
    private String musicName;//曲目名称
    private int rightSing;
    private int rightToneType;
    private String singVideoUrl;//跟唱视频
    private int spectrumStatus;//波谱状态
    /**
     * The setters store speedMin and speedMax as given, so nothing here keeps the minimum at or
     * below the maximum; code that needs an ordered range must check both values itself.
     */
    private int speedMax;//最大速度
    private int speedMin;//最小速度
    private int toneType;

    public int getAiStatus() {
        return aiStatus;
    }

    public String getBackupToken() {
        return backupToken;
    }

    public int getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public String getCirclePaintingUrl() {
        return circlePaintingUrl;
    }

    public String getClassVideoJson() {
        return classVideoJson;
    }

    public String getClassVideoUrl() {
        return classVideoUrl;
    }

    public int getLeftSing() {
        return leftSing;
    }

    public int getLeftToneType() {
        return leftToneType;
    }

    public int getMelodyType() {
        return melodyType;
    }

    public int getMusicId() {
        return musicId;
    }

    public String getMusicName() {
        return musicName;
    }

    public int getRightSing() {
        return rightSing;
    }

    public int getRightToneType() {
        return rightToneType;
    }

    public String getSingVideoUrl() {
        return singVideoUrl;
    }

    public int getSpectrumStatus() {
        return spectrumStatus;
    }

    public int getSpeedMax() {
        return speedMax;
    }

    public int getSpeedMin() {
        return speedMin;
    }

    public int getToneType() {
        return toneType;
    }

    public void setAiStatus(int aiStatus) {
        this.aiStatus = aiStatus;
    }

    public void setBackupToken(String backupToken) {
        this.backupToken = backupToken;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setCirclePaintingUrl(String circlePaintingUrl) {
        this.circlePaintingUrl = circlePaintingUrl;
    }

    public void setClassVideoJson(String classVideoJson) {
        this.classVideoJson = classVideoJson;
    }

    public void setClassVideoUrl(String classVideoUrl) {
        this.classVideoUrl = classVideoUrl;
    }

    public void setLeftSing(int leftSing) {
        this.leftSing = leftSing;
    }

    public void setLeftToneType(int leftToneType) {
        this.leftToneType = leftToneType;
    }

    public void setMelodyType(int melodyType) {
        this.melodyType = melodyType;
    }

    public void setMusicId(int musicId) {
        this.musicId = musicId;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public void setRightSing(int rightSing) {
        this.rightSing = rightSing;
    }

    public void setRightToneType(int rightToneType) {
        this.rightToneType = rightToneType;
    }

    public void setSingVideoUrl(String singVideoUrl) {
        this.singVideoUrl = singVideoUrl;
    }

    public void setSpectrumStatus(int spectrumStatus) {
        this.spectrumStatus = spectrumStatus;
    }

    public void setSpeedMax(int speedMax) {
        this.speedMax = speedMax;
    }

    public void setSpeedMin(int speedMin) {
        this.speedMin = speedMin;
    }

    public void setToneType(int toneType) {
        this.toneType = toneType;
    }

}
