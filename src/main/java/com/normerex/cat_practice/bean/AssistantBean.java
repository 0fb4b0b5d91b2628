/*
 * Holds the contact details shown for a course assistant as five string fields, each with a plain
 * getter and setter and no checks. All fields are null until set.
 */
package com.normerex.cat_practice.bean;

/**
 * @description 课程助教实体bean
 */
public class AssistantBean {
    private String contact;
    private String contactMobile;
    private String icon;
    private String qrCode;
    private String title;

    public String getContact() {
        return contact;
    }

    /**
     * Kept as text, so leading zeros or a plus sign survive unchanged.
     */
    public String getContactMobile() {
        return contactMobile;
    }

    public String getIcon() {
        return icon;
    }

    public String getQrCode() {
        return qrCode;
    }

    public String getTitle() {
        return title;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setContactMobile(String contactMobile) {
        this.contactMobile = contactMobile;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
