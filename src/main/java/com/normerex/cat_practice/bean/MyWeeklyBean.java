/*
 * Models weekly practice statistics: a list of weeks, each with totals and its own list of daily
 * records, plus a separate list of daily records for the current week. All four nested types are
 * static holders with no logic. WeekListBean keeps its totals as Strings while the daily types
 * keep the same kinds of values as numbers, so converting between them needs parsing or
 * formatting. weekId appears in the week type and in both daily types, and it is the only field
 * these classes share for matching days to a week; the classes never do that matching themselves.
 */
package com.normerex.cat_practice.bean;

import java.util.List;

public class MyWeeklyBean {

    /**
     * Kept apart from the per-week day lists; nothing here copies entries between the two.
     */
    private List<CurWeekDayListBean> curWeekDayList;
    private List<WeekListBean> weekList;

    public List<CurWeekDayListBean> getCurWeekDayList() {
        return curWeekDayList;
    }

    public List<WeekListBean> getWeekList() {
        return weekList;
    }

    public void setCurWeekDayList(List<CurWeekDayListBean> curWeekDayList) {
        this.curWeekDayList = curWeekDayList;
    }

    public void setWeekList(List<WeekListBean> weekList) {
        this.weekList = weekList;
    }

    /**
     * One week in the list, carrying its date bounds and totals together with that week's daily
     * records.
     */
    public static class WeekListBean {
        private String weekEnd;
        private int weekId;
        /**
         * weekStart and weekEnd are Strings and are never parsed here, so their order and format
         * depend on how they were set.
         */
        private String weekStart;
        /**
         * isCur and isOpenInner follow the JavaBean boolean pattern, with accessors named
         * isCur/setCur and isOpenInner/setOpenInner, so the property names are cur and openInner
         * while the field names keep the "is" prefix. Tools that bind by property and tools that
         * bind by field therefore see different names.
         */
        private boolean isCur;
        private boolean isOpenInner;
        /**
         * These three totals are Strings, unlike the numeric values of the same kind in the daily
         * types, so a week total cannot be added up from its days without converting types.
         */
        private String highestScore;
        private String minutes;
        private String musicCount;
        private List<DayStatisticsListBean> dayStatisticsList;

        public List<DayStatisticsListBean> getDayStatisticsList() {
            return dayStatisticsList;
        }

        public String getHighestScore() {
            return highestScore;
        }

        public String getMinutes() {
            return minutes;
        }

        public String getMusicCount() {
            return musicCount;
        }

        public String getWeekEnd() {
            return weekEnd;
        }

        public int getWeekId() {
            return weekId;
        }

        public String getWeekStart() {
            return weekStart;
        }

        public boolean isCur() {
            return isCur;
        }

        public boolean isOpenInner() {
            return isOpenInner;
        }

        public void setCur(boolean cur) {
            isCur = cur;
        }

        public void setDayStatisticsList(List<DayStatisticsListBean> dayStatisticsList) {
            this.dayStatisticsList = dayStatisticsList;
        }

        public void setHighestScore(String highestScore) {
            this.highestScore = highestScore;
        }

        public void setMinutes(String minutes) {
            this.minutes = minutes;
        }

        public void setMusicCount(String musicCount) {
            this.musicCount = musicCount;
        }

        public void setOpenInner(boolean openInner) {
            isOpenInner = openInner;
        }

        public void setWeekEnd(String weekEnd) {
            this.weekEnd = weekEnd;
        }

        public void setWeekId(int weekId) {
            this.weekId = weekId;
        }

        public void setWeekStart(String weekStart) {
            this.weekStart = weekStart;
        }

        /**
         * Static nested type with the same eight fields as CurWeekDayListBean but no shared
         * supertype, so a change to one does not reach the other.
         */
        public static class DayStatisticsListBean {

            private String curDate;
            /**
             * A 32-bit int, so it holds a smaller range than a long would; its unit is not defined
             * here.
             */
            private int curDateStamp;
            /**
             * The score is held twice, once as a double and once as text, and nothing keeps the
             * two in step.
             */
            private double highestScore;
            private String highestScoreStr;
            /**
             * minutes and seconds are separate fields, and nothing here states whether seconds is
             * a remainder or a full total.
             */
            private int minutes;
            private int musicCount;
            private int seconds;
            private int weekId;

            public String getCurDate() {
                return curDate;
            }

            public int getCurDateStamp() {
                return curDateStamp;
            }

            public double getHighestScore() {
                return highestScore;
            }

            public String getHighestScoreStr() {
                return highestScoreStr;
            }

            public int getMinutes() {
                return minutes;
            }

            public int getMusicCount() {
                return musicCount;
            }

            public int getSeconds() {
                return seconds;
            }

            public int getWeekId() {
                return weekId;
            }

            public void setCurDate(String curDate) {
                this.curDate = curDate;
            }

            public void setCurDateStamp(int curDateStamp) {
                this.curDateStamp = curDateStamp;
            }

            public void setHighestScore(double highestScore) {
                this.highestScore = highestScore;
            }

            public void setHighestScoreStr(String highestScoreStr) {
                this.highestScoreStr = highestScoreStr;
            }

            public void setMinutes(int minutes) {
                this.minutes = minutes;
            }

            public void setMusicCount(int musicCount) {
                this.musicCount = musicCount;
            }

            public void setSeconds(int seconds) {
                this.seconds = seconds;
            }

            public void setWeekId(int weekId) {
                this.weekId = weekId;
            }
        }
    }

    /**
     * One day of the current week; it has the same fields as DayStatisticsListBean but is a
     * separate type, so an instance of one cannot be used where the other is expected.
     */
    public static class CurWeekDayListBean {

        private String curDate;
        /**
         * The same int timestamp field as in the per-week daily type, with the same 32-bit range.
         */
        private int curDateStamp;
        /**
         * As with the per-week daily type, the numeric score and its text form are set separately.
         */
        private double highestScore;
        private String highestScoreStr;
        private int minutes;
        private int musicCount;
        private int seconds;
        private int weekId;

        public String getCurDate() {
            return curDate;
        }

        public int getCurDateStamp() {
            return curDateStamp;
        }

        public double getHighestScore() {
            return highestScore;
        }

        public String getHighestScoreStr() {
            return highestScoreStr;
        }

        public int getMinutes() {
            return minutes;
        }

        public int getMusicCount() {
            return musicCount;
        }

        public int getSeconds() {
            return seconds;
        }

        public int getWeekId() {
            return weekId;
        }

        public void setCurDate(String curDate) {
            this.curDate = curDate;
        }

        public void setCurDateStamp(int curDateStamp) {
            this.curDateStamp = curDateStamp;
        }

        public void setHighestScore(double highestScore) {
            this.highestScore = highestScore;
        }

        public void setHighestScoreStr(String highestScoreStr) {
            this.highestScoreStr = highestScoreStr;
        }

        public void setMinutes(int minutes) {
            this.minutes = minutes;
        }

        public void setMusicCount(int musicCount) {
            this.musicCount = musicCount;
        }

        public void setSeconds(int seconds) {
            this.seconds = seconds;
        }

        public void setWeekId(int weekId) {
            this.weekId = weekId;
        }
    }
}
