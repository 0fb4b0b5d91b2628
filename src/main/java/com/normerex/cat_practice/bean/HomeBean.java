/*
 * Gathers everything one home screen load returns into a single holder. This covers banner and
 * guide lists; single BannerBean slots for a capsule, a popup and a floating icon; combo and
 * pianist lists; user profile strings; several integer status codes; and nested beans for music
 * labels, the medal alert, ram and today's info. The class only stores and returns what it is
 * given: no getter builds, copies or checks a value.
 */
package com.normerex.cat_practice.bean;

import java.util.List;

public class HomeBean {
    /**
     * bannerList and indexGuideList share the BannerBean type with the single-item slots below, so
     * one element class serves both lists and lone entries. Every list field here starts null
     * rather than empty, so readers must check for null before iterating.
     */
    private List<BannerBean> bannerList;  //banner信息
    private List<BannerBean> indexGuideList;  //指引信息
    private BannerBean capsule;  //轮播图下面胶囊彩蛋
    private BannerBean popup;  //弹框
    private List<ComboList> comboList;  //课包
    private List<PianistBean> pianistList;  //云上钢琴家信息
    /**
     * Like the other int codes here, such as memberLevel, zhengAdvanceStatus, logStatus,
     * openStatus and classStatus, this reads 0 both when it was set to 0 and when it was never
     * set. A 0 therefore cannot be told apart from a missing value.
     */
    private int userLifeCycle;  // 购买状态
    private MusicLabelBean musicLabelInfo;
    private int memberLevel;
    private int zhengAdvanceStatus;
    /**
     * Nested bean types such as RamBean, MedalAlertBean, MusicLabelBean and TodayInfoBean are held
     * by reference and stay null when not set.
     */
    private RamBean ram;
    private String headIcon; //头像
    private String headFrameIcon; //头像框
    private String nickname;
    /**
     * A single id held separately from comboList; no code in this class checks that it matches any
     * element of that list.
     */
    private int comboId;
    private int newMallProduct;
    private MedalAlertBean medalAlert;
    /**
     * Module names arrive as plain strings. The list reference is kept and handed back as is, so
     * changing the returned list changes this bean's state.
     */
    private List<String> moduleList;   //功能模块
    private int logStatus;
    private int toDaySignStatus;//当天是否签到过
    private BannerBean suspension;//首页的悬浮图标
    private int openStatus;
    private int classStatus;

    private TodayInfoBean todayInfo;
    /**
     * orgAlias, like nickname, is a free string with no length or format check here.
     */
    private String orgAlias;

    public List<BannerBean> getBannerList() {
        return bannerList;
    }

    public BannerBean getCapsule() {
        return capsule;
    }

    public int getClassStatus() {
        return classStatus;
    }

    public int getComboId() {
        return comboId;
    }

    public List<ComboList> getComboList() {
        return comboList;
    }

    public String getHeadFrameIcon() {
        return headFrameIcon;
    }

    public String getHeadIcon() {
        return headIcon;
    }

    public List<BannerBean> getIndexGuideList() {
        return indexGuideList;
    }

    public int getLogStatus() {
        return logStatus;
    }

    public MedalAlertBean getMedalAlert() {
        return medalAlert;
    }

    public int getMemberLevel() {
        return memberLevel;
    }

    public List<String> getModuleList() {
        return moduleList;
    }

    public MusicLabelBean getMusicLabelInfo() {
        return musicLabelInfo;
    }

    public int getNewMallProduct() {
        return newMallProduct;
    }

    public String getNickname() {
        return nickname;
    }

    public int getOpenStatus() {
        return openStatus;
    }

    public String getOrgAlias() {
        return orgAlias;
    }

    public List<PianistBean> getPianistList() {
        return pianistList;
    }

    public BannerBean getPopup() {
        return popup;
    }

    public RamBean getRam() {
        return ram;
    }

    public BannerBean getSuspension() {
        return suspension;
    }

    public int getToDaySignStatus() {
        return toDaySignStatus;
    }

    public TodayInfoBean getTodayInfo() {
        return todayInfo;
    }

    public int getUserLifeCycle() {
        return userLifeCycle;
    }

    public int getZhengAdvanceStatus() {
        return zhengAdvanceStatus;
    }

    public void setBannerList(List<BannerBean> bannerList) {
        this.bannerList = bannerList;
    }

    public void setCapsule(BannerBean capsule) {
        this.capsule = capsule;
    }

    public void setClassStatus(int classStatus) {
        this.classStatus = classStatus;
    }

    public void setComboId(int comboId) {
        this.comboId = comboId;
    }

    public void setComboList(List<ComboList> comboList) {
        this.comboList = comboList;
    }

    public void setHeadFrameIcon(String headFrameIcon) {
        this.headFrameIcon = headFrameIcon;
    }

    public void setHeadIcon(String headIcon) {
        this.headIcon = headIcon;
    }

    public void setIndexGuideList(List<BannerBean> indexGuideList) {
        this.indexGuideList = indexGuideList;
    }

    public void setLogStatus(int logStatus) {
        this.logStatus = logStatus;
    }

    public void setMedalAlert(MedalAlertBean medalAlert) {
        this.medalAlert = medalAlert;
    }

    public void setMemberLevel(int memberLevel) {
        this.memberLevel = memberLevel;
    }

    public void setModuleList(List<String> moduleList) {
        this.moduleList = moduleList;
    }

    public void setMusicLabelInfo(MusicLabelBean musicLabelInfo) {
        this.musicLabelInfo = musicLabelInfo;
    }

    public void setNewMallProduct(int newMallProduct) {
        this.newMallProduct = newMallProduct;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOpenStatus(int openStatus) {
        this.openStatus = openStatus;
    }

    public void setOrgAlias(String orgAlias) {
        this.orgAlias = orgAlias;
    }

    public void setPianistList(List<PianistBean> pianistList) {
        this.pianistList = pianistList;
    }

    public void setPopup(BannerBean popup) {
        this.popup = popup;
    }

    public void setRam(RamBean ram) {
        this.ram = ram;
    }

    public void setSuspension(BannerBean suspension) {
        this.suspension = suspension;
    }

    public void setToDaySignStatus(int toDaySignStatus) {
        this.toDaySignStatus = toDaySignStatus;
    }

    public void setTodayInfo(TodayInfoBean todayInfo) {
        this.todayInfo = todayInfo;
    }

    public void setUserLifeCycle(int userLifeCycle) {
        this.userLifeCycle = userLifeCycle;
    }

    public void setZhengAdvanceStatus(int zhengAdvanceStatus) {
        this.zhengAdvanceStatus = zhengAdvanceStatus;
    }





}
