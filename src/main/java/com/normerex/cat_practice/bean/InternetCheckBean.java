/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.normerex.cat_practice.bean;

public class InternetCheckBean {

}
