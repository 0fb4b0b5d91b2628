/*
 * Pairs a firstName string with a list of CountryCodeBean entries; the setter keeps the caller's
 * list reference as is, and both fields start null.
 */
package com.normerex.cat_practice.bean;

import java.util.List;

public class CountryCodeResp {
    private String firstName;
    private List<CountryCodeBean> comboList;

    public List<CountryCodeBean> getComboList() {
        return comboList;
    }

    public String getFirstName() {
        return firstName;
    }



    public void setComboList(List<CountryCodeBean> comboList) {
        this.comboList = comboList;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }
}
