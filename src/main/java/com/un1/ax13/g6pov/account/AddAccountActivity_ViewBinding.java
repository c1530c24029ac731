/*
 * Connects the views of an account-entry layout to fields on AddAccountActivity. The constructor
 * looks up each required view by id in source, casts it, and stores it on the activity. It also
 * attaches a debounced click handler to the calendar text that forwards to the activity's
 * onViewClicked. unbind undoes all of this and may run only once per binding, because it clears
 * the stored target.
 */
package com.un1.ax13.g6pov.account;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.un1.ax13.g6pov.R;

import me.relex.circleindicator.CircleIndicator;

public class AddAccountActivity_ViewBinding implements Unbinder {
    public AddAccountActivity target;

    /**
     * Held separately so that unbind can still reach the calendar view and remove its listener
     * after the activity's field has been set to null.
     */
    public View viewTvCalendar;

    @UiThread
    public AddAccountActivity_ViewBinding(final AddAccountActivity target, View source) {
        this.target = target;

        View view;
        target.mVpClassify = Utils.findRequiredViewAsType(source, R.id.vp_classify, "field 'mVpClassify'", ViewPager.class);
        target.mEtCount = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'mEtCount'", EditText.class);
        // A single lookup serves both the field and the click listener, so the description string
        // names both for any failure message.
        view = Utils.findRequiredView(source, R.id.tv_calendar, "field 'mTvCalendar' and method 'onViewClicked'");
        target.mTvCalendar = Utils.castView(view, R.id.tv_calendar, "field 'mTvCalendar'", TextView.class);
        viewTvCalendar = view;
        // The anonymous listener captures target, so the view keeps the activity reachable until
        // unbind removes the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", EditText.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", CircleIndicator.class);
        target.mLlTitleContract = Utils.findRequiredViewAsType(source, R.id.ll_title_contract, "field 'mLlTitleContract'", FrameLayout.class);
        target.mRbExpend = Utils.findRequiredViewAsType(source, R.id.rb_expend, "field 'mRbExpend'", RadioButton.class);
        target.mRbIncome = Utils.findRequiredViewAsType(source, R.id.rb_income, "field 'mRbIncome'", RadioButton.class);
        target.mRgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'mRgType'", RadioGroup.class);
        target.mIvClassify = Utils.findRequiredViewAsType(source, R.id.iv_classify, "field 'mIvClassify'", ImageView.class);
        target.ll_title_return = Utils.findRequiredViewAsType(source, R.id.ll_title_return, "field 'll_title_return'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddAccountActivity target = this.target;
        // A second call finds target already null and throws instead of clearing the bindings
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVpClassify = null;
        target.mEtCount = null;
        target.mTvCalendar = null;
        target.mTvRemark = null;
        target.mIndicator = null;
        target.mLlTitleContract = null;
        target.mRbExpend = null;
        target.mRbIncome = null;
        target.mRgType = null;
        target.mIvClassify = null;
        target.ll_title_return = null;

        // Removing the listener drops the captured activity reference that the view would
        // otherwise keep.
        viewTvCalendar.setOnClickListener(null);
        viewTvCalendar = null;
    }
}
