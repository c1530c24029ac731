/*
 * Wires the bill-detail screen's views into the activity's fields, sends taps on the title's
 * return area to its onViewClicked, and undoes all of it on unbind. The constructor needs the
 * layout already inflated under source, because each required lookup throws with the quoted field
 * description when an id is missing. unbind works once, since a second call finds target null and
 * throws.
 */
package com.un1.ax13.g6pov.account;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.un1.ax13.g6pov.R;

public class BillDetailActivity_ViewBinding implements Unbinder {
    public BillDetailActivity target;

    /**
     * Kept so unbind can still remove the click listener after the activity's field is nulled.
     */
    public View viewLlTitleReturn;

    @UiThread
    public BillDetailActivity_ViewBinding(final BillDetailActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mUltimateRecyclerView = Utils.findRequiredViewAsType(source, R.id.ultimate_recycler_view, "field 'mUltimateRecyclerView'", UltimateRecyclerView.class);
        View view;
        // One lookup feeds both the field and the click handler, so the description names both for
        // the error message.
        view = Utils.findRequiredView(source, R.id.ll_title_return, "field 'mLlTitleReturn' and method 'onViewClicked'");
        target.mLlTitleReturn = Utils.castView(view, R.id.ll_title_return, "field 'mLlTitleReturn'", FrameLayout.class);
        viewLlTitleReturn = view;
        // The debouncing listener drops rapid repeat clicks, so onViewClicked runs once per burst
        // of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.mRbExpend = Utils.findRequiredViewAsType(source, R.id.rb_expend, "field 'mRbExpend'", RadioButton.class);
        target.mRbIncome = Utils.findRequiredViewAsType(source, R.id.rb_income, "field 'mRbIncome'", RadioButton.class);
        target.mRgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'mRgType'", RadioGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BillDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The local copy lets the rest of unbind clear the activity's fields while this binding
        // already counts as cleared.
        this.target = null;

        target.mToolbar = null;
        target.mUltimateRecyclerView = null;
        target.mLlTitleReturn = null;
        target.mRbExpend = null;
        target.mRbIncome = null;
        target.mRgType = null;

        viewLlTitleReturn.setOnClickListener(null);
        viewLlTitleReturn = null;
    }
}
