package com.normerex.cat_practice.bean;

/**
 * H5 会员弹窗参数（postShowVipAlert）
 */
public class VipAlertBean {
}
