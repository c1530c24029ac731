/*
 * Holds one event as plain public fields: a name, an int time, a color int, a long creation
 * timestamp and a visibility flag. Each field has a getter and setter that only read or write it.
 */
package com.un1.ax13.g6pov.countdown.bean;

public class EventBean {
    public String name;//事件名称
    public int time;//事件出现时间
    public int color;//事件颜色
    public long createDate;//事件创建时间
    /**
     * Has no initialiser, so it starts false until setVisibility is called or the public field is
     * written directly.
     */
    public boolean visibility;

    public boolean isVisibility() {
        return visibility;
    }

    public void setVisibility(boolean visibility) {
        this.visibility = visibility;
    }

    public EventBean() {
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

}
