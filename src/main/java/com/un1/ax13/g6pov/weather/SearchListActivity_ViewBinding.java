/*
 * Binds SearchListActivity's annotated views and sends clicks on back and tv_search to
 * onViewClicked through DebouncingOnClickListener. The two clickable views are kept in fields so
 * unbind can detach their listeners. The tv_search view is bound only for its click and is not
 * stored on the activity. unbind works once, because target is nulled first and a second call
 * throws IllegalStateException.
 */
package com.un1.ax13.g6pov.weather;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.un1.ax13.g6pov.R;
import com.un1.ax13.g6pov.weather.view.LetterListView;

public class SearchListActivity_ViewBinding implements Unbinder {
    public SearchListActivity target;

    public View backView, searchView;

    @UiThread
    public SearchListActivity_ViewBinding(SearchListActivity target, View source) {
        this.target = target;

        target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);

        // The description names both the field and the method, so a missing view reports both.
        backView = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = backView;
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        target.lvLetter = Utils.findRequiredViewAsType(source, R.id.lv_letter, "field 'lvLetter'", LetterListView.class);
        target.llLatter = Utils.findRequiredViewAsType(source, R.id.ll_latter, "field 'llLatter'", LinearLayout.class);
        target.tvShowText = Utils.findRequiredViewAsType(source, R.id.tv_show_text, "field 'tvShowText'", TextView.class);
        // Only the click is bound here, with no target field assigned.
        searchView = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
        searchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled first, so a second unbind throws before touching any view.
        this.target = null;

        target.lvList = null;
        target.back = null;
        target.lvLetter = null;
        target.llLatter = null;
        target.tvShowText = null;
        // Listeners are removed so these views no longer call into the activity after unbinding.
        backView.setOnClickListener(null);
        backView = null;
        searchView.setOnClickListener(null);
        searchView = null;
    }
}
