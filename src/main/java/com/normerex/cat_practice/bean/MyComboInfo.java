/*
 * Holds a user's membership package: start and end times, level, flags for today's sign-in and new
 * mall products, the product bought and an invitation card. The outer class and both nested
 * classes are Serializable, so the whole tree can be passed by Java serialization. Fields stay
 * null or 0 until set.
 */
package com.normerex.cat_practice.bean;

import java.io.Serializable;

/**
 * description: 我的套餐信息
 */

public class MyComboInfo implements Serializable {
    private InvitationCard invitationCard;
    /**
     * A long value whose unit is not given in this class; compare it only with values known to use
     * the same unit, and note that it reads as 0 when unset.
     */
    private long membershipEndTime; //到期时间
    private int membershipLevel;//会员等级
    private long membershipStartTime; //会员开始时间
    /**
     * An int flag; this class gives no meaning to any particular value.
     */
    private int newMallProduct; // 是否购买新商城产品
    private Product product;//套餐持有的商品
    private int toDaySignStatus; //是否签到


    public InvitationCard getInvitationCard() {
        return invitationCard;
    }

    public long getMembershipEndTime() {
        return membershipEndTime;
    }

    public int getMembershipLevel() {
        return membershipLevel;
    }

    public long getMembershipStartTime() {
        return membershipStartTime;
    }

    public int getNewMallProduct() {
        return newMallProduct;
    }

    public Product getProduct() {
        return product;
    }

    public int getToDaySignStatus() {
        return toDaySignStatus;
    }

    public void setInvitationCard(InvitationCard invitationCard) {
        this.invitationCard = invitationCard;
    }

    public void setMembershipEndTime(long membershipEndTime) {
        this.membershipEndTime = membershipEndTime;
    }

    public void setMembershipLevel(int membershipLevel) {
        this.membershipLevel = membershipLevel;
    }

    public void setMembershipStartTime(long membershipStartTime) {
        this.membershipStartTime = membershipStartTime;
    }

    public void setNewMallProduct(int newMallProduct) {
        this.newMallProduct = newMallProduct;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public void setToDaySignStatus(int toDaySignStatus) {
        this.toDaySignStatus = toDaySignStatus;
    }

    /**
     * Static nested type, so it can be built and used without an outer MyComboInfo.
     */
    public static class Product implements Serializable {
        private String descp;//套餐权益
        private long id; //购买的是哪个商品
        /**
         * The price is kept as a String, so it must be parsed before any arithmetic, and its
         * format is whatever was stored.
         */
        private String newPrice;//套餐价格
        private String productName;//套餐名称

        public String getDescp() {
            return descp;
        }

        public long getId() {
            return id;
        }

        public String getNewPrice() {
            return newPrice;
        }

        public String getProductName() {
            return productName;
        }

        public void setDescp(String descp) {
            this.descp = descp;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setNewPrice(String newPrice) {
            this.newPrice = newPrice;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }
    }

    /**
     * Static nested type holding an image link and a link to open; neither value is checked.
     */
    public static class InvitationCard implements Serializable {
        private String jumpUrl;
        private String pictUrl;


        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getPictUrl() {
            return pictUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setPictUrl(String pictUrl) {
            this.pictUrl = pictUrl;
        }
    }
}
