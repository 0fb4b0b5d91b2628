/*
 * Plain holder of two integer codes, downloadFlag and buttonType, and three URL strings for combo,
 * preview and download targets. Nothing here checks that a URL is present for the code chosen;
 * unset strings read null and the codes read 0.
 */
package com.normerex.cat_practice.bean;

/**
 * 首页底部课程 底部按钮样式
 */
public class DownloadInfo {

    private int downloadFlag;
    private int buttonType;
    private String comboUrl;
    private String previewUrl;
    private String downloadUrl;

    public int getButtonType() {
        return buttonType;
    }

    public String getComboUrl() {
        return comboUrl;
    }

    public int getDownloadFlag() {
        return downloadFlag;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public void setButtonType(int buttonType) {
        this.buttonType = buttonType;
    }

    public void setComboUrl(String comboUrl) {
        this.comboUrl = comboUrl;
    }

    public void setDownloadFlag(int downloadFlag) {
        this.downloadFlag = downloadFlag;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }
}
