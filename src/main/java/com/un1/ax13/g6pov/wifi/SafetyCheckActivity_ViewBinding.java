/*
 * Binds the views of a SafetyCheckActivity layout to the activity's fields and wires its back
 * button, in the ButterKnife style. The constructor looks up each id under source, casts the view
 * to the expected widget type and stores it on the target; a missing id or a wrong type throws at
 * once, naming the field from the description string. unbind reverses this: it clears every field,
 * detaches the back-button listener and drops the target, and it may be called only once.
 */
package com.un1.ax13.g6pov.wifi;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.un1.ax13.g6pov.R;

public class SafetyCheckActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null marks the binding as already released.
   */
  public SafetyCheckActivity target;

  /**
   * Kept so unbind can remove the click listener set on it; the listener itself is not stored.
   */
  public View backView;

  /**
   * Runs on the main thread because it touches views; source is the root view whose subtree must
   * hold every bound id.
   */
  @UiThread
  public SafetyCheckActivity_ViewBinding(final SafetyCheckActivity target, View source) {
    this.target = target;

    // Slot for views bound to a method rather than a field; only the back button uses it here.
    View view;
    // Each lookup passes a description that goes into the error message if the id is absent or the
    // view has another type, so a layout change shows which field broke.
    target.tv_safe_connect_state = Utils.findRequiredViewAsType(source, R.id.tv_safe_connect_state, "field 'tv_safe_connect_state'", TextView.class);
    target.iv_number_refresh = Utils.findRequiredViewAsType(source, R.id.iv_number_refresh, "field 'iv_number_refresh'", ImageView.class);
    target.tv_connect_number = Utils.findRequiredViewAsType(source, R.id.tv_connect_number, "field 'tv_connect_number'", TextView.class);
    target.iv_safe_scan = Utils.findRequiredViewAsType(source, R.id.iv_safe_scan, "field 'iv_safe_scan'", ImageView.class);
    target.iv_secret_refresh = Utils.findRequiredViewAsType(source, R.id.iv_secret_refresh, "field 'iv_secret_refresh'", ImageView.class);
    target.iv_monitor_refresh = Utils.findRequiredViewAsType(source, R.id.iv_monitor_refresh, "field 'iv_monitor_refresh'", ImageView.class);
    target.iv_fishing_refresh = Utils.findRequiredViewAsType(source, R.id.iv_fishing_refresh, "field 'iv_fishing_refresh'", ImageView.class);
    target.ll_safe_fishing = Utils.findRequiredViewAsType(source, R.id.ll_safe_fishing, "field 'll_safe_fishing'", LinearLayout.class);
    target.ll_safe_monitor = Utils.findRequiredViewAsType(source, R.id.ll_safe_monitor, "field 'll_safe_monitor'", LinearLayout.class);
    target.ll_secret_item = Utils.findRequiredViewAsType(source, R.id.ll_secret_item, "field 'll_secret_item'", LinearLayout.class);
    target.iv_safe_secret = Utils.findRequiredViewAsType(source, R.id.iv_safe_secret, "field 'iv_safe_secret'", ImageView.class);
    target.iv_safe_monitor = Utils.findRequiredViewAsType(source, R.id.iv_safe_monitor, "field 'iv_safe_monitor'", ImageView.class);
    target.iv_safe_fishing = Utils.findRequiredViewAsType(source, R.id.iv_safe_fishing, "field 'iv_safe_fishing'", ImageView.class);
    target.tv_safe_secret = Utils.findRequiredViewAsType(source, R.id.tv_safe_secret, "field 'tv_safe_secret'", TextView.class);
    target.tv_safe_monitor = Utils.findRequiredViewAsType(source, R.id.tv_safe_monitor, "field 'tv_safe_monitor'", TextView.class);
    target.tv_safe_fishing = Utils.findRequiredViewAsType(source, R.id.tv_safe_fishing, "field 'tv_safe_fishing'", TextView.class);
    target.iv_dns_refresh = Utils.findRequiredViewAsType(source, R.id.iv_dns_refresh, "field 'iv_dns_refresh'", ImageView.class);
    target.iv_arp_refresh = Utils.findRequiredViewAsType(source, R.id.iv_arp_refresh, "field 'iv_arp_refresh'", ImageView.class);
    target.iv_ssl_refresh = Utils.findRequiredViewAsType(source, R.id.iv_ssl_refresh, "field 'iv_ssl_refresh'", ImageView.class);
    target.iv_pay_refresh = Utils.findRequiredViewAsType(source, R.id.iv_pay_refresh, "field 'iv_pay_refresh'", ImageView.class);
    target.iv_fish_top_refresh = Utils.findRequiredViewAsType(source, R.id.iv_fish_top_refresh, "field 'iv_fish_top_refresh'", ImageView.class);
    target.iv_person_refresh = Utils.findRequiredViewAsType(source, R.id.iv_person_refresh, "field 'iv_person_refresh'", ImageView.class);
    target.ll_safe_ssl = Utils.findRequiredViewAsType(source, R.id.ll_safe_ssl, "field 'll_safe_ssl'", LinearLayout.class);
    target.ll_safe_arp = Utils.findRequiredViewAsType(source, R.id.ll_safe_arp, "field 'll_safe_arp'", LinearLayout.class);
    target.ll_dns_item = Utils.findRequiredViewAsType(source, R.id.ll_dns_item, "field 'll_dns_item'", LinearLayout.class);
    target.iv_safe_dns = Utils.findRequiredViewAsType(source, R.id.iv_safe_dns, "field 'iv_safe_dns'", ImageView.class);
    target.iv_safe_arp = Utils.findRequiredViewAsType(source, R.id.iv_safe_arp, "field 'iv_safe_arp'", ImageView.class);
    target.iv_safe_ssl = Utils.findRequiredViewAsType(source, R.id.iv_safe_ssl, "field 'iv_safe_ssl'", ImageView.class);
    target.tv_safe_ssl = Utils.findRequiredViewAsType(source, R.id.tv_safe_ssl, "field 'tv_safe_ssl'", TextView.class);
    target.tv_safe_arp = Utils.findRequiredViewAsType(source, R.id.tv_safe_arp, "field 'tv_safe_arp'", TextView.class);
    target.tv_safe_dns = Utils.findRequiredViewAsType(source, R.id.tv_safe_dns, "field 'tv_safe_dns'", TextView.class);
    target.iv_top_result = Utils.findRequiredViewAsType(source, R.id.iv_top_result, "field 'iv_top_result'", ImageView.class);
    target.tv_top_result = Utils.findRequiredViewAsType(source, R.id.tv_top_result, "field 'tv_top_result'", TextView.class);
    target.iv_pay_oval = Utils.findRequiredViewAsType(source, R.id.iv_pay_oval, "field 'iv_pay_oval'", ImageView.class);
    target.iv_fish_oval = Utils.findRequiredViewAsType(source, R.id.iv_fish_oval, "field 'iv_fish_oval'", ImageView.class);
    target.iv_person_oval = Utils.findRequiredViewAsType(source, R.id.iv_person_oval, "field 'iv_person_oval'", ImageView.class);
    // The field name differs from the id here: container holds the view with id banner_container,
    // typed as FrameLayout.
    target.container = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'container'", FrameLayout.class);
    target.iv_ad_close = Utils.findRequiredViewAsType(source, R.id.iv_ad_close, "field 'iv_ad_close'", ImageView.class);
    // Looked up without a cast because only View.setOnClickListener is needed; the description
    // names the handler method for the error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched,
    // so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Uses the final constructor parameter, not the field, so clicks would still reach the
        // activity after unbind nulls the field if the listener stayed attached; unbind removes it
        // for that reason.
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared, so the fields below can still be reset
    // through it.
    SafetyCheckActivity target = this.target;
    // A second unbind finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these references lets the activity release the view tree after unbinding; the order
    // of the assignments does not matter.
    target.tv_safe_connect_state = null;
    target.iv_number_refresh = null;
    target.tv_connect_number = null;
    target.iv_safe_scan = null;
    target.iv_secret_refresh = null;
    target.iv_monitor_refresh = null;
    target.iv_fishing_refresh = null;
    target.ll_safe_fishing = null;
    target.ll_safe_monitor = null;
    target.ll_secret_item = null;
    target.iv_safe_secret = null;
    target.iv_safe_monitor = null;
    target.iv_safe_fishing = null;
    target.tv_safe_secret = null;
    target.tv_safe_monitor = null;
    target.tv_safe_fishing = null;
    target.iv_dns_refresh = null;
    target.iv_arp_refresh = null;
    target.iv_ssl_refresh = null;
    target.iv_pay_refresh = null;
    target.iv_fish_top_refresh = null;
    target.iv_person_refresh = null;
    target.ll_safe_ssl = null;
    target.ll_safe_arp = null;
    target.ll_dns_item = null;
    target.iv_safe_dns = null;
    target.iv_safe_arp = null;
    target.iv_safe_ssl = null;
    target.tv_safe_ssl = null;
    target.tv_safe_arp = null;
    target.tv_safe_dns = null;
    target.iv_top_result = null;
    target.tv_top_result = null;
    target.iv_pay_oval = null;
    target.iv_fish_oval = null;
    target.iv_person_oval = null;
    target.container = null;
    target.iv_ad_close = null;

    // backView is non-null here because the constructor sets it before returning; removing the
    // listener breaks the link from the view back to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
