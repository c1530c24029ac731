/*
 * Connects the screenshot web screen's nine view fields to the views in its inflated layout and
 * later releases them. The constructor fills every field from the root view passed in, and unbind
 * clears the same fields so the activity no longer holds its views. The two must list the same
 * fields, so a field added to one belongs in the other.
 */
package com.un1.ax13.g6pov.screenShot;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.un1.ax13.g6pov.R;

public class ScreenshotsWebActivity_ViewBinding implements Unbinder {
    public ScreenshotsWebActivity target;

    @UiThread
    public ScreenshotsWebActivity_ViewBinding(ScreenshotsWebActivity screenshotsWebActivity, View view) {
        // The target is recorded first so unbind knows which activity to clear. Each lookup below
        // throws IllegalStateException naming the quoted field when the id is missing from the
        // layout or the view is not of the given class, and construction stops there.
        this.target = screenshotsWebActivity;
        screenshotsWebActivity.back_icon = Utils.findRequiredViewAsType(view, R.id.back_icon, "field 'back_icon'", ImageView.class);
        screenshotsWebActivity.ll_url_show = Utils.findRequiredViewAsType(view, R.id.ll_url_show, "field 'll_url_show'", LinearLayout.class);
        screenshotsWebActivity.tv_url = Utils.findRequiredViewAsType(view, R.id.tv_url, "field 'tv_url'", TextView.class);
        screenshotsWebActivity.tv_web_title = Utils.findRequiredViewAsType(view, R.id.tv_web_title, "field 'tv_web_title'", TextView.class);
        screenshotsWebActivity.ll_web = Utils.findRequiredViewAsType(view, R.id.ll_web, "field 'll_web'", LinearLayout.class);
        screenshotsWebActivity.rl_red_stroke = Utils.findRequiredViewAsType(view, R.id.rl_red_stroke, "field 'rl_red_stroke'", RelativeLayout.class);
        screenshotsWebActivity.cl_end = Utils.findRequiredViewAsType(view, R.id.cl_end, "field 'cl_end'", ConstraintLayout.class);
        screenshotsWebActivity.iv_reload = Utils.findRequiredViewAsType(view, R.id.iv_reload, "field 'iv_reload'", ImageView.class);
        screenshotsWebActivity.cl_bottom = Utils.findRequiredViewAsType(view, R.id.cl_bottom, "field 'cl_bottom'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ScreenshotsWebActivity screenshotsWebActivity = this.target;
        // A null target means unbind already ran. Target is cleared before the fields, so a second
        // call fails with the exception below instead of clearing twice.
        if (screenshotsWebActivity != null) {
            this.target = null;
            screenshotsWebActivity.back_icon = null;
            screenshotsWebActivity.ll_url_show = null;
            screenshotsWebActivity.tv_url = null;
            screenshotsWebActivity.tv_web_title = null;
            screenshotsWebActivity.ll_web = null;
            screenshotsWebActivity.rl_red_stroke = null;
            screenshotsWebActivity.cl_end = null;
            screenshotsWebActivity.iv_reload = null;
            screenshotsWebActivity.cl_bottom = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
