/*
 * Loads bills of one type over a time range through AccountManager and sums them into expense and
 * income totals in one pass. The one-argument constructor turns any day into the full calendar
 * month around it using dayStart, and CalendarActivity and BudgetActivity read the totals from it.
 */
package com.un1.ax13.g6pov.account;

import com.un1.ax13.g6pov.bean.AccountModel;

import app.database.dao.AccountManager;
import app.util.ListType;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The bills of one calendar month from the greenDAO store, oldest first, with their totals.
 */
public class MonthBills {
    public final List<AccountModel> bills;
    /**
     * Sums of money. Every bill that is not TYPE_EXPAND counts towards income.
     */
    public float expend, income;

    public MonthBills(Calendar dayInMonth) {
        // The end is midnight of the day after the last one. For a 30-day month that is day 31,
        // which the lenient Calendar rolls over to the next month's first day.
        this(ListType.TYPE_ALL, dayStart(dayInMonth, 1), dayStart(dayInMonth, dayInMonth.getActualMaximum(Calendar.DAY_OF_MONTH) + 1));
    }

    /** Bills of the given type from the start of the first day to before the start of the second. */
    public MonthBills(int type, Calendar from, Calendar to) {
        // One millisecond is taken off so that a bill at exactly the next midnight falls outside
        // the range.
        bills = AccountManager.getInstance().queryAccounts(type, from.getTime(), new Date(to.getTimeInMillis() - 1));
        for (AccountModel bill : bills) {
            if (bill.getOutIntype() == ListType.TYPE_EXPAND) expend += bill.getMoney();
            else income += bill.getMoney();
        }
    }

    /** Midnight of the given day of the month of c (a day past the end rolls into the next month). */
    public static Calendar dayStart(Calendar c, int day) {
        Calendar start = Calendar.getInstance();
        // clear zeroes the hour, minute, second and millisecond, so the result is midnight in the
        // default time zone.
        start.clear();
        start.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), day);
        return start;
    }

    /**
     * Income minus expense, so a month that spent more than it earned gives a negative value.
     */
    public float balance() {
        return income - expend;
    }
}
