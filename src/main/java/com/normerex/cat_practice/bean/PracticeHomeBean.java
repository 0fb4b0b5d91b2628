/*
 * Carries home page state as a flat set of fields: practice time and counts, notice texts, banner
 * lists, class schedule strings, membership level and link, reward and popup switches, and contact
 * popup settings. Several numeric codes document 0 as their "off" case, among them nextTaskPoints,
 * taskTost, aboutModuleShow and memberLevel (ordinary user). A field left unset therefore reads as
 * that off case. Accessors read or write the matching field, except that the homework info field
 * is reached through getHomeworkInfo and setHomeworkInfo.
 */
package com.normerex.cat_practice.bean;

import java.util.List;

public class PracticeHomeBean {
    /**
     * Held in seconds; for example, 5400 is 90 minutes.
     */
    private int todayExerSeconds;//今日训练总时长
    private String todayPracticeInfo;//今日练习
    private int crystalCount;//水晶数量
    private String noticeInfo;//公告内容
    private String noticeBoard;//公告明细
    private List<BannerBean> bannerList;//轮播图
    /**
     * Kept as a String and never parsed here, so its format is whatever the source sends; the same
     * holds for openStatus.
     */
    private String classStartTime;//下节课开始时间
    private String openStatus;//最近开课时间
    /**
     * The field name differs from its accessors. Field-based mapping uses the key homeworkInfoNew,
     * while bean-property tools see a property named homeworkInfo.
     */
    private HomeworkInfoBean homeworkInfoNew;//新版课后作业信息
    private int memberLevel;//会员等级 0-普通用户，1-P3，2-PTS 3-PS 4-小B体验团 5-试学团
    private String memberUrl;//会员等级链接
    private int nextTaskPoints;//下一条启动任务赠送的金币数，为0则后段不赠送
    private MedalAlertBean medalAlert;//点击直接点亮勋章需要的数据，为null弹窗不点亮勋章
    private int expPrice;//训练奖励获取个数
    /**
     * Held in minutes, unlike todayExerSeconds, which is in seconds. Convert before comparing
     * them, for example 30 minutes is 1800 seconds.
     */
    private int needMinutes;//达成奖励拥有打宝点数需要练习的时间，单位分钟
    private int taskTost;//任务弹窗，为0不弹窗，非0则为弹窗赠送数值
    /**
     * A String although it names a time limit, so comparing it with todayExerSeconds needs parsing
     * first.
     */
    private String maxTaskTime;//精力药水训练时长获取上限值
    /**
     * Kept apart from bannerList. Its comment only asks for a popup when the list is non-empty, so
     * null and an empty list both fall outside that case.
     */
    private List<BannerBean> alertBannerList;//弹窗，后段不为空则需要弹窗展示
    private int comboType;//1-无 2-展示连续挑战账号购买链接
    private String comboUrl;//连击链接
    private int productId;//打开哪个功能，1：线上课，2：线下课，3：名师课
    private int activityOpenType;//动画选择，1：弹窗，2：通告
    private int taskShowType;//弹窗文案选择-1艺术人生 10期末连学动画文案
    /**
     * The explicit 0 equals the int default, so an unset value and a cleared value read the same.
     * Only 1 is documented as showing the button.
     */
    private int wechatShow=0;//客服弹窗，1显示客服按钮
    private int wechatType;//客服编号，1对应微信首页微信号
    private String wechatName;//客服名称：我的微信
    private String wechat;//微信号
    private String wechatTitle;//弹窗文案 :微信号已复制
    private String wechatTips;//修改提示语 :第一时间成为您的专属发音助手
    private String wechatQrCode;//二维码图片地址
    private int aboutModuleShow;//1-显示，0-关闭

    public String getClassStartTime() {
        return classStartTime;
    }

    public String getOpenStatus() {
        return openStatus;
    }

    /**
     * Reads homeworkInfoNew. No getHomeworkInfoNew exists, so a lookup by the field's name finds
     * no accessor.
     */
    public HomeworkInfoBean getHomeworkInfo() {
        return homeworkInfoNew;
    }

    public int getTodayExerSeconds() {
        return todayExerSeconds;
    }

    public String getTodayPracticeInfo() {
        return todayPracticeInfo;
    }

    public int getCrystalCount() {
        return crystalCount;
    }

    public String getNoticeInfo() {
        return noticeInfo;
    }

    public String getNoticeBoard() {
        return noticeBoard;
    }

    public List<BannerBean> getBannerList() {
        return bannerList;
    }

    public int getMemberLevel() {
        return memberLevel;
    }

    public String getMemberUrl() {
        return memberUrl;
    }

    public int getNextTaskPoints() {
        return nextTaskPoints;
    }

    public MedalAlertBean getMedalAlert() {
        return medalAlert;
    }

    public int getExpPrice() {
        return expPrice;
    }

    public int getNeedMinutes() {
        return needMinutes;
    }

    public int getTaskTost() {
        return taskTost;
    }

    public String getMaxTaskTime() {
        return maxTaskTime;
    }

    public List<BannerBean> getAlertBannerList() {
        return alertBannerList;
    }

    public int getComboType() {
        return comboType;
    }

    public String getComboUrl() {
        return comboUrl;
    }

    public int getProductId() {
        return productId;
    }

    public int getActivityOpenType() {
        return activityOpenType;
    }

    public int getTaskShowType() {
        return taskShowType;
    }

    public int getWechatShow() {
        return wechatShow;
    }

    public String getWechatName() {
        return wechatName;
    }

    public String getWechat() {
        return wechat;
    }

    public String getWechatTitle() {
        return wechatTitle;
    }

    public String getWechatTips() {
        return wechatTips;
    }

    public String getWechatQrCode() {
        return wechatQrCode;
    }

    public int getWechatType() {
        return wechatType;
    }

    public int getAboutModuleShow() {
        return aboutModuleShow;
    }

    public void setClassStartTime(String classStartTime) {
        this.classStartTime = classStartTime;
    }

    public void setOpenStatus(String openStatus) {
        this.openStatus = openStatus;
    }

    public void setHomeworkInfo(HomeworkInfoBean homeworkInfoNew) {
        this.homeworkInfoNew = homeworkInfoNew;
    }

    public void setTodayExerSeconds(int todayExerSeconds) {
        this.todayExerSeconds = todayExerSeconds;
    }

    public void setTodayPracticeInfo(String todayPracticeInfo) {
        this.todayPracticeInfo = todayPracticeInfo;
    }

    public void setCrystalCount(int crystalCount) {
        this.crystalCount = crystalCount;
    }

    public void setNoticeInfo(String noticeInfo) {
        this.noticeInfo = noticeInfo;
    }

    public void setNoticeBoard(String noticeBoard) {
        this.noticeBoard = noticeBoard;
    }

    public void setBannerList(List<BannerBean> bannerList) {
        this.bannerList = bannerList;
    }

    public void setMemberLevel(int memberLevel) {
        this.memberLevel = memberLevel;
    }

    public void setMemberUrl(String memberUrl) {
        this.memberUrl = memberUrl;
    }

    public void setNextTaskPoints(int nextTaskPoints) {
        this.nextTaskPoints = nextTaskPoints;
    }

    public void setMedalAlert(MedalAlertBean medalAlert) {
        this.medalAlert = medalAlert;
    }

    public void setExpPrice(int expPrice) {
        this.expPrice = expPrice;
    }

    public void setNeedMinutes(int needMinutes) {
        this.needMinutes = needMinutes;
    }

    public void setTaskTost(int taskTost) {
        this.taskTost = taskTost;
    }

    public void setMaxTaskTime(String maxTaskTime) {
        this.maxTaskTime = maxTaskTime;
    }

    public void setAlertBannerList(List<BannerBean> alertBannerList) {
        this.alertBannerList = alertBannerList;
    }

    public void setComboType(int comboType) {
        this.comboType = comboType;
    }

    public void setComboUrl(String comboUrl) {
        this.comboUrl = comboUrl;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setActivityOpenType(int activityOpenType) {
        this.activityOpenType = activityOpenType;
    }

    public void setTaskShowType(int taskShowType) {
        this.taskShowType = taskShowType;
    }

    public void setWechatShow(int wechatShow) {
        this.wechatShow = wechatShow;
    }

    public void setWechatName(String wechatName) {
        this.wechatName = wechatName;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public void setWechatTitle(String wechatTitle) {
        this.wechatTitle = wechatTitle;
    }

    public void setWechatTips(String wechatTips) {
        this.wechatTips = wechatTips;
    }

    public void setWechatQrCode(String wechatQrCode) {
        this.wechatQrCode = wechatQrCode;
    }

    public void setWechatType(int wechatType) {
        this.wechatType = wechatType;
    }

    public void setAboutModuleShow(int aboutModuleShow) {
        this.aboutModuleShow = aboutModuleShow;
    }
}
