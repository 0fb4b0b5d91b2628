/*
 * Plain holder of five text fields: cover image address, duration, free flag, id and name. Every
 * value is kept as a String, including duration and the free flag, so any numeric or yes/no
 * reading must parse it where it is used. Each field is null until set.
 */
package com.normerex.cat_practice.bean;

public class PianistBean {
    private String coverImageUrl;
    private String duration;
    private String free;
    private String id;
    private String name;

    public String getCoverImageUrl() {
        return this.coverImageUrl;
    }

    public String getDuration() {
        return this.duration;
    }

    public String getFree() {
        return this.free;
    }

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setFree(String free) {
        this.free = free;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
