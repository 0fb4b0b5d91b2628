/*
 * Holds an organisation-user record made of a title, content text, an int organisation flag and a
 * String user id, all stored unchanged.
 */
package com.normerex.cat_practice.bean;

public class OrgUserBean {

    private String content;
    /**
     * An int flag whose values this class does not define; it reads as 0 when unset.
     */
    private int isOrg;
    private String title;
    /**
     * Kept as a String, unlike the numeric ids held in the other bean classes.
     */
    private String userId;

    public String getContent() {
        return content;
    }

    public int getIsOrg() {
        return isOrg;
    }

    public String getTitle() {
        return title;
    }

    public String getUserId() {
        return userId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIsOrg(int isOrg) {
        this.isOrg = isOrg;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
