/*
 * Connects HomeActivity's layout to the activity. The constructor looks up four views into the
 * activity's fields and attaches a debounced click listener to twenty views. Each listener
 * forwards the clicked View to activity.onViewClicked, where the view id decides the action. The
 * twenty click targets are also kept in this object's own fields so that unbind can later detach
 * their listeners. The constructor runs once on the UI thread after the layout is inflated, and
 * unbind may then be called once; a second call throws.
 */
package com.un1.ax13.g6pov;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HomeActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; set by the constructor and cleared by unbind, which treats null here
     * as the sign of a repeated call.
     */
    public HomeActivity activity;
    /**
     * Views that received click listeners, one per clickable id, kept so unbind can remove each
     * listener; only iv_new_update also gets an activity field, so for the rest these are the only
     * references this binding holds.
     */
    public View viewIvNewUpdate, viewItemChange, viewJsq, viewHuilv, viewIvSetting, viewLed, viewAccount,
            viewShare, viewSafe, viewScreenshot, viewFlashlight, viewWeather, viewShorthand, viewCountdown, viewCesu,
            viewPicCut, viewRmb, viewDaikuan, viewSalary, viewTvToLook;


    /**
     * Must be called on the main thread with the inflated root view; a missing id makes the lookup
     * throw, so the layout has to contain every id used below.
     */
    @UiThread
    public HomeActivity_ViewBinding(final HomeActivity activity, View view) {
        this.activity = activity;

        // findRequiredViewAsType both finds and casts, so a view with this id but a different
        // class fails here instead of at first use; the quoted string only describes the binding
        // in the error message.
        activity.iv_screen = Utils.findRequiredViewAsType(view, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
        activity.rc_measure = Utils.findRequiredViewAsType(view, R.id.rc_measure, "field 'rc_measure'", RecyclerView.class);
        activity.viewTag = Utils.findRequiredView(view, R.id.viewTag, "field 'viewTag'");
        // iv_new_update is both a field and a click target, so it is looked up once as a plain
        // View, then cast for the field, and the same instance is remembered for unbind.
        View clickView = Utils.findRequiredView(view, R.id.iv_new_update, "field 'iv_new_update' and method 'onViewClicked'");
        activity.iv_new_update = Utils.castView(clickView, R.id.iv_new_update, "field 'iv_new_update'", ImageView.class);
        viewIvNewUpdate = clickView;
        // DebouncingOnClickListener routes clicks through doClick and ignores further clicks until
        // the main thread has handled the first one, so a fast double tap does not run
        // onViewClicked twice.
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The view itself is passed on so the activity can branch on v.getId(); every
                // listener in this constructor calls this same method.
                activity.onViewClicked(v);
            }
        });
        // From here on clickView is reused: these ids have no activity field, only the click
        // handler, so each view is stored only in this binding.
        clickView = Utils.findRequiredView(view, R.id.item_change, "method 'onViewClicked'");
        viewItemChange = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        clickView = Utils.findRequiredView(view, R.id.jsq, "method 'onViewClicked'");
        viewJsq = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        clickView = Utils.findRequiredView(view, R.id.huilv, "method 'onViewClicked'");
        viewHuilv = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        clickView = Utils.findRequiredView(view, R.id.iv_setting, "method 'onViewClicked'");
        viewIvSetting = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        clickView = Utils.findRequiredView(view, R.id.led, "method 'onViewClicked'");
        viewLed = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        clickView = Utils.findRequiredView(view, R.id.account, "method 'onViewClicked'");
        viewAccount = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        clickView = Utils.findRequiredView(view, R.id.share, "method 'onViewClicked'");
        viewShare = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        clickView = Utils.findRequiredView(view, R.id.safe, "method 'onViewClicked'");
        viewSafe = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        clickView = Utils.findRequiredView(view, R.id.screenshot, "method 'onViewClicked'");
        viewScreenshot = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        clickView = Utils.findRequiredView(view, R.id.flashlight, "method 'onViewClicked'");
        viewFlashlight = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        clickView = Utils.findRequiredView(view, R.id.weather, "method 'onViewClicked'");
        viewWeather = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        clickView = Utils.findRequiredView(view, R.id.shorthand, "method 'onViewClicked'");
        viewShorthand = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        clickView = Utils.findRequiredView(view, R.id.countdown, "method 'onViewClicked'");
        viewCountdown = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        clickView = Utils.findRequiredView(view, R.id.cesu, "method 'onViewClicked'");
        viewCesu = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        clickView = Utils.findRequiredView(view, R.id.pic_cut, "method 'onViewClicked'");
        viewPicCut = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        clickView = Utils.findRequiredView(view, R.id.rmb, "method 'onViewClicked'");
        viewRmb = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        clickView = Utils.findRequiredView(view, R.id.daikuan, "method 'onViewClicked'");
        viewDaikuan = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        clickView = Utils.findRequiredView(view, R.id.salary, "method 'onViewClicked'");
        viewSalary = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        // Last of the twenty click targets; adding another one needs a matching field here and a
        // matching listener removal in unbind, or its listener would outlive unbind.
        clickView = Utils.findRequiredView(view, R.id.tv_to_look, "method 'onViewClicked'");
        viewTvToLook = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeActivity homeActivity = activity;
        // A null activity means unbind already ran, so a second call fails loudly instead of
        // touching views that were already released.
        if (homeActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The activity reference is cleared first, then the four bound fields on the activity,
            // so neither side keeps the views reachable through the other.
            this.activity = null;
            homeActivity.iv_screen = null;
            homeActivity.rc_measure = null;
            homeActivity.viewTag = null;
            homeActivity.iv_new_update = null;

            // Each listener is an anonymous class that captured the activity, so removing it from
            // the view before dropping the reference breaks the view-to-activity link; the null
            // check above guarantees these fields are still set.
            this.viewIvNewUpdate.setOnClickListener(null);
            this.viewIvNewUpdate = null;
            this.viewItemChange.setOnClickListener(null);
            this.viewItemChange = null;
            this.viewJsq.setOnClickListener(null);
            this.viewJsq = null;
            this.viewHuilv.setOnClickListener(null);
            this.viewHuilv = null;
            this.viewIvSetting.setOnClickListener(null);
            this.viewIvSetting = null;
            this.viewLed.setOnClickListener(null);
            this.viewLed = null;
            this.viewAccount.setOnClickListener(null);
            this.viewAccount = null;
            this.viewShare.setOnClickListener(null);
            this.viewShare = null;
            this.viewSafe.setOnClickListener(null);
            this.viewSafe = null;
            this.viewScreenshot.setOnClickListener(null);
            this.viewScreenshot = null;
            this.viewFlashlight.setOnClickListener(null);
            this.viewFlashlight = null;
            this.viewWeather.setOnClickListener(null);
            this.viewWeather = null;
            this.viewShorthand.setOnClickListener(null);
            this.viewShorthand = null;
            this.viewCountdown.setOnClickListener(null);
            this.viewCountdown = null;
            this.viewCesu.setOnClickListener(null);
            this.viewCesu = null;
            this.viewPicCut.setOnClickListener(null);
            this.viewPicCut = null;
            this.viewRmb.setOnClickListener(null);
            this.viewRmb = null;
            this.viewDaikuan.setOnClickListener(null);
            this.viewDaikuan = null;
            this.viewSalary.setOnClickListener(null);
            this.viewSalary = null;
            this.viewTvToLook.setOnClickListener(null);
            this.viewTvToLook = null;
        }
    }
}
