/*
 * Holds a proxy IP and port as Strings, both null at first; setProxy sets the two together, and
 * the port is not parsed.
 */
package com.belvalia.temanprima.bean;

/**
 * Desc:开发模式信息
 */
public class DevelopModeInfo {
    /*
    * Proxy ip
    * */
    private String proxyIp = null;
    /*
    * Proxy port
    * */
    private String proxyPort = null;

    public String getProxyIp() {
        return proxyIp;
    }
    public String getProxyPort() {
        return proxyPort;
    }
    public void setProxy(String proxyIp,String proxyPort){
        this.proxyIp = proxyIp;
        this.proxyPort = proxyPort;
    }
}
