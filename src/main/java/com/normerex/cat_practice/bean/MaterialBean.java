/*
 * Holds one material entry with a long id, name, cover URL and three boolean flags, each with a
 * getter and setter. As a Serializable class it can be written with Java serialization.
 */
package com.normerex.cat_practice.bean;

import java.io.Serializable;

public class MaterialBean implements Serializable {

    private long id;
    private String name;
    private String coverUrl;
    private boolean contain;
    private boolean hasFree;
    private boolean isFav;

    /**
     * Boolean getters here use a get- prefix (getContain, getHasFree) while isFav uses is-, so
     * callers must use these exact names.
     */
    public boolean getContain() {
        return contain;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public boolean getHasFree() {
        return hasFree;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isFav() {
        return isFav;
    }

    public void setContain(boolean contain) {
        this.contain = contain;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setFav(boolean fav) {
        isFav = fav;
    }

    public void setHasFree(boolean hasFree) {
        this.hasFree = hasFree;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
