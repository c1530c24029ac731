/*
 * Lists every stored bill of the chosen type. fetchData queries MonthBills over a span wide enough
 * to cover all bills and reverses the list for BillAdapter. The radio group and each deletion call
 * fetchData again, so the list always matches the store.
 */
package com.un1.ax13.g6pov.account;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.un1.ax13.g6pov.R;
import com.un1.ax13.g6pov.base.BaseActivity;
import com.un1.ax13.g6pov.bean.AccountModel;

import app.database.dao.AccountManager;
import app.util.ListType;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * All bills of one type (expense or income), newest first; a long press deletes one.
 */
public class BillDetailActivity extends BaseActivity {
    Toolbar mToolbar;
    UltimateRecyclerView mUltimateRecyclerView;
    FrameLayout mLlTitleReturn;
    RadioButton mRbExpend;
    RadioButton mRbIncome;
    RadioGroup mRgType;

    public BillAdapter adapter = new BillAdapter();

    @Override
    public int getLayout() {
        return R.layout.activity_bill_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mUltimateRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mUltimateRecyclerView.setAdapter(adapter);
        // Deleting goes through a confirm dialog. After delete2 the whole list is queried again
        // rather than the row being removed on its own.
        adapter.longClickListener = bill -> new AlertDialog.Builder(this)
                .setMessage("删除这条账单？")
                .setNegativeButton("取消", null)
                .setPositiveButton("删除", (dialog, which) -> {
                    AccountManager.getInstance().getDao().delete2(bill);
                    fetchData();
                })
                .show();
        mRgType.setOnCheckedChangeListener((group, checkedId) -> fetchData());
        fetchData();
    }

    @Override
    public void fetchData() {
        // The income button decides the type, and anything else falls back to expense.
        int type = mRbIncome.isChecked() ? ListType.TYPE_INCOME : ListType.TYPE_EXPAND;
        Calendar from = Calendar.getInstance(), to = Calendar.getInstance();
        // The range runs from epoch time zero to a hundred years from now, so it covers every bill
        // rather than one month.
        from.setTimeInMillis(0);
        to.add(Calendar.YEAR, 100);
        List<AccountModel> bills = new MonthBills(type, from, to).bills;
        // Reverses the order MonthBills returns, in place, before the adapter takes the list.
        Collections.reverse(bills);
        adapter.setBills(bills);
    }

    void onViewClicked() {
        finish();
    }
}
