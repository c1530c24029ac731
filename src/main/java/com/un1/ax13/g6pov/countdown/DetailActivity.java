/*
 * Shows one TimeRecord, looked up by the create_date long extra, and lets the user edit it, delete
 * it or add a calendar reminder for it. initView and onResume both load the record and call
 * updateViews. updateViews sets colours from getAmount and picks the date and remaining-time text
 * according to getType2. Reminders need both READ_CALENDAR and WRITE_CALENDAR: the click schedules
 * at once when both are granted, and otherwise asks through a dialog and request code 5, which
 * onRequestPermissionsResult handles. Event-bus code 14 closes the screen.
 */
package com.un1.ax13.g6pov.countdown;

import static android.Manifest.permission.READ_CALENDAR;
import static android.Manifest.permission.WRITE_CALENDAR;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.un1.ax13.g6pov.AddEventActivity;
import com.un1.ax13.g6pov.R;
import com.un1.ax13.g6pov.countdown.View.LightningView;
import com.un1.ax13.g6pov.countdown.base.BaseActivity;

import app.countdown.core.util.Callback;
import app.countdown.core.util.DateHelper;
import app.countdown.core.util.LunarDatePickerDialogs;
import app.countdown.core.util.ReminderScheduler;
import app.countdown.core.util.ShapeUtil;
import app.countdown.core.util.TimeRecord;
import app.countdown.core.util.ValueHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

/**
 * Which record fields are read depends on the type: getSubtitle is read in every case, while
 * getNote, getRemark, getMemo and getOrigin are read only in the yearly, monthly, hourly and
 * minute cases respectively.
 */
public class DetailActivity extends BaseActivity {
    @BindView(R.id.cl_show_ad_over_tips)
    ConstraintLayout cl_show_ad_over_tips;
    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @BindView(R.id.iv_tips)
    ImageView iv_tips;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;
    @BindView(R.id.tv_add_alarm)
    TextView tv_add_alarm;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_leave)
    TextView tv_leave;
    @BindView(R.id.tv_unit)
    TextView tv_unit;
    @BindView(R.id.tv_before_or_after)
    TextView tv_before_or_after;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.ll_tips)
    LinearLayout ll_tips;
    @BindView(R.id.rtl_background)
    RelativeLayout rtl_background;
    @BindView(R.id.lv_light)
    LightningView lv_light;
    @BindView(R.id.flt_main_ad)
    FrameLayout flt_main_ad;
    /**
     * Loaded from realm in initView and again in onResume; each view update and each click reads
     * it, so it must be non-null once the lookup has run.
     */
    private TimeRecord event;
    /**
     * Used only in the minute case, to compare getOrigin with today's date in year-month-day form.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");


    @Override
    public void initView(Bundle savedInstanceState) {
        // A create_date of 0 is treated as absent, so the lookup is skipped and event stays null.
        if (getIntent().getLongExtra("create_date", 0) != 0) {
            event = TimeRecord.findByCreateDate(realm,getIntent().getLongExtra("create_date", 0));
        }
        // A record whose isEnabled is true cannot be deleted here: its delete icon is hidden, and
        // the delete click also returns early.
        if (event.isEnabled()) {
            iv_delete.setVisibility(android.view.View.GONE);
        }
        updateViews();
        bindClickListeners();
        createEventBus(new OnEventBusListener() {
            @Override
            public void onMessageEvent(ValueHolder valueHolder) {
                // Event-bus code 14 finishes this screen; every other code is ignored.
                if (valueHolder.getValue() == 14) {
                    finish();
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 5 matches the requestPermissions call in the reminder click. The grant is
        // re-checked with checkSelfPermission rather than read from grantResults, and scheduling
        // requires both permissions.
        if (requestCode == 5) {
            // 检查是否有写入和读取日历的权限
            int readPermission = ContextCompat.checkSelfPermission(this, READ_CALENDAR);
            int writePermission = ContextCompat.checkSelfPermission(this, WRITE_CALENDAR);
            if (readPermission == PackageManager.PERMISSION_GRANTED && writePermission == PackageManager.PERMISSION_GRANTED) {
                ReminderScheduler.scheduleById(this, event.getCreateDate2());
            } else {
                ToastUtils.showShort("该功能需要日历权限!");
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the record from realm each time the screen returns to the foreground, for
        // example after the edit screen, so the views show its current fields; on first start this
        // repeats initView's load and redraw.
        if (getIntent().getLongExtra("create_date", 0) != 0) {
            event = TimeRecord.findByCreateDate(realm,getIntent().getLongExtra("create_date", 0));
        }
        updateViews();
    }

    private void bindClickListeners() {

        addClick(new int[]{R.id.iv_back, R.id.iv_delete, R.id.rtl_edit, R.id.rtl_add_to_alarm}, new ClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastClick()) return;
                switch (v.getId()) {
                    case R.id.iv_back:
                        finish();
                        break;
                    case R.id.rtl_add_to_alarm:
                        // 检查是否有写入和读取日历的权限
                        int readPermission = ContextCompat.checkSelfPermission(DetailActivity.this, READ_CALENDAR);
                        int writePermission = ContextCompat.checkSelfPermission(DetailActivity.this, WRITE_CALENDAR);
                        // Both permissions must be granted to schedule directly; scheduleById is
                        // keyed by getCreateDate2, and the denied path reaches
                        // onRequestPermissionsResult through request code 5.
                        if (readPermission == PackageManager.PERMISSION_GRANTED && writePermission == PackageManager.PERMISSION_GRANTED) {
                            // 有权限，添加提醒
                            ReminderScheduler.scheduleById(DetailActivity.this, event.getCreateDate2());
                        } else {
                            // 没有权限，请求权限
                            LunarDatePickerDialogs.showPermissionDialog(DetailActivity.this, 1, new Callback() {
                                // onStarted only shows a toast; the system permission request is
                                // made later, in onFinished.
                                @Override
                                public void onStarted() {
                                    ToastUtils.showShort("事件的提醒功能需要日历权限！");
                                }

                                @Override
                                public void onFinished() {
                                    // onRequestPermissionsResult checks for this request code 5
                                    // and re-checks both permissions there, regardless of the
                                    // order in which they are listed.
                                    ActivityCompat.requestPermissions(DetailActivity.this, new String[]{WRITE_CALENDAR, READ_CALENDAR}, 5);
                                }

                            });
                        }
                        break;
                    case R.id.iv_delete:
                        // Applies the same rule as the hidden icon in initView, so an enabled
                        // record is never deleted from this click.
                        if (event.isEnabled()) {
                            return;
                        }
                        // The confirm dialog closes the screen after the deletion. It posts the
                        // same five codes as the tick in CountdownActivity.
                        LunarDatePickerDialogs.showDeleteConfirmDialog(DetailActivity.this, () -> {
                            // Realm requires deleteFromRealm to run inside a write transaction;
                            // after the commit, event no longer refers to a valid record, and
                            // nothing here reads it again.
                            realm.beginTransaction();
                            event.deleteFromRealm();
                            realm.commitTransaction();
                            // The codes are posted only after the commit, so any receiver that
                            // queries realm no longer finds the record.
                            postEventBus(1);
                            postEventBus(3);
                            postEventBus(5);
                            postEventBus(7);
                            postEventBus(9);
                        });
                        break;
                    case R.id.rtl_edit:
                        // The edit preference and the create_date extra are what this screen
                        // passes to AddEventActivity.
                        PreferenceUtil.put("edit", true);
                        Intent intent5 = new Intent(DetailActivity.this, AddEventActivity.class);
                        // requireNonNull throws a NullPointerException on the tap if the record
                        // has no create date, instead of starting the editor with a null extra.
                        intent5.putExtra("create_date", Objects.requireNonNull(event.getCreateDate2()));
                        startActivity(intent5);
                        break;
                }
            }
        });
    }

    /**
     * Colours come from getAmount through DateHelper's light and dark lookups, and the text
     * depends on getType2; types outside 0 to 4 leave the text the views already hold.
     */
    private void updateViews() {
        tv_name.setText(event.getTitle()); // 设置标题
        // getCount is used directly as a drawable resource id.
        iv_icon.setImageResource(event.getCount());
        tv_before_or_after.setTextColor(getResources().getColor(DateHelper.getLightColor(event.getAmount())));
        tv_leave.setTextColor(getResources().getColor(DateHelper.getDarkColor(event.getAmount())));
        tv_name.setTextColor(getResources().getColor(DateHelper.getDarkColor(event.getAmount())));
        tv_unit.setTextColor(getResources().getColor(DateHelper.getDarkColor(event.getAmount())));
        tv_date.setTextColor(getResources().getColor(DateHelper.getLightColor(event.getAmount())));
        // The rounded background is also chosen from getAmount, so background and text colours
        // come from the same value.
        ShapeUtil.applyRoundedBackground(this, rtl_background, 16, event.getAmount());

        // 更新日期和剩余时间
        switch (event.getType2()) {
            // One-off type: the label, the day gap and the dashed date are all derived from
            // getSubtitle alone.
            case 0:
                tv_before_or_after.setText(DateHelper.getRemainingLabel(event.getSubtitle())); // 更新剩余天数或时间
                tv_leave.setText(DateHelper.getDayGapText(event.getSubtitle())); // 更新剩余天数或时间
                tv_date.setText(DateHelper.toDashDate(event.getSubtitle()));
                break;

            // Yearly type: date2 holds the current four-digit year, which is compared with getNote
            // in the 明年 case below.
            case 1:
                // 按年
                String date2 = new SimpleDateFormat("yyyy").format(new Date());
                // Archived records build the relative text from getDateText, true, the subtitle
                // and the note; other records use the subtitle, false and an empty string. The
                // label and gap below follow the same split.
                if (event.isArchived()) {
                    if (DateHelper.getDayRelativeTextByRepeat(event.getDateText(), true, event.getSubtitle(), event.getNote()).contains("前")) {
                        // Worked example: a subtitle shaped Y年M月D日 becomes Y-M-D and splits into
                        // [Y, M, D], so split[1] is the month and split[2] the day. The subtitle
                        // needs both separators for split[2] to exist.
                        String[] split = event.getSubtitle().replace("年", "-").replace("月", "-").replace("日", "").split("-");
                        tv_date.setText(event.getNote() + "年" + split[1] + "月" + split[2]);
                    } else {
                        // When the subtitle contains 明年 but getNote equals the current year, the
                        // same month and day are shown after 今年.
                        if (event.getSubtitle().contains("明年") && date2.equals(event.getNote())) {
                            String[] split = event.getSubtitle().replace("年", "-").replace("月", "-").replace("日", "").split("-");
                            tv_date.setText("今年" + split[1] + "月" + split[2]);
                        } else {
                            tv_date.setText(event.getSubtitle());
                        }
                    }
                } else {
                    if (DateHelper.getDayRelativeTextByRepeat(event.getSubtitle(), false, "", event.getNote()).contains("前")) {
                        String[] split = event.getSubtitle().replace("年", "-").replace("月", "-").replace("日", "").split("-");
                        tv_date.setText(event.getNote() + "年" + split[1] + "月" + split[2] + "日");
                    } else {
                        if (event.getSubtitle().contains("明年") && date2.equals(event.getNote())) {
                            String[] split = event.getSubtitle().replace("年", "-").replace("月", "-").replace("日", "").split("-");
                            tv_date.setText("今年" + split[1] + "月" + split[2] + "日");
                        } else {
                            tv_date.setText(event.getSubtitle());
                        }
                    }
                }
                if (event.isArchived()) {
                    tv_before_or_after.setText(DateHelper.getRemainingLabelByDate(event.getDateText(), true, event.getSubtitle(), event.getNote()));
                    tv_leave.setText(DateHelper.getDayGapTextByRepeat(event.getDateText(), true, event.getSubtitle(), event.getNote())); // 更新剩余天数或时间
                } else {
                    tv_leave.setText(DateHelper.getDayGapTextByRepeat(event.getSubtitle(), false, "", event.getNote())); // 更新剩余天数或时间
                    tv_before_or_after.setText(DateHelper.getRemainingLabelByDate(event.getSubtitle(), false, "", event.getNote()));
                }

                break;

            // Monthly type: date3 holds the current year and month, which is compared with
            // getRemark in the 下月 case below.
            case 2:
                // 按月
                String date3 = new SimpleDateFormat("yyyy-MM").format(new Date());
                tv_before_or_after.setText(DateHelper.getCountdownLabel(event.getSubtitle(), event.getRemark())); // 更新剩余天数或时间
                tv_leave.setText(DateHelper.getDayGap(event.getSubtitle(), event.getRemark())); // 更新剩余天数或时间
                // When the relative text contains 前, the date is shown as getRemark, a dash and
                // the day.
                if (DateHelper.getDayRelativeText(event.getSubtitle(), event.getRemark()).contains("前")) {
                    // Worked example: a subtitle shaped P月D日 becomes P-D, so split[1] is the day;
                    // only 月 and 日 are replaced here.
                    String a = event.getSubtitle().replace("月", "-").replace("日", "");
                    String[] split = a.split("-");
                    tv_date.setText(event.getRemark() + "-" + split[1]);
                } else {
                    if (event.getSubtitle().contains("下月") && date3.equals(event.getRemark())) {
                        String a = event.getSubtitle().replace("月", "-").replace("日", "");
                        String[] split = a.split("-");
                        // A 下月 subtitle whose getRemark equals the current month is shown as 本月
                        // followed by the day.
                        tv_date.setText("本月" + split[1] + "日");
                    } else {
                        tv_date.setText(event.getSubtitle());
                    }
                }
                break;

            // Hourly type: getSubtitle is paired with getMemo for the label, the gap and the date
            // test.
            case 3:
                // 按小时
                tv_before_or_after.setText(DateHelper.getHourRemainingLabel(event.getSubtitle(), event.getMemo()));
                tv_leave.setText(DateHelper.getHourGapText(event.getSubtitle(), event.getMemo())); // 更新剩余天数或时间
                if (DateHelper.describeDayHourGap(event.getSubtitle(), event.getMemo()).contains("前")) {
                    // When the relative text contains 前, getMemo itself is shown as the date.
                    tv_date.setText(event.getMemo());
                } else {
                    // This check and the replacement use getSubtitle, not getTitle.
                    if (event.getSubtitle().contains("下周") && DateHelper.isInCurrentWeek(event.getMemo())) {
                        // Every 下周 in the subtitle becomes 本周 when getMemo falls in the current
                        // week.
                        String replace = event.getSubtitle().replace("下周", "本周");
                        tv_date.setText(replace);
                    } else {
                        tv_date.setText(event.getSubtitle());
                    }
                }
                // tv_unit is set only in the hourly and minute cases; other types keep whatever
                // unit text the view already holds.
                tv_unit.setText("时");
                break;

            // Minute type: getSubtitle is paired with getOrigin, and the unit is set before the
            // texts.
            case 4:
                tv_unit.setText("分钟");
                // 按分钟
                tv_before_or_after.setText(DateHelper.getMinuteRemainingLabel(event.getSubtitle(), event.getOrigin())); // 更新剩余天数或时间
                tv_leave.setText(DateHelper.getMinuteGapCount(event.getSubtitle(), event.getOrigin())); // 更新剩余天数或时间
                if (DateHelper.getMinuteGapText(event.getSubtitle(), event.getOrigin()).contains("前")) {
                    // When the relative text contains 前, 明天 and 今天 are each replaced by a space,
                    // and getOrigin is put in front of the result.
                    String replace = event.getSubtitle().replace("明天", " ").replace("今天", " ");
                    tv_date.setText(event.getOrigin() + replace);
                } else {
                    // Today in year-month-day form; a subtitle containing 明天 whose getOrigin
                    // equals today is shown with 今天 instead.
                    String date1 = simpleDateFormat.format(new Date());
                    if (event.getSubtitle().contains("明天") && date1.equals(event.getOrigin())) {
                        String replace = event.getSubtitle().replace("明天", "今天");
                        tv_date.setText(replace);
                    } else {
                        tv_date.setText(event.getSubtitle());
                    }
                }
                break;

            // Unknown types leave all four texts unchanged.
            default:
                break;
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_detail;
    }
}
