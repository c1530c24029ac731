/*
 * Extends the toolbar base binding with the budget screen's switch, amount field, budget row and
 * description text. Clicks on the back icon and on the complete text both go to one
 * onViewClicked(View), which tells them apart by the view passed in. The base constructor runs
 * first, so its views are bound before these. unbind clears this class's fields and listeners
 * before handing over to super.unbind().
 */
package com.un1.ax13.g6pov.account;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.un1.ax13.g6pov.R;

public class BudgetActivity_ViewBinding extends BaseToolBarActivity_ViewBinding {
    /**
     * Held apart from the base binding's own reference so each level checks and clears only its
     * own target.
     */
    public BudgetActivity target3;

    public View viewIvBack;
    public View viewTvComplete;

    @UiThread
    public BudgetActivity_ViewBinding(final BudgetActivity target3, View source) {
        super(target3, source);
        this.target3 = target3;

        target3.mSwitchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'mSwitchButton'", Switch.class);
        target3.mEtCount = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'mEtCount'", EditText.class);
        target3.mRlBudget = Utils.findRequiredViewAsType(source, R.id.rl_budget, "field 'mRlBudget'", RelativeLayout.class);
        target3.mTvBudgetDescribe = Utils.findRequiredViewAsType(source, R.id.tv_budget_describe, "field 'mTvBudgetDescribe'", TextView.class);
        View view;
        // Both views are click sources only, so no activity field is set; the stored View is all
        // unbind needs.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target3.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_complete, "method 'onViewClicked'");
        viewTvComplete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target3.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        BudgetActivity target3 = this.target3;
        if (target3 == null) throw new IllegalStateException("Bindings already cleared.");
        this.target3 = null;

        target3.mSwitchButton = null;
        target3.mEtCount = null;
        target3.mRlBudget = null;
        target3.mTvBudgetDescribe = null;

        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvComplete.setOnClickListener(null);
        viewTvComplete = null;

        // Runs last, so this subclass finishes its own cleanup before the base releases its state.
        super.unbind();
    }
}
