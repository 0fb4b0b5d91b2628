/*
 * Immutable holder for one int value, fixed when the object is built.
 */
package model;

/**
 * 中央C校准的数据模型（CentralCPresenter 持有）。
 */
public class CentralCModel {
    public final int value;

    public CentralCModel(int value) {
        this.value = value;
    }
}
