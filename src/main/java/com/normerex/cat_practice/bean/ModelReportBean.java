package com.normerex.cat_practice.bean;

/**
 * 模型上报参数（modelReport 的请求体）
 */
public class ModelReportBean {
}
