/*
 * Holds one video lesson's purchase flag, cover, id, name, full length and trial length, and works
 * out two yes-or-no answers from them. canExperienceVideo reads only watchTrialSeconds and isBuy
 * reads only hasBuy, so the other fields never affect either answer.
 */
package com.normerex.cat_practice.bean;

import java.io.Serializable;

public class MusicVideoBean implements Serializable {
    private int hasBuy;//是否购买：1=已购买
    private String picUrl;//视频封面url
    private int videoId;//视频课id
    private String videoName;//视频名称
    private int videoSeconds;//视频全部时长-单位秒
    private String videoUrl;//视频地址
    private int watchTrialSeconds;//试看视频时长-单位秒：-1表示无限制观看

    //能体验（看）视频
    public boolean canExperienceVideo() {
        // Only 0 and negative values other than -1 give false: -1 gives true, 30 gives true, 0
        // gives false and -5 gives false. A fully bought video with a trial length of 0 still
        // gives false here.
        return watchTrialSeconds == -1 || watchTrialSeconds > 0;
    }

    public int getHasBuy() {
        return hasBuy;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getVideoId() {
        return videoId;
    }

    public String getVideoName() {
        return videoName;
    }

    public int getVideoSeconds() {
        return videoSeconds;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getWatchTrialSeconds() {
        return watchTrialSeconds;
    }

    //是否购买
    public boolean isBuy() {
        // Only exactly 1 counts as bought; 0, 2 or -1 all give false.
        return hasBuy == 1;
    }

    public void setHasBuy(int hasBuy) {
        this.hasBuy = hasBuy;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public void setVideoSeconds(int videoSeconds) {
        this.videoSeconds = videoSeconds;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setWatchTrialSeconds(int watchTrialSeconds) {
        this.watchTrialSeconds = watchTrialSeconds;
    }
}
