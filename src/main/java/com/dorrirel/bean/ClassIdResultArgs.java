package com.dorrirel.bean;

/**
 * H5 传来的课堂 id 参数
 */
public class ClassIdResultArgs {
    private String classId;

    public String getClassId() {
        return classId;
    }
}
