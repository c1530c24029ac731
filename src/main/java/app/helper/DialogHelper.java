/*
 * Builds and shows the app's modal dialogs with the AnyLayer library. Each static method sets one
 * layout, its background, its dismissal rules and its click handlers, then calls show(). The two
 * date-picker dialogs wire their buttons to a picker view: one button copies the picker's time
 * into a total label, and another pushes that label's text back into the picker. The Wi-Fi dialog
 * stores its layer in a shared static field; the other methods keep no state between calls.
 */
package app.helper;

import android.animation.Animator;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.un1.ax13.g6pov.R;
import com.un1.ax13.g6pov.base.BaseActivity;
import com.un1.ax13.g6pov.utils.calendarist.SelectTimeLunarView;
import com.un1.ax13.g6pov.view.SelectTimeView;

import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import jp.wasabeef.glide.transformations.BlurTransformation;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class DialogHelper {
    /**
     * Set only by showWifiSafeDialog when its content binds, and never cleared here, so after that
     * dialog closes it still refers to the old layer.
     */
    public static AnyLayer currentLayer;

    /**
     * The back key does not close this dialog; only the close icon dismisses it. A tap on the
     * cl_ad area runs the callback but leaves the dialog open, so the callback must dismiss it if
     * needed.
     */
    public static void showWifiSafeDialog(Activity activity, ClickCallback clickCallback) {
        AnyLayer.with(activity)
                .contentView(R.layout.dialog_wifi_safe)
                .gravity(Gravity.CENTER)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(ContextCompat.getColor(activity, R.color.cl_90000))
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(final AnyLayer anyLayer) {
                        // bindData runs as the layer's content is set up, so currentLayer is
                        // filled only once the dialog is being shown, not when this method
                        // returns.
                        currentLayer = anyLayer;
                    }
                })
                .onClick(R.id.cl_ad, (layer, v) -> {
                    clickCallback.onClick();
                })
                .onClick(R.id.iv_close, (layer, v) -> {
                    layer.dismiss();
                })
                .show();
    }

    /**
     * Shows a time-limit picker whose three mode labels act as a radio group for SelectTimeView.
     * Taps outside the dialog, on csl_outside or on the close icon dismiss it, while csl_bottom
     * gets an empty handler so taps there do nothing.
     */
    public static void showSelectTimeLimitDialog(BaseActivity activity) {
        AnyLayer.with(activity)
                .contentView(R.layout.dialog_select_time_limit)
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(activity.getResources().getColor(R.color.dialog_bg))
                .gravity(Gravity.CENTER)
                .bindData(layer -> {
                    SelectTimeView selectTimeView = layer.getView(R.id.stv_time_select);
                    TextView tvDefaultMode =  layer.getView(R.id.tv_default_mode);
                    TextView tvBeforeToday =  layer.getView(R.id.tv_before_today);
                    TextView tvStartToday =  layer.getView(R.id.tv_start_today);
                    TextView tvSetDate =  layer.getView(R.id.tv_set_date);
                    TextView tvSave =  layer.getView(R.id.tv_save);
                    TextView tvTotal =  layer.getView(R.id.tv_total);
                    // Each mode label colours itself with color_4749a6_100, resets the other two
                    // to black and passes 0, 1 or 2 to setMode. A tap on any label touches all
                    // three, so these handlers expect the layout to contain every mode label.
                    if (tvDefaultMode != null) {
                        tvDefaultMode.setOnClickListener(v -> {
                            tvDefaultMode.setTextColor(activity.getResources().getColor(R.color.color_4749a6_100));
                            tvBeforeToday.setTextColor(activity.getResources().getColor(R.color.color_000000_100));
                            tvStartToday.setTextColor(activity.getResources().getColor(R.color.color_000000_100));
                            selectTimeView.setMode(0);
                        });
                    }
                    if (tvBeforeToday != null) {
                        tvBeforeToday.setOnClickListener(v -> {
                            tvDefaultMode.setTextColor(activity.getResources().getColor(R.color.color_000000_100));
                            tvBeforeToday.setTextColor(activity.getResources().getColor(R.color.color_4749a6_100));
                            tvStartToday.setTextColor(activity.getResources().getColor(R.color.color_000000_100));
                            selectTimeView.setMode(1);
                        });
                    }
                    if (tvStartToday != null){
                        tvStartToday.setOnClickListener(v -> {
                            tvDefaultMode.setTextColor(activity.getResources().getColor(R.color.color_000000_100));
                            tvBeforeToday.setTextColor(activity.getResources().getColor(R.color.color_000000_100));
                            tvStartToday.setTextColor(activity.getResources().getColor(R.color.color_4749a6_100));
                            selectTimeView.setMode(2);
                        });
                    }
                    // Save copies the picker's getTime() text into the total label but does not
                    // dismiss, so the user can keep adjusting.
                    if (tvSave != null) {
                        tvSave.setOnClickListener(v -> {
                            if (tvTotal != null) {
                                if (selectTimeView != null) {
                                    tvTotal.setText(selectTimeView.getTime());
                                }
                            }
                        });
                    }
                    // The reverse of Save: the label's current text is parsed back into the picker
                    // by setTime. This only round-trips if setTime accepts the format that getTime
                    // produces.
                    if (tvSetDate != null) {
                        tvSetDate.setOnClickListener(v -> {
                            if (selectTimeView != null) {
                                if (tvTotal != null) {
                                    selectTimeView.setTime(tvTotal.getText().toString());
                                }
                            }
                        });
                    }

                })
                .onClick((anyLayer, view) -> {
                }, R.id.csl_bottom)
                .onClickToDismiss(R.id.csl_outside, R.id.iv_data_error_close)
                .show();
    }

    /**
     * Shows a confirm dialog over a blurred snapshot of the given view. Cancel only dismisses; the
     * confirm button dismisses and finishes the activity. Both the fade-in and the fade-out run
     * for 1000 ms.
     */
    public static void showDeleteDialog(BaseActivity activity, View view) {
        AnyLayer.with(activity)
                .contentView(R.layout.dialog_del)
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(false)
                .gravity(Gravity.CENTER)
                .defaultContentAnimDuration(1000)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(final View content) {
                        // Plain alpha animations, so the dialog content fades rather than slides,
                        // over the 1000 ms set above.
                        return AnimHelper.createAlphaInAnim(content);
                    }

                    @Override
                    public Animator outAnim(final View content) {
                        return AnimHelper.createAlphaOutAnim(content);
                    }
                })
                .bindData(layer -> {
                    ImageView imageView = layer.getView(R.id.iv_bottom);
                    // view2Bitmap captures the view as it is drawn right now, so later changes to
                    // that view do not show in the backdrop. BlurTransformation(25, 3) blurs with
                    // radius 25 after scaling the image down by a factor of 3.
                    RequestBuilder webpRequest = (RequestBuilder) Glide.with(activity)

                            .load(ImageUtils.view2Bitmap(view))
                            .transform(new BlurTransformation(25, 3));
                    webpRequest.into(imageView);
                    TextView tvTitle = layer.getView(R.id.tv_title);
                    TextView tvCancle = layer.getView(R.id.tv_cancle);
                    TextView tvSure = layer.getView(R.id.tv_sure);
                    // These texts override whatever the shared del layout defines, turning it into
                    // a back-confirmation prompt with an 18sp title.
                    tvTitle.setText(R.string.is_back);
                    tvTitle.setTextSize(18);
                    tvCancle.setText(R.string.dialog_cancle);
                    tvSure.setText(R.string.continueto);

                })
                .onClickToDismiss(R.id.tv_cancle)
                .onClickToDismiss(R.id.tv_sure,(anyLayer, v) -> {
                    // The confirm button is disabled before finish so that further taps during the
                    // fade-out cannot run this handler again.
                    anyLayer.getView(R.id.tv_sure).setClickable(false);
                    activity.finish();

                })
                .show();
    }

    /**
     * Update prompt that cannot be closed with the back key. The update button starts the update
     * through AppHelper and then dismisses; the close icon only dismisses.
     */
    public static void showUpdateDialog(Activity activity) {
        AnyLayer.with(activity)
                .contentView(R.layout.dialog_jupsh_layout)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(ContextCompat.getColor(activity, R.color.cl_90000))
                .onClick(R.id.btn_update, (layer, v) -> {
                    AppHelper.startUpdate(activity);
                    layer.dismiss();
                })
                .onClick(R.id.iv_data_error_close, (layer, v) -> {
                    layer.dismiss();
                })
                .show();
    }

    /**
     * Shows a date picker that switches between Gregorian and lunar calendars through two tab
     * labels. The dismissal and the empty csl_bottom handler match showSelectTimeLimitDialog.
     */
    public static void showSelectTimeDialog(BaseActivity activity) {
        AnyLayer.with(activity)
                .contentView(R.layout.dialog_select_time)
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(activity.getResources().getColor(R.color.dialog_bg))
                .gravity(Gravity.CENTER)
                .bindData(layer -> {
                    SelectTimeLunarView selectTimeLunarView = layer.getView(R.id.stlv_time_select);
                    TextView tvSetDate =  layer.getView(R.id.tv_set_date);
                    // The confirm control uses the tv_save id here, so both picker layouts share
                    // that id for their save button.
                    TextView tvCheck =  layer.getView(R.id.tv_save);
                    TextView gregorian =  layer.getView(R.id.tv_gregorian);
                    TextView lunar =  layer.getView(R.id.tv_lunar);
                    TextView tvTotal =  layer.getView(R.id.tv_total);

                    if (tvCheck != null) {
                        tvCheck.setOnClickListener(v -> {
                            if (tvTotal != null && selectTimeLunarView != null) {
                                tvTotal.setText(selectTimeLunarView.getTime());
                            }
                        });
                    }
                    // Switches the picker to Gregorian and styles this tab as selected. If the
                    // layout has no lunar tab, it returns before restyling the other tab.
                    if (gregorian != null) {
                        gregorian.setOnClickListener(v -> {
                            if (selectTimeLunarView != null) {
                                selectTimeLunarView.showGregorian();
                            }
                            gregorian.setBackground(activity.getResources().getDrawable(R.drawable.gregorian_choose));
                            gregorian.setTextColor(activity.getResources().getColor(R.color.color_ffffff_100));
                            if (lunar == null) {
                                return;
                            }
                            lunar.setBackground(activity.getResources().getDrawable(R.drawable.lunar_choose_not));
                            lunar.setTextColor(activity.getResources().getColor(R.color.color_000000_100));

                        });
                    }
                    if (lunar != null) {
                        // Mirror of the Gregorian tab: it shows the lunar calendar, highlights
                        // itself and, when present, restyles the Gregorian tab as unselected.
                        lunar.setOnClickListener(v -> {
                            if (selectTimeLunarView != null) {
                                selectTimeLunarView.showLunar();
                            }
                            lunar.setBackground(activity.getResources().getDrawable(R.drawable.lunar_choose));
                            lunar.setTextColor(activity.getResources().getColor(R.color.color_ffffff_100));
                            if (gregorian == null) {
                                return;
                            }
                            gregorian.setBackground(activity.getResources().getDrawable(R.drawable.gregorian_choose_net));
                            gregorian.setTextColor(activity.getResources().getColor(R.color.color_000000_100));
                        });
                    }
                    // Pushes the total label's text back into the lunar picker, the same round
                    // trip as in the time-limit dialog.
                    if (tvSetDate != null) {
                        tvSetDate.setOnClickListener(v -> {
                            if (selectTimeLunarView != null) {
                                if (tvTotal != null) {
                                    selectTimeLunarView.setTime(tvTotal.getText().toString());
                                }
                            }
                        });
                    }

                })
                .onClick((anyLayer, view) -> {

                }, R.id.csl_bottom)
                .onClickToDismiss(R.id.csl_outside, R.id.iv_data_error_close)
                .show();
    }

}
