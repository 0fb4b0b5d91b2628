package com.normerex.cat_practice.bean;

/**
 * 七牛上传 token（getQiNiuToken）
 */
public class QiNiuTokenBean {
}
