/*
 * Holds a list of protocol names with a version number for that configuration. Both fields are
 * public, so a direct field write bypasses the setters and changes the same values they do.
 */
package com.normerex.cat_practice.bean;

public class ProtocolBean {
    public String[] protocolNames;//协议名称数组
    public int version;//协议配置版本号

    public String[] getProtocolNames() {
        return protocolNames;
    }

    public int getVersion() {
        return version;
    }

    public void setProtocolNames(String[] protocolNames) {
        this.protocolNames = protocolNames;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
