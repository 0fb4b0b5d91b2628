/*
 * Reports the outcome of finishing a task: the task name, the points earned, the user's running
 * total in lastPoints, and popupType, which picks the completion popup to show, with 0 meaning
 * none.
 */
package com.normerex.cat_practice.bean;

public class TaskReward {
    private int lastPoints; //当前用户总积分
    private String taskName;
    private int points;
    private int popupType; //弹窗类型，0 不提示，1 单个任务完成，2完成每日任务，3，完成新手任务

    public int getLastPoints() {
        return lastPoints;
    }

    public int getPoints() {
        return points;
    }

    public int getPopupType() {
        return popupType;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setLastPoints(int lastPoints) {
        this.lastPoints = lastPoints;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public void setPopupType(int popupType) {
        this.popupType = popupType;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }
}
