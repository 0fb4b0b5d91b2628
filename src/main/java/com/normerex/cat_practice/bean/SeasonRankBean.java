/*
 * Holds one row of a season ranking: the ranked user's ids, avatar, avatar frame, nickname, score
 * and place, plus the season period and a track id. Every field is filled through a setter after
 * construction, except isFooterView, which the constructor fixes and setIsFooterView can change
 * later.
 */
package com.normerex.cat_practice.bean;

public class SeasonRankBean {

    private long id;
    private long userId;
    private int period; //赛季期数
    private String headIcon;
    private String nickname;
    private String headFrameIcon;//头像框
    private long musicId;//曲目id
    /**
     * The score is kept as a String, not a number, so sorting or arithmetic on it needs parsing
     * first.
     */
    private String score; //获得的积分
    private int rank; //排名
    /**
     * Marks the entry as a footer row instead of a ranked user; the only constructor takes this
     * flag, so there is no no-argument constructor.
     */
    private boolean isFooterView;
    /**
     * Starts at 0, meaning not the viewer's own ranking, until setMyRankFlag is called.
     */
    private int myRankFlag;//0：不是自己的个人排名，1：是自己的个人排名

    /**
     * All other fields keep their Java defaults: 0 for the numbers and null for the strings.
     */
    public SeasonRankBean(boolean isFooterView) {
        this.isFooterView = isFooterView;
    }

    public String getHeadFrameIcon() {
        return headFrameIcon;
    }

    public String getHeadIcon() {
        return headIcon;
    }

    public long getId() {
        return id;
    }

    public long getMusicId() {
        return musicId;
    }

    public int getMyRankFlag() {
        return myRankFlag;
    }

    public String getNickname() {
        return nickname;
    }

    public int getPeriod() {
        return period;
    }

    public int getRank() {
        return rank;
    }

    public String getScore() {
        return score;
    }

    public long getUserId() {
        return userId;
    }

    public boolean isFooterView() {
        return isFooterView;
    }

    public void setHeadFrameIcon(String headFrameIcon) {
        this.headFrameIcon = headFrameIcon;
    }

    public void setHeadIcon(String headIcon) {
        this.headIcon = headIcon;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsFooterView(boolean isFooterView) {
        this.isFooterView = isFooterView;
    }

    public void setMusicId(long musicId) {
        this.musicId = musicId;
    }

    public void setMyRankFlag(int myRankFlag) {
        this.myRankFlag = myRankFlag;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
