/*
 * A serializable wrapper around one int array.
 */
package com.dorrirel.bean;

import java.io.Serializable;

/**
 * H5 保存的引导类型（postGuideSave），按手机号存进 SpManager
 */
public class ArgsBean implements Serializable {
    /**
     * Null until set; the getter hands back this same array.
     */
    private int[] arr;

    public int[] getArr() {
        return arr;
    }

    public void setArr(int[] arr) {
        this.arr = arr;
    }
}
