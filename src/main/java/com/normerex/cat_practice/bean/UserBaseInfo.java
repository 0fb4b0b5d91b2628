/*
 * Holds basic profile data: a nickname, a sex code, the birth date as text, years of study and a
 * person-type code. The setters do not check the ranges noted on the fields, such as age 7 to 100
 * or study years 0 to 80, so callers must apply them.
 */
package com.normerex.cat_practice.bean;

public class UserBaseInfo {
    private String nickname;
    private int sex;//1：男，2：女，0：未知
    private String birth;//生日 最低7岁，最高100岁  格式2020-11-11
    private int learnYear;//学龄 最低0岁，最高80岁
    private int personType;//user.person_type”对象所属人群：1-在校学生，2-校外民众，3-老师，4-集团会员。默认值-1

    public String getBirth() {
        return birth;
    }

    public int getLearnYear() {
        return learnYear;
    }

    public String getNickname() {
        return nickname;
    }

    public int getPersonType() {
        return personType;
    }

    public int getSex() {
        return sex;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public void setLearnYear(int learnYear) {
        this.learnYear = learnYear;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPersonType(int personType) {
        this.personType = personType;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
