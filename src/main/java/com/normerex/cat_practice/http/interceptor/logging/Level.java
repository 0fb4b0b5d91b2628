/*
 * Four logging detail levels, declared in the order NONE, BASIC, HEADERS, BODY.
 */
package com.normerex.cat_practice.http.interceptor.logging;

/**
 * 网络日志打印方式
 */

public enum Level {
    NONE,
    BASIC,
    HEADERS,
    BODY
}
