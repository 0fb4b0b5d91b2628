package com.normerex.cat_practice.bean;

/**
 * 模考成绩（getTestResultList）
 */
public class MockResultBean {
}
