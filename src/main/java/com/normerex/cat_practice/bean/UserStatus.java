/*
 * Six int status fields with plain getters and setters. None of them is interpreted in this class,
 * so each code is whatever the producer writes, and each reads 0 until set. Unlike UserBean, this
 * class does not implement Serializable, so it can't be written with Java serialization.
 */
package com.normerex.cat_practice.bean;

public class UserStatus {
    private int pitchStatus;
    private int photoStatus;
    private int keyboardStatus;
    private int collectVoiceStatus;

    private int photoRequestStatus;

    /**
     * An int rather than a boolean, so it can hold more than two values.
     */
    private int pushOpen;

    public int getCollectVoiceStatus() {
        return collectVoiceStatus;
    }

    public int getKeyboardStatus() {
        return keyboardStatus;
    }

    public int getPhotoRequestStatus() {
        return photoRequestStatus;
    }

    public int getPhotoStatus() {
        return photoStatus;
    }

    public int getPitchStatus() {
        return pitchStatus;
    }

    public int getPushOpen() {
        return pushOpen;
    }

    public void setCollectVoiceStatus(int collectVoiceStatus) {
        this.collectVoiceStatus = collectVoiceStatus;
    }

    public void setKeyboardStatus(int keyboardStatus) {
        this.keyboardStatus = keyboardStatus;
    }

    public void setPhotoRequestStatus(int photoRequestStatus) {
        this.photoRequestStatus = photoRequestStatus;
    }

    public void setPhotoStatus(int photoStatus) {
        this.photoStatus = photoStatus;
    }

    public void setPitchStatus(int pitchStatus) {
        this.pitchStatus = pitchStatus;
    }

    public void setPushOpen(int pushOpen) {
        this.pushOpen = pushOpen;
    }
}
