/*
 * Pairs a display text with a checked flag for one entry of a multi-select popup list. The
 * constructor sets only the text, so each new entry starts unchecked (false) until setChoose is
 * called.
 */
package com.normerex.cat_practice.bean;

//弹窗多选自定义选择框列表
public class PopupChooseBean {
    private String text;//文本
    private boolean isChoose;//是否勾选

    public PopupChooseBean(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public void setText(String text) {
        this.text = text;
    }
}
