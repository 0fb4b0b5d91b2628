/*
 * Groups the data for one screen response: recent training in book and score form, category and
 * type filter lists, a favorites response, label info and a TodayHomework panel. The class only
 * stores and returns references. Lists are typed as ArrayList, so the setters require that
 * concrete type and the getters hand back the stored instance. TodayHomework is a nested static
 * holder whose int fields read 0 when unset.
 */
package com.normerex.cat_practice.bean;

import java.util.ArrayList;

public class PlayBean {
    private ArrayList<BookBean> lastTrainBookList;//最近训练数据，书籍模式，用做筛选标签
    private ArrayList<MusicBean> lastTrainMusicList;//最近训练数据，乐谱模式
    private ArrayList<CategoryBean> categoryList;//乐谱分类列表,用做筛选标签
    /**
     * Boxed Integer elements, so an element can be null, and unboxing such an element into an int
     * throws NullPointerException.
     */
    private ArrayList<Integer> typeList;//乐谱筛选类型列表
    private HomeFavoriteResp myFavorite;//我的收藏列表
    private MusicLabelInfo musicLabelInfo;//新版乐谱标签，用做筛选标签
    private TodayHomework todayHomework;//新版练习详情列表数据

    public ArrayList<BookBean> getLastTrainBookList() {
        return lastTrainBookList;
    }

    public ArrayList<MusicBean> getLastTrainMusicList() {
        return lastTrainMusicList;
    }

    public ArrayList<CategoryBean> getCategoryList() {
        return categoryList;
    }

    public HomeFavoriteResp getMyFavorite() {
        return myFavorite;
    }

    public ArrayList<Integer> getTypeList() {
        return typeList;
    }

    public MusicLabelInfo getMusicLabelInfo() {
        return musicLabelInfo;
    }

    public TodayHomework getTodayHomework() {
        return todayHomework;
    }

    public void setLastTrainBookList(ArrayList<BookBean> lastTrainBookList) {
        this.lastTrainBookList = lastTrainBookList;
    }

    public void setLastTrainMusicList(ArrayList<MusicBean> lastTrainMusicList) {
        this.lastTrainMusicList = lastTrainMusicList;
    }

    public void setCategoryList(ArrayList<CategoryBean> categoryList) {
        this.categoryList = categoryList;
    }

    public void setMyFavorite(HomeFavoriteResp myFavorite) {
        this.myFavorite = myFavorite;
    }

    public void setTypeList(ArrayList<Integer> typeList) {
        this.typeList = typeList;
    }

    public void setMusicLabelInfo(MusicLabelInfo musicLabelInfo) {
        this.musicLabelInfo = musicLabelInfo;
    }

    public void setTodayHomework(TodayHomework todayHomework) {
        this.todayHomework = todayHomework;
    }

    /**
     * Static nested type, so it holds no reference to an enclosing PlayBean.
     */
    public static class TodayHomework {
        /**
         * The numbered list of open behaviours below panelTitle names codes 1, 2, 3 and 5. The
         * default 0, seen when the field is unset, is not among them.
         */
        private int panelType;
        private String panelTitle;//面板对应的标题
        //1-后段不能值乐谱，前段会取本地乐谱
        //2-点开直接打开乐谱打分界面
        //3-点开查看今日作业和打开重点攻坚界面
        //5-点开查看今日作业和打开体系课程界面
        private int homeworkNum;//今日作业数目
        /**
         * Only 1 is documented as showing the red dot, and an unset field reads 0.
         */
        private int workEvaluationRead;//今日上课点评是否已读，1-需要显示小红点
        private int xhhPoints;//点击进入对应界面后弹窗展示的新增打宝点数
        /**
         * Nothing here keeps finishedHomeworkNum at or below totalHomeworkNum, or ties either to
         * homeworkNum. For example, 3 finished of 5 total must arrive that way from the source.
         */
        private int finishedHomeworkNum;//已完成作业数，为0则赠送小火花数量增加
        private int totalHomeworkNum;//作业总数

        public int getPanelType() {
            return panelType;
        }

        public String getPanelTitle() {
            return panelTitle;
        }

        public int getHomeworkNum() {
            return homeworkNum;
        }

        public int getWorkEvaluationRead() {
            return workEvaluationRead;
        }

        public int getXhhPoints() {
            return xhhPoints;
        }

        public int getFinishedHomeworkNum() {
            return finishedHomeworkNum;
        }

        public int getTotalHomeworkNum() {
            return totalHomeworkNum;
        }

        public void setPanelType(int panelType) {
            this.panelType = panelType;
        }

        public void setPanelTitle(String panelTitle) {
            this.panelTitle = panelTitle;
        }

        public void setHomeworkNum(int homeworkNum) {
            this.homeworkNum = homeworkNum;
        }

        public void setWorkEvaluationRead(int workEvaluationRead) {
            this.workEvaluationRead = workEvaluationRead;
        }

        public void setXhhPoints(int xhhPoints) {
            this.xhhPoints = xhhPoints;
        }

        public void setFinishedHomeworkNum(int finishedHomeworkNum) {
            this.finishedHomeworkNum = finishedHomeworkNum;
        }

        public void setTotalHomeworkNum(int totalHomeworkNum) {
            this.totalHomeworkNum = totalHomeworkNum;
        }
    }

}
