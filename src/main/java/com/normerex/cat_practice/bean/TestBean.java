/*
 * Declares an empty class with no fields, no declared constructors and no methods.
 */
package com.normerex.cat_practice.bean;

public class TestBean {
}
