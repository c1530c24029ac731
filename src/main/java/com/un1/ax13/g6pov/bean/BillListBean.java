/*
 * Declares an empty class; its instances hold no fields and carry no data.
 */
package com.un1.ax13.g6pov.bean;

public class BillListBean {
}
