/*
 * View binding for BaseToolBarActivity. It keeps only the target, ignores the source view, and
 * releases the target once.
 */
package com.un1.ax13.g6pov.account;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

/**
 * Binding of BaseToolBarActivity: it binds no views, so the subclasses' bindings add theirs on top.
 */
public class BaseToolBarActivity_ViewBinding implements Unbinder {
    public BaseToolBarActivity target;

    @UiThread
    public BaseToolBarActivity_ViewBinding(BaseToolBarActivity target, View source) {
        this.target = target;
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws. Subclass bindings are marked CallSuper, so they must end in this
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
    }
}
