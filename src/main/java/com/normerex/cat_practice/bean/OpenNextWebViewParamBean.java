/*
 * Carries the screen orientation and the URL for opening a new web view, as public fields with no
 * accessors.
 */
package com.normerex.cat_practice.bean;

import java.io.Serializable;

public class OpenNextWebViewParamBean implements Serializable {
    public String orientation;//屏幕方向 portrait,landscape
    public String url;//需要打开的链接
}
