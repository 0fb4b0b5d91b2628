/*
 * Read-only task progress holder whose two ints are set only by reflection, such as Gson parsing;
 * both stay 0 when absent from the reply.
 */
package com.normerex.cat_practice.bean;

/**
 * 任务进度（getTaskProgress），isDone 为 1 表示已完成
 */
public class TaskInfoBean {
    /**
     * 是否完成，1 已完成
     */
    private int isDone;
    /**
     * 完成可得的积分
     */
    private int points;

    public int getIsDone() {
        return isDone;
    }

    public int getPoints() {
        return points;
    }
}
