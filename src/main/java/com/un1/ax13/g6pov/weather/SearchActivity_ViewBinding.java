/*
 * Binds SearchActivity's five annotated view fields to the views with matching ids under source,
 * and clears them again in unbind. findRequiredViewAsType throws if a view is missing or has the
 * wrong type. unbind works only once, because it nulls target first and a second call finds it
 * null.
 */
package com.un1.ax13.g6pov.weather;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.un1.ax13.g6pov.R;

public class SearchActivity_ViewBinding implements Unbinder {
    public SearchActivity target;

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target, View source) {
        this.target = target;

        target.etText = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'etText'", EditText.class);
        target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
        target.tvError1 = Utils.findRequiredViewAsType(source, R.id.tv_error1, "field 'tvError1'", TextView.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before the fields are cleared, so a repeated unbind throws instead of touching
        // the activity again.
        this.target = null;

        target.etText = null;
        target.tvError = null;
        target.tvError1 = null;
        target.tvCancel = null;
        target.rvList = null;
    }
}
