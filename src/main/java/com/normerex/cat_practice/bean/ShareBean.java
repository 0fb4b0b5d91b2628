/*
 * Collects the data a share action needs: a title and description, an image as a URL or as Base64
 * text, a QR code URL, a jump link, a share-source code, and a type of generic type T. Nothing
 * here checks or links these fields; callers decide which ones to fill.
 */
package com.normerex.cat_practice.bean;

public class ShareBean<T> {

    /**
     * CARD and IMAGE are static strings shared by every ShareBean; they are not assigned to type
     * here, because type has the generic type T.
     */
    public static String CARD = "card";
    public static String IMAGE = "image";
    private T type;
    private String title;
    private String description;
    private String imageUrl;
    private String qrCodeUrl;
    private String jumpUrl;
    private int shareFrom;
    private String imageBase64;

    public String getDescription() {
        return description;
    }

    public String getImageBase64() {
        return imageBase64;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public int getShareFrom() {
        return shareFrom;
    }

    public String getTitle() {
        return title;
    }

    public T getType() {
        return type;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImageBase64(String imageBase64) {
        this.imageBase64 = imageBase64;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    public void setShareFrom(int shareFrom) {
        this.shareFrom = shareFrom;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(T type) {
        this.type = type;
    }
}
