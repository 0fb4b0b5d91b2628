/*
 * Holds a single h5Domain string, which is null until setH5Domain is called.
 */
package com.normerex.cat_practice.bean;

public class H5ResBean {
    private String h5Domain;

    public String getH5Domain() {
        return h5Domain;
    }

    public void setH5Domain(String h5Domain) {
        this.h5Domain = h5Domain;
    }
}
