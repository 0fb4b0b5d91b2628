/*
 * Generic envelope pairing a String key with a payload of type T. The subclasses shown fix T to a
 * concrete type.
 */
package com.dorrirel.bean;

public class ClassRoomBean<T> {
    private T args;
    private String key;

    public T getArgs() {
        return this.args;
    }

    public String getKey() {
        return this.key;
    }

    public void setArgs(T args) {
        this.args = args;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
