/*
 * Generic envelope every API reply is parsed into: callers check isSuccess, then read result typed
 * as T. The empty constructor and the lack of a result setter suit reflection-based parsing such
 * as Gson's.
 */
package com.normerex.cat_practice.http;

/**
 * description: 服务器返回数据的统一封装（code、message、result）
 */
public class BaseResponse<T> {
    /**
     * 状态码，200 为成功，其余见 ApiDisposableObserver.CodeRule
     */
    private int code;
    /**
     * 提示信息
     */
    private String message;
    /**
     * 数据
     */
    private T result;

    public BaseResponse() {
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getResult() {
        return result;
    }

    /**
     * 请求成功：code 为 200（ApiDisposableObserver.CodeRule.CODE_200）
     */
    public boolean isSuccess() {
        // Any other code, including 0 when the field was missing from the reply, counts as
        // failure.
        return code == 200;
    }
}
