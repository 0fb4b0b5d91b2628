/*
 * Pairs an image address with a jump address. Both are Strings, null until set, and nothing here
 * ties one to the other.
 */
package com.normerex.cat_practice.bean;

public class RamBean {
    private String imageUrl;
    private String jumpUrl;

    public String getImageUrl() {
        return this.imageUrl;
    }

    public String getJumpUrl() {
        return this.jumpUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }
}
