/*
 * Holds one course category entry as described in the field list above. It also has a hasBuyButton
 * code and an isSelect flag, each with a getter and setter and no logic.
 */
package com.normerex.cat_practice.bean;

import java.io.Serializable;

public class MusicBaseCourseCategoryBean implements Serializable {

//    SubjectList
//    subjectId               唯一Id
//    lessonType              课类型
//    title                   课类型名
//    total                   课题总数
//    complete                学习完成课题数
//    lastCourseId            最后一课id
//    hasMockTest             是否有模考

    private String subjectId;
    /**
     * lessonType, total, complete and hasMockTest are ints with no cross-check. A progress ratio
     * such as complete/total, for example 3/10, divides by zero while total is still 0.
     */
    private int lessonType;
    private String title;
    private int total;
    private int complete;
    private String lastCourseId;
    private int hasMockTest;

    /**
     * Not in the field list above; an int code defaulting to 0.
     */
    private int hasBuyButton;

    public int getComplete() {
        return complete;
    }

    public int getHasBuyButton() {
        return hasBuyButton;
    }

    public int getHasMockTest() {
        return hasMockTest;
    }

    public String getLastCourseId() {
        return lastCourseId;
    }

    public int getLessonType() {
        return lessonType;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getTitle() {
        return title;
    }

    public int getTotal() {
        return total;
    }

    public void setComplete(int complete) {
        this.complete = complete;
    }

    public void setHasBuyButton(int hasBuyButton) {
        this.hasBuyButton = hasBuyButton;
    }

    public void setHasMockTest(int hasMockTest) {
        this.hasMockTest = hasMockTest;
    }

    public void setLastCourseId(String lastCourseId) {
        this.lastCourseId = lastCourseId;
    }

    public void setLessonType(int lessonType) {
        this.lessonType = lessonType;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Declared after the methods, which Java allows; it defaults to false and is changed only by
     * setSelect.
     */
    private boolean isSelect;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
