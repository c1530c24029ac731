/*
 * Account book hub: each onResume rebuilds this month's totals from MonthBills, shows year and
 * month, expense, income and balance through MoneyFormat, and hands the month's bills, reversed,
 * to the list. One click handler opens the add, all-bills, calendar and budget screens or closes
 * the page.
 */
package com.un1.ax13.g6pov.account;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.un1.ax13.g6pov.R;
import com.un1.ax13.g6pov.base.BaseActivity;
import com.un1.ax13.g6pov.bean.AccountModel;

import app.util.MoneyFormat;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * The account book's hub: this month's expense, income and balance, the month's bills (newest
 * first), and the ways to add a bill, see all bills, the calendar and the budget.
 */
public class AcoountTabActivity extends BaseActivity {
    public TextView tvMonth, tvExpend, tvIncome, tvBalance;
    public BillAdapter adapter = new BillAdapter();

    @Override
    public int getLayout() {
        return R.layout.activity_acoount_tab;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvMonth = findViewById(R.id.tv_month);
        tvExpend = findViewById(R.id.tv_month_expend);
        tvIncome = findViewById(R.id.tv_month_income);
        tvBalance = findViewById(R.id.tv_month_balance);
        RecyclerView list = findViewById(R.id.rv_month_bills);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        // A quick repeated tap is ignored, so a screen is not opened twice.
        addClick(new int[]{R.id.iv_back, R.id.ll_add, R.id.ll_bill, R.id.ll_calendar, R.id.ll_budget}, v -> {
            if (isFastClick()) return;
            int id = v.getId();
            if (id == R.id.iv_back) finish();
            else if (id == R.id.ll_add) startActivity(new Intent(this, AddAccountActivity.class));
            else if (id == R.id.ll_bill) startActivity(new Intent(this, BillDetailActivity.class));
            else if (id == R.id.ll_calendar) startActivity(new Intent(this, CalendarActivity.class));
            else startActivity(new Intent(this, BudgetActivity.class));
        });
    }

    /**
     * Refreshing on every return makes a bill added in AddAccountActivity show up at once.
     */
    @Override
    protected void onResume() {
        super.onResume();
        fetchData();
    }

    @Override
    public void fetchData() {
        Calendar now = Calendar.getInstance();
        MonthBills month = new MonthBills(now);
        // Calendar.MONTH counts from 0, hence the +1: January shows as 1月.
        tvMonth.setText(now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月");
        tvExpend.setText(MoneyFormat.format2(month.expend));
        tvIncome.setText(MoneyFormat.format2(month.income));
        tvBalance.setText(MoneyFormat.format2(month.balance()));
        List<AccountModel> bills = month.bills;
        // Reverses month.bills in place rather than a copy.
        Collections.reverse(bills);
        adapter.setBills(bills);
    }
}
