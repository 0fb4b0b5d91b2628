/*
 * Holds a homework summary: the homeworkNum, finishedHomeworkNum and totalHomeworkNum counts,
 * point and flower values, status codes, and the list of WorkBean items.
 */
package com.normerex.cat_practice.bean;

import java.util.List;

public class HomeworkInfoBean {
    private int redFlower;
    private int pointType;  //表示当前积分类型
    /**
     * Neither this count nor homeworkNum or totalHomeworkNum is derived from homeworkList. For
     * example, a list of 3 items with finishedHomeworkNum set to 5 is stored as given, so the
     * counts and the list can disagree.
     */
    private int finishedHomeworkNum; //完成作业数
    private int homeworkNum;
    /**
     * status and redStatus are separate codes that read 0 until set.
     */
    private int status;
    private List<WorkBean> homeworkList;
    /**
     * userPoints and redFlower are plain ints with no bounds, so negative values are kept as set.
     */
    private int userPoints;
    private int redStatus;
    private int totalHomeworkNum;
    public int getFinishedHomeworkNum() {
        return finishedHomeworkNum;
    }

    public List<WorkBean> getHomeworkList() {
        return homeworkList;
    }

    public int getHomeworkNum() {
        return homeworkNum;
    }

    public int getPointType() {
        return pointType;
    }

    public int getRedFlower() {
        return redFlower;
    }

    public int getRedStatus() {
        return redStatus;
    }

    public int getStatus() {
        return status;
    }

    public int getTotalHomeworkNum() {
        return totalHomeworkNum;
    }

    public int getUserPoints() {
        return userPoints;
    }

    public void setFinishedHomeworkNum(int finishedHomeworkNum) {
        this.finishedHomeworkNum = finishedHomeworkNum;
    }

    public void setHomeworkList(List<WorkBean> homeworkList) {
        this.homeworkList = homeworkList;
    }

    public void setHomeworkNum(int homeworkNum) {
        this.homeworkNum = homeworkNum;
    }

    public void setPointType(int pointType) {
        this.pointType = pointType;
    }

    public void setRedFlower(int redFlower) {
        this.redFlower = redFlower;
    }

    public void setRedStatus(int redStatus) {
        this.redStatus = redStatus;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotalHomeworkNum(int totalHomeworkNum) {
        this.totalHomeworkNum = totalHomeworkNum;
    }

    public void setUserPoints(int userPoints) {
        this.userPoints = userPoints;
    }




}
