/*
 * Keeps a list of NotifyContentData in one shared static holder. setInstance builds a new holder
 * on each call. getInstance returns that holder, or null if setInstance has not yet been called.
 */
package com.un1.ax13.g6pov.bean;

import java.util.List;

public class NotifyContentDataBean {
    private List<NotifyContentData> notifyContentDataList;
    private static NotifyContentDataBean instance;

    public static NotifyContentDataBean getInstance() {
        return instance;
    }

    /**
     * Each call replaces the whole shared holder rather than updating the old one's list.
     */
    public static void setInstance(List<NotifyContentData> notifyContentDataList) {
        instance = new NotifyContentDataBean();
        instance.setNotifyContentDataList(notifyContentDataList);
    }

    public List<NotifyContentData> getNotifyContentDataList() {
        return notifyContentDataList;
    }

    public void setNotifyContentDataList(List<NotifyContentData> notifyContentDataList) {
        this.notifyContentDataList = notifyContentDataList;
    }
}
