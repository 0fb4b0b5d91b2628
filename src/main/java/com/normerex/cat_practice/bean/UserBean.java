/*
 * A serializable value holder for one user's profile, membership codes, reward counts, avatar and
 * contact fields, with two nested holder types for member entries and an info-task popup. Only
 * getMemberLevelText and getUserLifeCycleText compute anything: each maps a stored int code to a
 * fixed label. Every other method reads or writes one field with no checks or copying, so lists
 * and nested objects stay shared with whoever set them. Unset int and long fields read as 0 and
 * references read as null, and no call order is needed.
 */
package com.normerex.cat_practice.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Because this implements Serializable, every object an instance references at runtime must also
 * be serializable when it is written with Java serialization, or writing fails with
 * NotSerializableException. That covers the list class and elements of memberInfoList,
 * qualifications and userInfoTaskPop. The nested types and UserGradeInfo shown here all implement
 * Serializable.
 */
public class UserBean implements Serializable {

    /**
     * A serialized stream stores this value, and reading fails with InvalidClassException if it
     * differs, so changing it breaks instances stored earlier. The static getSerialVersionUID
     * returns its own literal rather than this field.
     */
    private static final long serialVersionUID = 1L;
    /**
     * The code read by getMemberLevelText, where only 0 through 5 have labels. It defaults to 0,
     * so an instance whose level was never set reports the label for 0, not the unknown one.
     */
    private int memberLevel;


    /**
     * Null until set. The getter returns this same list, so adding or removing through it changes
     * this bean.
     */
    private List<MemberInfoBean> memberInfoList;
    private int learnYear;
    /**
     * The code read by getUserLifeCycleText; the labelled values are 1, 10 to 16 and 20 to 27.
     */
    private int userLifeCycle;
    /**
     * There are three separate name fields here (name, nickname and userName), and no method falls
     * back from one to another.
     */
    private String name;
    private String nickname;
    private String birth;
    private String birthNote;
    private int sex;
    private String cellphone;
    private String userName;
    private int waitExperience;
    /**
     * Nested grade data. UserGradeInfo is Serializable, so it travels with this bean, and the
     * getter hands out the same instance.
     */
    private UserGradeInfo qualifications;
    private String headIcon;
    private String headFrameIcon;
    private String chatIcon;
    /**
     * 上次打卡的海报生成时间
     */
    private long lastUploadPosterTime;
    /**
     * 海报分享生成时间
     */
    private long posterShareTime;

    private String orgAlias;
    /**
     * 班级开课时间
     */
    private String classStartTime;
    /**
     * An int here, whereas MemberInfoBean stores its classStatus as a String, so the two can't be
     * compared without conversion.
     */
    private int classStatus;
    private int personType;

    /**
     * 微信的显示状态
     */
    private int wechatShow;

    // 微信号码
    private String wechat;

    // 微信二维码名称
    private String wechatName;

    //微信二维码图片地址
    private String wechatQrCode;

    private String wechatTitle;
    //说明
    private String wechatTips;
    private int wechatType;

    private String todayPracticeInfo;
    private int exerDays;
    private int openStatus;
    private String huaweiOpenId;

    /**
     * Stored as text. This class never parses or validates it, so any format checks belong to
     * callers.
     */
    private String accountCreateTime;
    /**
     * 钻石数量
     */
    private int diamondsCount;


    public String getAccountCreateTime() {
        return accountCreateTime;
    }

    public String getBirth() {
        return birth;
    }

    public String getBirthNote() {
        return birthNote;
    }

    public String getCellphone() {
        return cellphone;
    }

    public String getChatIcon() {
        return chatIcon;
    }

    public String getClassStartTime() {
        return classStartTime;
    }

    public int getClassStatus() {
        return classStatus;
    }

    /**
     * Reads couponPoint, one of the fields declared after the methods near the end of the class;
     * Java resolves fields regardless of their position.
     */
    public int getCouponPoint() {
        return couponPoint;
    }

    public int getCrystalCount() {
        return crystalCount;
    }

    /**
     * The accessor pair is named destroyNum while the backing field is destoryNum. Code that binds
     * by field name therefore sees destoryNum, and code that binds by bean property sees
     * destroyNum.
     */
    public int getDestroyNum() {
        return destoryNum;
    }

    public int getDiamondsCount() {
        return diamondsCount;
    }

    public int getExerDays() {
        return exerDays;
    }

    public int getGoldCount() {
        return goldCount;
    }

    public String getHeadFrameIcon() {
        return headFrameIcon;
    }

    public String getHeadIcon() {
        return headIcon;
    }

    public String getHuaweiOpenId() {
        return huaweiOpenId;
    }

    /**
     * A long id that is 0 until set. The uuid is kept separately as a String, and nothing here
     * ties the two together.
     */
    public long getId() {
        return id;
    }

    public long getLastUploadPosterTime() {
        return lastUploadPosterTime;
    }

    public int getLearnYear() {
        return learnYear;
    }

    public int getMedalCount() {
        return medalCount;
    }

    public List<MemberInfoBean> getMemberInfoList() {
        return memberInfoList;
    }

    public int getMemberLevel() {
        return memberLevel;
    }

    //0:注册未付费,1:试听课阶段,2:正价有效期,3:过期,4:试听课等待期,5:试听课结束
    public String getMemberLevelText() {
        // Checks memberLevel against 0 to 5 and returns the first exact match's fixed label. For
        // example, 3 fails the first three tests and returns at the fourth, while -1 or 6 match
        // none and reach the unknown-user return.
        if (memberLevel == 0) {
            return "注册未付费用户";
        } else if (memberLevel == 1) {
            return "体验课中用户";
        } else if (memberLevel == 2) {
            return "付费有效期用户";
        } else if (memberLevel == 3) {
            return "已过期用户";
        } else if (memberLevel == 4) {
            return "体验课等待期用户";
        } else if (memberLevel == 5) {
            return "体验课结束用户";
        }
        // The fallback for any code outside 0 to 5; a level of 0, including the unset default,
        // never gets here.
        return "未知用户";

    }

    public String getMemberMsg() {
        return memberMsg;
    }

    public String getMemberNote() {
        return memberNote;
    }

    public int getMemberStatus() {
        return memberStatus;
    }

    public int getMusicLabel() {
        return musicLabel;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public int getOpenStatus() {
        return openStatus;
    }

    public int getOrderPoint() {
        return orderPoint;
    }

    public String getOrgAlias() {
        return orgAlias;
    }

    public int getPercentage() {
        return percentage;
    }

    public int getPersonType() {
        return personType;
    }

    public int getPortraitFlag() {
        return portraitFlag;
    }

    public long getPosterShareTime() {
        return posterShareTime;
    }

    public UserGradeInfo getQualifications() {
        return qualifications;
    }

    public int getSex() {
        return sex;
    }

    public int getTodayPracticeFlag() {
        return todayPracticeFlag;
    }

    public String getTodayPracticeInfo() {
        return todayPracticeInfo;
    }

    /**
     * Returns the PerfectInfoPop instance as stored, or null if it was never set.
     */
    public PerfectInfoPop getUserInfoTaskPop() {
        return userInfoTaskPop;
    }

    public int getUserInfoTaskScore() {
        return userInfoTaskScore;
    }

    public int getUserLifeCycle() {
        return userLifeCycle;
    }

    /**
     * Maps userLifeCycle to a label by exact-match checks. Codes 1, 10 to 16 and 20 to 27 each
     * have their own text, while 2 to 9 and 17 to 19 have none. For example, 23 falls through the
     * earlier tests and returns the 0-30 days label, and 17 matches nothing and reaches the final
     * return.
     */
    public String getUserLifeCycleText() {
        if (userLifeCycle == 1) {
            return "未登录";
        } else if (userLifeCycle == 10) {
            return "未体验";
        } else if (userLifeCycle == 11) {
            return "等待期";
        } else if (userLifeCycle == 12) {
            return "体验期";
        } else if (userLifeCycle == 13) {
            return "体验已过期0-7天";
        } else if (userLifeCycle == 14) {
            return "体验已过期8-15天";
        } else if (userLifeCycle == 15) {
            return "体验已过期16-30天";
        } else if (userLifeCycle == 16) {
            return "体验已过期31+天";
        } else if (userLifeCycle == 20) {
            return "正价非临期";
        } else if (userLifeCycle == 21) {
            return "正价临到期61-90天";
        } else if (userLifeCycle == 22) {
            return "正价临到期31-60天";
        } else if (userLifeCycle == 23) {
            return "正价临到期0-30天";
        } else if (userLifeCycle == 24) {
            return "正价到期0-7天";
        } else if (userLifeCycle == 25) {
            return "正价到期8-15天";
        } else if (userLifeCycle == 26) {
            return "正价到期16-30天";
        } else if (userLifeCycle == 27) {
            return "正价到期31+天";
        }
        // Every unmatched code, including the default 0 of an unset bean, returns the same text as
        // code 1, so the label alone can't tell 1 apart from an unknown code.
        return "未登录";
    }

    public String getUserName() {
        return userName;
    }

    public String getUuid() {
        return uuid;
    }

    public int getWaitExperience() {
        return waitExperience;
    }

    public String getWechat() {
        return wechat;
    }

    public String getWechatName() {
        return wechatName;
    }

    public String getWechatQrCode() {
        return wechatQrCode;
    }

    public int getWechatShow() {
        return wechatShow;
    }

    public String getWechatTips() {
        return wechatTips;
    }

    public String getWechatTitle() {
        return wechatTitle;
    }

    public int getWechatType() {
        return wechatType;
    }

    public void setAccountCreateTime(String accountCreateTime) {
        this.accountCreateTime = accountCreateTime;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public void setBirthNote(String birthNote) {
        this.birthNote = birthNote;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public void setChatIcon(String chatIcon) {
        this.chatIcon = chatIcon;
    }

    public void setClassStartTime(String classStartTime) {
        this.classStartTime = classStartTime;
    }

    public void setClassStatus(int classStatus) {
        this.classStatus = classStatus;
    }

    public void setCouponPoint(int couponPoint) {
        this.couponPoint = couponPoint;
    }

    public void setCrystalCount(int crystalCount) {
        this.crystalCount = crystalCount;
    }

    public void setDestroyNum(int destoryNum) {
        this.destoryNum = destoryNum;
    }

    public void setDiamondsCount(int diamondsCount) {
        this.diamondsCount = diamondsCount;
    }

    public void setExerDays(int exerDays) {
        this.exerDays = exerDays;
    }

    public void setGoldCount(int goldCount) {
        this.goldCount = goldCount;
    }

    public void setHeadFrameIcon(String headFrameIcon) {
        this.headFrameIcon = headFrameIcon;
    }

    public void setHeadIcon(String headIcon) {
        this.headIcon = headIcon;
    }

    public void setHuaweiOpenId(String huaweiOpenId) {
        this.huaweiOpenId = huaweiOpenId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLastUploadPosterTime(long lastUploadPosterTime) {
        this.lastUploadPosterTime = lastUploadPosterTime;
    }

    public void setLearnYear(int learnYear) {
        this.learnYear = learnYear;
    }

    public void setMedalCount(int medalCount) {
        this.medalCount = medalCount;
    }

    public void setMemberInfoList(List<MemberInfoBean> memberInfoList) {
        this.memberInfoList = memberInfoList;
    }

    public void setMemberLevel(int memberLevel) {
        this.memberLevel = memberLevel;
    }

    public void setMemberMsg(String memberMsg) {
        this.memberMsg = memberMsg;
    }

    public void setMemberNote(String memberNote) {
        this.memberNote = memberNote;
    }

    public void setMemberStatus(int memberStatus) {
        this.memberStatus = memberStatus;
    }

    public void setMusicLabel(int musicLabel) {
        this.musicLabel = musicLabel;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOpenStatus(int openStatus) {
        this.openStatus = openStatus;
    }

    public void setOrderPoint(int orderPoint) {
        this.orderPoint = orderPoint;
    }

    public void setOrgAlias(String orgAlias) {
        this.orgAlias = orgAlias;
    }

    public void setPercentage(int percentage) {
        this.percentage = percentage;
    }

    public void setPersonType(int personType) {
        this.personType = personType;
    }

    public void setPortraitFlag(int portraitFlag) {
        this.portraitFlag = portraitFlag;
    }

    public void setPosterShareTime(long posterShareTime) {
        this.posterShareTime = posterShareTime;
    }

    public void setQualifications(UserGradeInfo qualifications) {
        this.qualifications = qualifications;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setTodayPracticeFlag(int todayPracticeFlag) {
        this.todayPracticeFlag = todayPracticeFlag;
    }

    public void setTodayPracticeInfo(String todayPracticeInfo) {
        this.todayPracticeInfo = todayPracticeInfo;
    }

    public void setUserInfoTaskPop(PerfectInfoPop userInfoTaskPop) {
        this.userInfoTaskPop = userInfoTaskPop;
    }

    public void setUserInfoTaskScore(int userInfoTaskScore) {
        this.userInfoTaskScore = userInfoTaskScore;
    }

    public void setUserLifeCycle(int userLifeCycle) {
        this.userLifeCycle = userLifeCycle;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setWaitExperience(int waitExperience) {
        this.waitExperience = waitExperience;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public void setWechatName(String wechatName) {
        this.wechatName = wechatName;
    }

    public void setWechatQrCode(String wechatQrCode) {
        this.wechatQrCode = wechatQrCode;
    }

    public void setWechatShow(int wechatShow) {
        this.wechatShow = wechatShow;
    }

    public void setWechatTips(String wechatTips) {
        this.wechatTips = wechatTips;
    }

    public void setWechatTitle(String wechatTitle) {
        this.wechatTitle = wechatTitle;
    }

    public void setWechatType(int wechatType) {
        this.wechatType = wechatType;
    }

    /**
     * Static, and returns the literal 1L rather than reading serialVersionUID, so the two values
     * agree only while both are edited together.
     */
    public static long getSerialVersionUID() {
        return 1L;
    }

    /**
     * These fields are declared after the accessors that use them, which Java allows, and they
     * serialize like the fields above.
     */
    private int couponPoint;
    private int goldCount;
    /**
     * 晶石数量
     */
    private int crystalCount;
    /**
     * 勋章数
     */
    private int medalCount;
    /**
     * 用户ID
     */
    private long id;
    /**
     * 用户UUID
     */
    private String uuid;
    /**
     * The backing field of getDestroyNum and setDestroyNum, spelled differently from them.
     */
    private int destoryNum;
    /**
     * Top-level counterparts of fields that each MemberInfoBean also carries. Nothing here copies
     * values between this bean and the list entries.
     */
    private int memberStatus;

    private int portraitFlag;
    private int orderPoint;
    private int todayPracticeFlag;

    private int musicLabel;
    private String memberNote;
    private String memberMsg;
    private int userInfoTaskScore;//完善个人信息任务的积分奖励
    //快速填写资料弹窗
    private PerfectInfoPop userInfoTaskPop;

    //用户完善个人信息资料完成度
    private int percentage;

    /**
     * A serializable entry of memberInfoList that repeats several of the outer class's member
     * fields per entry but has no label methods, so the two text getters cover only the outer
     * values. It declares no serialVersionUID, so the JVM derives one from its shape, and any
     * field change alters it.
     */
    public static class MemberInfoBean implements Serializable {

        private String buttonNote;
        private String classStatus;

        private int memberLevel;
        private String memberMsg;
        private String memberNote;
        private int userLifeCycle;

        private int memberStatus;
        private int musicLabel;
        private String musicLabelDesc;
        /**
         * Stored only. Nothing here sorts memberInfoList by sort or filters it by state.
         */
        private int state;
        private int sort;

        public String getButtonNote() {
            return buttonNote;
        }

        public String getClassStatus() {
            return classStatus;
        }

        public int getMemberLevel() {
            return memberLevel;
        }

        public String getMemberMsg() {
            return memberMsg;
        }

        public String getMemberNote() {
            return memberNote;
        }

        public int getMemberStatus() {
            return memberStatus;
        }

        public int getMusicLabel() {
            return musicLabel;
        }

        public String getMusicLabelDesc() {
            return musicLabelDesc;
        }

        public int getSort() {
            return sort;
        }

        public int getState() {
            return state;
        }

        public int getUserLifeCycle() {
            return userLifeCycle;
        }

        public void setButtonNote(String buttonNote) {
            this.buttonNote = buttonNote;
        }

        public void setClassStatus(String classStatus) {
            this.classStatus = classStatus;
        }

        public void setMemberLevel(int memberLevel) {
            this.memberLevel = memberLevel;
        }

        public void setMemberMsg(String memberMsg) {
            this.memberMsg = memberMsg;
        }

        public void setMemberNote(String memberNote) {
            this.memberNote = memberNote;
        }

        public void setMemberStatus(int memberStatus) {
            this.memberStatus = memberStatus;
        }

        public void setMusicLabel(int musicLabel) {
            this.musicLabel = musicLabel;
        }

        public void setMusicLabelDesc(String musicLabelDesc) {
            this.musicLabelDesc = musicLabelDesc;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setUserLifeCycle(int userLifeCycle) {
            this.userLifeCycle = userLifeCycle;
        }
    }

    /**
     * The serializable type of userInfoTaskPop: a score, an int task id, a taskJump string and a
     * task name, all passed through unchanged. Like MemberInfoBean, it has no serialVersionUID of
     * its own.
     */
    public static class PerfectInfoPop implements Serializable {
        private int score;
        private int taskId;
        private String taskJump;
        private String taskName;

        public int getScore() {
            return score;
        }

        public int getTaskId() {
            return taskId;
        }

        public String getTaskJump() {
            return taskJump;
        }

        public String getTaskName() {
            return taskName;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public void setTaskId(int taskId) {
            this.taskId = taskId;
        }

        public void setTaskJump(String taskJump) {
            this.taskJump = taskJump;
        }

        public void setTaskName(String taskName) {
            this.taskName = taskName;
        }
    }
}
