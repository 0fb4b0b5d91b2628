/*
 * Holds one mock-exam item: its id and name as strings, the lock and pass codes described on those
 * fields, and a selection flag.
 */
package com.normerex.cat_practice.bean;

public class MockBean {

    /**
     * 子项目
     */
    private String examId;

    /**
     * 子项目名称
     */
    private String examName;

    /**
     * 是否锁定内容  1已锁定，2未锁定可试听，3可使用
     */
    private int isLock;

    /**
     * 是否通过 1 通过  2没有通过
     */
    private int isPass;
    /**
     * Unlike the coded fields above, this is a plain boolean; it defaults to false and changes
     * only through setSelect.
     */
    private boolean isSelect;

    public String getExamId() {
        return examId;
    }

    public String getExamName() {
        return examName;
    }

    /**
     * Returns the raw code; the default of 0, when never set, matches none of the documented
     * values.
     */
    public int getIsLock() {
        return isLock;
    }

    public int getIsPass() {
        return isPass;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setExamId(String examId) {
        this.examId = examId;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public void setIsLock(int isLock) {
        this.isLock = isLock;
    }

    public void setIsPass(int isPass) {
        this.isPass = isPass;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
