/*
 * Stores identification and firmware details for two parallel units, a main and an extra MCU. Each
 * unit has a code, model, hardware version, firmware version, firmware time and verify sum. A
 * product model, serial number, completion flag and two string arrays of update line data complete
 * the record. Every member is a plain field with a matching getter and setter, and no value is
 * derived or checked. Being Serializable, an instance can be written whole with Java
 * serialization, which also writes the byte and string arrays it references.
 */
package com.normerex.cat_practice.bean;

import java.io.Serializable;

public class LightBarInfo implements Serializable {

    private String mainMCUCode;
    private String mainMCUModel;
    private String mainMCUHardVersion;
    private String mainMCUFirmVersion;
    /**
     * Firmware time is kept as raw bytes, unlike the other main fields which are strings; any
     * decoding is left to callers.
     */
    private byte[] mainMCUFirmTime;
    private String mainMCUVerifySum;
    private String extraMCUCode;
    private String extraMCUModel;
    private String extraMCUHardVersion;
    private String extraMCUFirmVersion;
    /**
     * Same raw byte form as mainMCUFirmTime, here for the extra unit.
     */
    private byte[] extraMCUFirmTime;
    private String extraMCUVerifySum;
    private String productModel;
    private String productSerialNum;
    /**
     * Starts false and changes only through setComplete; nothing here sets it from the other
     * fields, so it can be true while some of them are still null.
     */
    private boolean isComplete;
    /**
     * Both update arrays are stored and returned by reference, so editing an element through a
     * getter also changes this bean's contents.
     */
    private String[] mainUpdateLineData;
    private String[] extraUpdateLineData;


    public String getExtraMCUCode() {
        return extraMCUCode;
    }

    public byte[] getExtraMCUFirmTime() {
        return extraMCUFirmTime;
    }

    public String getExtraMCUFirmVersion() {
        return extraMCUFirmVersion;
    }

    public String getExtraMCUHardVersion() {
        return extraMCUHardVersion;
    }

    public String getExtraMCUModel() {
        return extraMCUModel;
    }

    public String getExtraMCUVerifySum() {
        return extraMCUVerifySum;
    }

    public String[] getExtraUpdateLineData() {
        return extraUpdateLineData;
    }

    public String getMainMCUCode() {
        return mainMCUCode;
    }

    public byte[] getMainMCUFirmTime() {
        return mainMCUFirmTime;
    }

    public String getMainMCUFirmVersion() {
        return mainMCUFirmVersion;
    }

    public String getMainMCUHardVersion() {
        return mainMCUHardVersion;
    }

    public String getMainMCUModel() {
        return mainMCUModel;
    }

    public String getMainMCUVerifySum() {
        return mainMCUVerifySum;
    }

    public String[] getMainUpdateLineData() {
        return mainUpdateLineData;
    }

    public String getProductModel() {
        return productModel;
    }

    public String getProductSerialNum() {
        return productSerialNum;
    }

    /**
     * Uses the boolean accessor pair isComplete/setComplete, so the field's own is-prefix does not
     * appear twice in the accessor names.
     */
    public boolean isComplete() {
        return isComplete;
    }


    public void setComplete(boolean complete) {
        isComplete = complete;
    }

    public void setExtraMCUCode(String extraMCUCode) {
        this.extraMCUCode = extraMCUCode;
    }

    public void setExtraMCUFirmTime(byte[] extraMCUFirmTime) {
        this.extraMCUFirmTime = extraMCUFirmTime;
    }

    public void setExtraMCUFirmVersion(String extraMCUFirmVersion) {
        this.extraMCUFirmVersion = extraMCUFirmVersion;
    }

    public void setExtraMCUHardVersion(String extraMCUHardVersion) {
        this.extraMCUHardVersion = extraMCUHardVersion;
    }

    public void setExtraMCUModel(String extraMCUModel) {
        this.extraMCUModel = extraMCUModel;
    }

    public void setExtraMCUVerifySum(String extraMCUVerifySum) {
        this.extraMCUVerifySum = extraMCUVerifySum;
    }

    public void setExtraUpdateLineData(String[] extraUpdateLineData) {
        this.extraUpdateLineData = extraUpdateLineData;
    }

    public void setMainMCUCode(String mainMCUCode) {
        this.mainMCUCode = mainMCUCode;
    }

    public void setMainMCUFirmTime(byte[] mainMCUFirmTime) {
        this.mainMCUFirmTime = mainMCUFirmTime;
    }

    public void setMainMCUFirmVersion(String mainMCUFirmVersion) {
        this.mainMCUFirmVersion = mainMCUFirmVersion;
    }

    public void setMainMCUHardVersion(String mainMCUHardVersion) {
        this.mainMCUHardVersion = mainMCUHardVersion;
    }

    public void setMainMCUModel(String mainMCUModel) {
        this.mainMCUModel = mainMCUModel;
    }

    public void setMainMCUVerifySum(String mainMCUVerifySum) {
        this.mainMCUVerifySum = mainMCUVerifySum;
    }

    public void setMainUpdateLineData(String[] mainUpdateLineData) {
        this.mainUpdateLineData = mainUpdateLineData;
    }

    public void setProductModel(String productModel) {
        this.productModel = productModel;
    }

    public void setProductSerialNum(String productSerialNum) {
        this.productSerialNum = productSerialNum;
    }
}
