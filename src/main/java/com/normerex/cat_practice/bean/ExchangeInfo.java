/*
 * Holds one field of the exchange result, the order type, read through its getter.
 */
package com.normerex.cat_practice.bean;

/**
 * 兑换码兑换结果（exchange），orderType 为 2 时还要加载课程弹窗
 */
public class ExchangeInfo {
    /**
     * 订单类型
     */
    private int orderType;

    public int getOrderType() {
        return orderType;
    }
}
