package com.normerex.cat_practice.bean;

/**
 * 国家/地区区号，按 firstName 分组在 CountryCodeResp.comboList 里
 */
public class CountryCodeBean {
    /**
     * 国家/地区名
     */
    private String name;
    /**
     * 区号
     */
    private String code;
    /**
     * 索引字母 A-Z
     */
    private String firstName;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getFirstName() {
        return firstName;
    }
}
