/*
 * Groups a user's tasks into a one-time novice section and a daily section, plus a points total.
 * Both sections reuse the nested TaskData type for their task lists, and each list stays null
 * until it is set. NoviceTask also carries today's practice minutes and a MusicBean, while DayTask
 * carries an overall completion status.
 */
package com.normerex.cat_practice.bean;

import java.util.List;

public class TaskBean {
    private NoviceTask onceTask;
    private DayTask everyTask;
    /**
     * This top-level points value is separate from each task's own taskPoints reward.
     */
    private int points;

    public DayTask getEveryTask() {
        return everyTask;
    }

    public NoviceTask getOnceTask() {
        return onceTask;
    }

    public int getPoints() {
        return points;
    }

    public void setEveryTask(DayTask everyTask) {
        this.everyTask = everyTask;
    }

    public void setOnceTask(NoviceTask onceTask) {
        this.onceTask = onceTask;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    /**
     * Describes one task entry: its log id, name, status, reward points, image, jump target and
     * completion rate, all set through setters.
     */
    public static class TaskData{
        private String taskLogId;  //任务id
        private String taskName;   //任务名称
        private int taskStatus;    //任务状态，0失败，1进行中，2完成
        private int taskPoints;    //奖励积分
        private String taskPicUrl; //跳转图片
        private String taskJump;   //跳转地址
        /**
         * The rate is a String, so a completion ratio must be parsed before any math is done on
         * it.
         */
        private String taskRate;   //任务完成比列

        public String getTaskJump() {
            return taskJump;
        }

        public String getTaskLogId() {
            return taskLogId;
        }

        public String getTaskName() {
            return taskName;
        }

        public String getTaskPicUrl() {
            return taskPicUrl;
        }

        public int getTaskPoints() {
            return taskPoints;
        }

        public String getTaskRate() {
            return taskRate;
        }

        public int getTaskStatus() {
            return taskStatus;
        }

        public void setTaskJump(String taskJump) {
            this.taskJump = taskJump;
        }

        public void setTaskLogId(String taskLogId) {
            this.taskLogId = taskLogId;
        }

        public void setTaskName(String taskName) {
            this.taskName = taskName;
        }

        public void setTaskPicUrl(String taskPicUrl) {
            this.taskPicUrl = taskPicUrl;
        }

        public void setTaskPoints(int taskPoints) {
            this.taskPoints = taskPoints;
        }

        public void setTaskRate(String taskRate) {
            this.taskRate = taskRate;
        }

        public void setTaskStatus(int taskStatus) {
            this.taskStatus = taskStatus;
        }
    }


    public static class DayTask{
        /**
         * Here 1 means unfinished, while TaskData uses 1 for in progress; both use 0 for failed
         * and 2 for done.
         */
        private int status;   //每日所有任务完成状态, 0失败，1未完成，2完成
        private List<TaskData> taskList;

        public int getStatus() {
            return status;
        }

        public List<TaskData> getTaskList() {
            return taskList;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTaskList(List<TaskData> taskList) {
            this.taskList = taskList;
        }
    }


    /**
     * Shares TaskData with DayTask but replaces the overall status with today's practice minutes
     * and an attached MusicBean.
     */
    public static class NoviceTask{
        private int minutes;    //今日练琴时长
        private List<TaskData> taskList;
        private MusicBean music;

        public int getMinutes() {
            return minutes;
        }

        public MusicBean getMusic() {
            return music;
        }

        public List<TaskData> getTaskList() {
            return taskList;
        }

        public void setMinutes(int minutes) {
            this.minutes = minutes;
        }

        public void setMusic(MusicBean music) {
            this.music = music;
        }

        public void setTaskList(List<TaskData> taskList) {
            this.taskList = taskList;
        }
    }

}
