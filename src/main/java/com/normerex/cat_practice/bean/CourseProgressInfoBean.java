/*
 * Carries one progress record: course, series and subject ids as strings, a numeric userId and
 * videoStatus, and an isError flag.
 */
package com.normerex.cat_practice.bean;

import java.io.Serializable;

public class CourseProgressInfoBean implements Serializable {
    private String courseId;
    private String seriesId;
    private String subjectId;
    private int userId;
    private int videoStatus;
    /**
     * Starts false explicitly. Its accessors are named isError() and setError(boolean), so the
     * bean property seen through them is error, not isError.
     */
    private boolean isError = false;

    public String getCourseId() {
        return courseId;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public int getUserId() {
        return userId;
    }

    public int getVideoStatus() {
        return videoStatus;
    }

    public boolean isError() {
        return isError;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setError(boolean error) {
        isError = error;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setVideoStatus(int videoStatus) {
        this.videoStatus = videoStatus;
    }
}
