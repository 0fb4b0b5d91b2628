/*
 * Holds model version configuration: version, URL and JSON strings, a music label, an h5IsNetwork
 * int and a bizVersion string, each with a getter and setter. It is Serializable with a fixed
 * serialVersionUID, so serialized forms stay readable as long as that value is unchanged and the
 * fields stay compatible.
 */
package com.normerex.cat_practice.bean;

import java.io.Serializable;

public class ModelInfoBean implements Serializable {

    /**
     * Function Description: 模型版本信息配置
     */

    private static final long serialVersionUID = 1887704881921303228L;
    private String modelVersion;
    private String modelUrl;
    /**
     * Kept as an unparsed string; nothing here reads its content.
     */
    private String modelJson;
    private int musicLabel;
    /**
     * An int, not a boolean, defaulting to 0.
     */
    private int h5IsNetwork;
    private String bizVersion;

    public String getBizVersion() {
        return bizVersion;
    }

    public int getH5IsNetwork() {
        return h5IsNetwork;
    }

    public String getModelJson() {
        return modelJson;
    }

    public String getModelUrl() {
        return modelUrl;
    }

    public String getModelVersion() {
        return modelVersion;
    }

    public int getMusicLabel() {
        return musicLabel;
    }

    public void setBizVersion(String bizVersion) {
        this.bizVersion = bizVersion;
    }

    public void setH5IsNetwork(int h5IsNetwork) {
        this.h5IsNetwork = h5IsNetwork;
    }

    public void setModelJson(String modelJson) {
        this.modelJson = modelJson;
    }

    public void setModelUrl(String modelUrl) {
        this.modelUrl = modelUrl;
    }

    public void setModelVersion(String modelVersion) {
        this.modelVersion = modelVersion;
    }

    public void setMusicLabel(int musicLabel) {
        this.musicLabel = musicLabel;
    }
}
