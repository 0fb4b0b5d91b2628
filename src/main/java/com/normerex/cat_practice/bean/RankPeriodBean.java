/*
 * Holds the current and the previous ranking period, each as a season number, a season text and a
 * week number. The values of a period are independent fields, so nothing keeps the season text in
 * step with its number. Unset numbers read 0 and unset texts read null, and no value of one period
 * is derived from the other.
 */
package com.normerex.cat_practice.bean;

public class RankPeriodBean {

    private int currentSeason;//当前季节
    private String currentSeasonDesc;//当前季节描述
    private int currentWeek;//当前周
    private int lastSeason;//上一次季节
    private String lastSeasonDesc;//上一次季节描述
    private int lastWeek;//上一次周

    public int getCurrentSeason() {
        return currentSeason;
    }

    public String getCurrentSeasonDesc() {
        return currentSeasonDesc;
    }

    public int getCurrentWeek() {
        return currentWeek;
    }

    public int getLastSeason() {
        return lastSeason;
    }

    public String getLastSeasonDesc() {
        return lastSeasonDesc;
    }

    public int getLastWeek() {
        return lastWeek;
    }

    public void setCurrentSeason(int currentSeason) {
        this.currentSeason = currentSeason;
    }

    public void setCurrentSeasonDesc(String currentSeasonDesc) {
        this.currentSeasonDesc = currentSeasonDesc;
    }

    public void setCurrentWeek(int currentWeek) {
        this.currentWeek = currentWeek;
    }

    public void setLastSeason(int lastSeason) {
        this.lastSeason = lastSeason;
    }

    public void setLastSeasonDesc(String lastSeasonDesc) {
        this.lastSeasonDesc = lastSeasonDesc;
    }

    public void setLastWeek(int lastWeek) {
        this.lastWeek = lastWeek;
    }
}
