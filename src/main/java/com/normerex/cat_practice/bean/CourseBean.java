/*
 * Wraps a list of CourseDetail records. Each record describes one product with its id, name,
 * picture URL, class count, price fields, an isBuy int and a watchTrialTimes count. The outer bean
 * only holds and returns the list reference, and CourseDetail holds plain fields with matching
 * getters and setters and no checks.
 */
package com.normerex.cat_practice.bean;

import java.io.Serializable;
import java.util.List;

public class CourseBean implements Serializable {

    private List<CourseDetail> data;


    public List<CourseDetail> getData() {
        return data;
    }


    public void setData(List<CourseDetail> data) {
        this.data = data;
    }


    /**
     * Declared as a non-static inner class, so each CourseDetail holds a hidden reference to an
     * enclosing CourseBean and must be created through one. Serializing a CourseDetail also
     * serializes that outer instance and its list.
     */
    public class CourseDetail implements Serializable {
        private int classNum;
        private int id;
        private int isBuy;
        private String picUrl;
        /**
         * Price is held twice, as this double and as the String productPrice; nothing in this
         * class derives one from the other.
         */
        private double price;
        private String productName;
        private String productPrice;
        private int watchTrialTimes;

        public int getClassNum() {
            return classNum;
        }

        public int getId() {
            return id;
        }

        public int getIsBuy() {
            return isBuy;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public double getPrice() {
            return price;
        }

        public String getProductName() {
            return productName;
        }

        public String getProductPrice() {
            return productPrice;
        }

        public int getWatchTrialTimes() {
            return watchTrialTimes;
        }

        public void setClassNum(int classNum) {
            this.classNum = classNum;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsBuy(int isBuy) {
            this.isBuy = isBuy;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setProductPrice(String productPrice) {
            this.productPrice = productPrice;
        }

        public void setWatchTrialTimes(int watchTrialTimes) {
            this.watchTrialTimes = watchTrialTimes;
        }

    }

}
