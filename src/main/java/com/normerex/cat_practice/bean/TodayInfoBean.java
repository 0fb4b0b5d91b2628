/*
 * Summarizes a user's day for display: flags for pending tasks, unread messages, novice tasks,
 * homework and a mall popup; done and total counts for each task kind; practice time in minutes
 * and seconds; and an identity logo. The flags are ints where 1 means yes, not booleans. logoIsGif
 * is the only derived value, and it reads logoType.
 */
package com.normerex.cat_practice.bean;

public class TodayInfoBean {

    private int showTask; //判断是否有任务，1：有，
    private int unRead; //是否有未读消息，1：有，

    /**
     * Done and total counts are stored independently, and nothing here keeps done at or below
     * total, so the caller computes progress such as 3 of 5.
     */
    private int noviceTaskTotalNum;//新手任务总数量
    private int noviceTaskDoneNum; //新手任务完成数量

    private int taskTotalNum;//每日任务总数量
    private int taskDoneNum; //每日任务完成数量
    private int showNoviceTask; //判断是否有新手任务，1：有，
    private int showHomework; //判断是否有作业，1：有，
    private int homeworkTotalNum; //作业总数量
    private int homeworkDoneNum; //作业完成数量
    /**
     * Minutes and seconds are two separate fields that nothing here combines, so a display such as
     * 5 minutes 30 seconds must read both.
     */
    private int minutes; //练琴时间
    private int seconds;
    private String logoUrl; //身份图标
    private int logoType;//0：图片，1：gif

    private int goodsMallFlag;//商城弹窗控制 0不显示 ， 1显示

    public int getGoodsMallFlag() {
        return goodsMallFlag;
    }

    public int getHomeworkDoneNum() {
        return homeworkDoneNum;
    }

    public int getHomeworkTotalNum() {
        return homeworkTotalNum;
    }

    public int getLogoType() {
        return logoType;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public int getMinutes() {
        return minutes;
    }

    public int getNoviceTaskDoneNum() {
        return noviceTaskDoneNum;
    }

    public int getNoviceTaskTotalNum() {
        return noviceTaskTotalNum;
    }

    public int getSeconds() {
        return seconds;
    }

    public int getShowHomework() {
        return showHomework;
    }

    public int getShowNoviceTask() {
        return showNoviceTask;
    }

    public int getShowTask() {
        return showTask;
    }

    public int getTaskDoneNum() {
        return taskDoneNum;
    }

    public int getTaskTotalNum() {
        return taskTotalNum;
    }

    public int getUnRead() {
        return unRead;
    }

    /**
     * Returns true only when logoType equals 1. A value of 0, any other value, or an unset field
     * all count as a static image, so logoType 0 gives false and 1 gives true.
     */
    public boolean logoIsGif() {
        return logoType == 1;
    }

    public void setGoodsMallFlag(int goodsMallFlag) {
        this.goodsMallFlag = goodsMallFlag;
    }

    public void setHomeworkDoneNum(int homeworkDoneNum) {
        this.homeworkDoneNum = homeworkDoneNum;
    }

    public void setHomeworkTotalNum(int homeworkTotalNum) {
        this.homeworkTotalNum = homeworkTotalNum;
    }

    public void setLogoType(int logoType) {
        this.logoType = logoType;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public void setNoviceTaskDoneNum(int noviceTaskDoneNum) {
        this.noviceTaskDoneNum = noviceTaskDoneNum;
    }

    public void setNoviceTaskTotalNum(int noviceTaskTotalNum) {
        this.noviceTaskTotalNum = noviceTaskTotalNum;
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }

    public void setShowHomework(int showHomework) {
        this.showHomework = showHomework;
    }

    public void setShowNoviceTask(int showNoviceTask) {
        this.showNoviceTask = showNoviceTask;
    }

    public void setShowTask(int showTask) {
        this.showTask = showTask;
    }

    public void setTaskDoneNum(int taskDoneNum) {
        this.taskDoneNum = taskDoneNum;
    }

    public void setTaskTotalNum(int taskTotalNum) {
        this.taskTotalNum = taskTotalNum;
    }

    public void setUnRead(int unRead) {
        this.unRead = unRead;
    }
}
