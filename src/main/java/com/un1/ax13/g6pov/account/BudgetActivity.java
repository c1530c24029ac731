/*
 * Screen for the monthly budget. The switch and the amount live in PreferenceUtil under KEY_OPEN
 * and KEY_AMOUNT. initView restores them, onViewClicked validates and stores them, and fetchData
 * writes the summary from the stored values plus MonthBills' expense total for the current month.
 */
package com.un1.ax13.g6pov.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.un1.ax13.g6pov.R;

import app.util.MoneyFormat;

import java.util.Calendar;

/**
 * The monthly budget: a switch, its amount, and what is left of it after this month's expenses.
 */
public class BudgetActivity extends BaseToolBarActivity {
    public static final String KEY_OPEN = "budget_open", KEY_AMOUNT = "budget_amount";

    Switch mSwitchButton;
    EditText mEtCount;
    RelativeLayout mRlBudget;
    TextView mTvBudgetDescribe;

    @Override
    public int getLayout() {
        return R.layout.activity_budget;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mSwitchButton.setChecked(PreferenceUtil.getBoolean(KEY_OPEN, false));
        mEtCount.setText(PreferenceUtil.getString(KEY_AMOUNT, ""));
        mRlBudget.setVisibility(mSwitchButton.isChecked() ? View.VISIBLE : View.GONE);
        // Flipping the switch only shows or hides the amount row. Nothing is stored until the save
        // click.
        mSwitchButton.setOnCheckedChangeListener((button, checked) -> mRlBudget.setVisibility(checked ? View.VISIBLE : View.GONE));
        fetchData();
    }

    @Override
    public void fetchData() {
        String amount = PreferenceUtil.getString(KEY_AMOUNT, "");
        // When the budget is off or no amount is stored, the summary says it is unset and no bills
        // are read.
        if (!PreferenceUtil.getBoolean(KEY_OPEN, false) || TextUtils.isEmpty(amount)) {
            mTvBudgetDescribe.setText("未设置本月预算");
            return;
        }
        // Example: a budget of 2000 with 350.5 spent leaves 1649.5. When spending is higher, the
        // remainder shown is negative.
        float budget = Float.parseFloat(amount), expend = new MonthBills(Calendar.getInstance()).expend;
        mTvBudgetDescribe.setText("本月预算" + MoneyFormat.format2(budget) + "，已支出" + MoneyFormat.format2(expend)
                + "，剩余" + MoneyFormat.format2(budget - expend));
    }

    /**
     * Every click other than the back icon is treated as save.
     */
    void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
            return;
        }
        String amount = mEtCount.getText().toString().trim();
        if (mSwitchButton.isChecked()) {
            try {
                // Empty text, text that is not a number, and amounts of zero or less all end at
                // the toast, and nothing is stored.
                if (Float.parseFloat(amount) <= 0) throw new NumberFormatException();
            } catch (NumberFormatException e) {
                ToastUtils.showShort("请输入预算金额");
                return;
            }
            // With the switch off the old amount is kept, so switching back on shows it again.
            PreferenceUtil.put(KEY_AMOUNT, amount);
        }
        PreferenceUtil.put(KEY_OPEN, mSwitchButton.isChecked());
        // Runs after both puts, so the summary reflects what was just stored.
        fetchData();
        ToastUtils.showShort("预算已保存");
    }
}
