package com.normerex.cat_practice.bean;

/**
 * Holds display state for one button: its index, a mode code, a result code, selection, left
 * margin and a float progress value. The constructor sets everything except indexProgress, which
 * stays 0.0 until setIndexProgress is called.
 */
public class StringBean {

    private float indexProgress;
    /**
     * This is an int index, not a text label; per its comment only 0 and 1 are used.
     */
    private int name; //0：第一个按钮，1：第二个按钮
    private int type; //0：无比例，1：需要比例，2：播放伴奏，3：弹奏，4：显示结果
    private int result; //0：无比例
    private boolean isSelected;
    private int leftMargin;

    public StringBean(int name, int type, int result, boolean isSelected, int leftMargin) {
        this.name = name;
        this.type = type;
        this.result = result;
        this.isSelected = isSelected;
        this.leftMargin = leftMargin;
    }

    public float getIndexProgress() {
        return indexProgress;
    }

    public int getLeftMargin() {
        return leftMargin;
    }

    public int getName() {
        return name;
    }

    public int getResult() {
        return result;
    }

    public int getType() {
        return type;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIndexProgress(float indexProgress) {
        this.indexProgress = indexProgress;
    }

    public void setLeftMargin(int leftMargin) {
        this.leftMargin = leftMargin;
    }

    public void setName(int name) {
        this.name = name;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setType(int type) {
        this.type = type;
    }
}
