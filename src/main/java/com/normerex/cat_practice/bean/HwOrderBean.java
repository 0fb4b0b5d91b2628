package com.normerex.cat_practice.bean;

/**
 * 华为未支付订单（unpaidOrderList）
 */
public class HwOrderBean {
}
