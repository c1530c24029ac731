/*
 * Notification entry that has getters only. No constructor or method in this class assigns the
 * fields, so they stay null unless something outside the class sets them.
 */
package com.un1.ax13.g6pov.bean;

/**
 * One local notification as the remote configuration lists it.
 */
public class NotifyContentData {
    private String url;
    private String title;
    private String go;
    private String content;
    private String type;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getGo() {
        return go;
    }

    public String getContent() {
        return content;
    }

    public String getType() {
        return type;
    }
}
