/*
 * Describes a share to a WeChat mini program: title, description, image, mini program type, the
 * program's original ID and page path, plus a share-source code. Every field except shareFrom is
 * public, so it can be set directly as well as through its setter.
 */
package com.normerex.cat_practice.bean;

public class ShareMiniProgramBean {
    public String title;
    public String description;
    /**
     * 分享图转为base64格式，如果该字符串为空，则采用默认图片
     */
    public String imageUrl;
    public int miniProgramType; // 微信小程序type 2
    public String userName; // 微信原始ID
    public String path;
    /**
     * This is the only private field, so it is reached only through getShareFrom and setShareFrom.
     */
    private int shareFrom;

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getMiniProgramType() {
        return miniProgramType;
    }

    public String getPath() {
        return path;
    }

    public int getShareFrom() {
        return shareFrom;
    }

    public String getTitle() {
        return title;
    }

    public String getUserName() {
        return userName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setMiniProgramType(int miniProgramType) {
        this.miniProgramType = miniProgramType;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setShareFrom(int shareFrom) {
        this.shareFrom = shareFrom;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
