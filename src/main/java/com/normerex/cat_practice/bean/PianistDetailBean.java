/*
 * Exposes two strings through getters only; neither is set in this class, so both stay null unless
 * filled from outside it.
 */
package com.normerex.cat_practice.bean;

/**
 * 钢琴家详情（getPianistDetail）：名字和演奏视频地址
 */
public class PianistDetailBean {
    private String name;
    /**
     * 演奏视频地址
     */
    private String videoUrl;

    public String getName() {
        return name;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
