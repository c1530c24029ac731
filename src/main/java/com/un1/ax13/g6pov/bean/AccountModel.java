/*
 * One account-book entry as a plain entity. AccountModelDao reads and writes it through these
 * getters, setters and the six-argument constructor, and the screens compare outIntype with
 * ListType.TYPE_EXPAND to tell expenses from income.
 */
package com.un1.ax13.g6pov.bean;

import java.util.Date;

/**
 * One bill of the account book: when, expense or income, how much, its category and a note.
 */
public class AccountModel {
    /**
     * Null until the entity is inserted. The DAO then sets it to the new row id.
     */
    private Long id;
    private Date time;
    /**
     * Only TYPE_EXPAND is treated as expense. MonthBills and BillAdapter count every other value
     * as income.
     */
    private int outIntype;
    private float money;
    private String classify;
    private String remark;

    public AccountModel() {
    }

    public AccountModel(Long id, Date time, int outIntype, float money, String classify, String remark) {
        this.id = id;
        this.time = time;
        this.outIntype = outIntype;
        this.money = money;
        this.classify = classify;
        this.remark = remark;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Date getTime() {
        return time;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public int getOutIntype() {
        return outIntype;
    }

    public void setOutIntype(int outIntype) {
        this.outIntype = outIntype;
    }

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public String getClassify() {
        return classify;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
