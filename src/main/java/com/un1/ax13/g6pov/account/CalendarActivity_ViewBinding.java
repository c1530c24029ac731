/*
 * Binds the calendar screen's month view, title arrows, date label, expense, income and total
 * texts, and day-record list into the activity. Clicks on the left, right and contract title areas
 * go to a single onViewClicked(View). Every lookup is required, so a layout missing any of these
 * ids makes construction throw with the field description. The three stored listener views let
 * unbind detach handlers after the activity's fields are nulled, and a second unbind throws
 * because target is already null.
 */
package com.un1.ax13.g6pov.account;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.un1.ax13.g6pov.R;

public class CalendarActivity_ViewBinding implements Unbinder {
    public CalendarActivity target;

    /**
     * These three references exist for unbind; the first two also back activity fields, while the
     * third has none.
     */
    public View viewLlTitleLeft;
    public View viewLlTitleRight;
    public View viewLlTitleContract;

    @UiThread
    public CalendarActivity_ViewBinding(final CalendarActivity target, View source) {
        this.target = target;

        target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", MaterialCalendarView.class);
        target.mIvTitleLeft = Utils.findRequiredViewAsType(source, R.id.iv_title_left, "field 'mIvTitleLeft'", ImageView.class);
        View view;
        // The container is looked up once and then cast to FrameLayout, so a wrong view type at
        // this id fails with the field named in the message.
        view = Utils.findRequiredView(source, R.id.ll_title_left, "field 'mLlTitleLeft' and method 'onViewClicked'");
        target.mLlTitleLeft = Utils.castView(view, R.id.ll_title_left, "field 'mLlTitleLeft'", FrameLayout.class);
        viewLlTitleLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Both arrows and the contract area share this handler, so the activity must
                // branch on v's id to know which was tapped.
                target.onViewClicked(v);
            }
        });
        target.mIvTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'mIvTitleRight'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_title_right, "field 'mLlTitleRight' and method 'onViewClicked'");
        target.mLlTitleRight = Utils.castView(view, R.id.ll_title_right, "field 'mLlTitleRight'", FrameLayout.class);
        viewLlTitleRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvTitleTime = Utils.findRequiredViewAsType(source, R.id.tv_title_time, "field 'mTvTitleTime'", TextView.class);
        target.mTvExpend = Utils.findRequiredViewAsType(source, R.id.tv_expend, "field 'mTvExpend'", TextView.class);
        target.mTvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'mTvIncome'", TextView.class);
        target.mTvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'mTvAll'", TextView.class);
        // The list field is found under the generic ultimate_recycler_view id rather than an id
        // matching its name.
        target.mRvDayAccount = Utils.findRequiredViewAsType(source, R.id.ultimate_recycler_view, "field 'mRvDayAccount'", UltimateRecyclerView.class);
        // Bound for clicks only; no activity field receives this view.
        view = Utils.findRequiredView(source, R.id.ll_title_contract, "method 'onViewClicked'");
        viewLlTitleContract = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CalendarActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCalendarView = null;
        target.mIvTitleLeft = null;
        target.mLlTitleLeft = null;
        target.mIvTitleRight = null;
        target.mLlTitleRight = null;
        target.mTvTitleTime = null;
        target.mTvExpend = null;
        target.mTvIncome = null;
        target.mTvAll = null;
        target.mRvDayAccount = null;

        // Removing each listener drops the view's hold on the anonymous class, which captured
        // target as a final parameter.
        viewLlTitleLeft.setOnClickListener(null);
        viewLlTitleLeft = null;
        viewLlTitleRight.setOnClickListener(null);
        viewLlTitleRight = null;
        viewLlTitleContract.setOnClickListener(null);
        viewLlTitleContract = null;
    }
}
