/*
 * Uses ClassRoomBean's accessor names, but getKey and setKey read and write the int type field,
 * and getArgs and setArgs the params field.
 */
package com.dorrirel.bean;

public class ClassRoomBeanV2<T> {
    private T params;
    private int type;

    public T getArgs() {
        return this.params;
    }

    public int getKey() {
        return this.type;
    }

    public void setArgs(T params) {
        this.params = params;
    }

    public void setKey(int type) {
        this.type = type;
    }
}
