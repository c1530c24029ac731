/*
 * Plain holder for three strings, adType, pid and requestId, each with a getter and a setter.
 * Nothing is validated, and all three start as null.
 */
package com.un1.ax13.g6pov.bean;

public class XiaoManBean {
    private String adType;
    private String pid;
    private String requestId;

    public String getAdType() {
        return adType;
    }

    public String getPid() {
        return pid;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

}
