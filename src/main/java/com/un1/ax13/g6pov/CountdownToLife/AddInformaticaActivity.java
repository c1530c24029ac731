/*
 * Drives the screen that creates a new countdown event or edits a stored one. initView reads the
 * "edit" preference: in edit mode it loads an EventRecord by the "create_date" intent extra and
 * copies its fields into this activity's fields; otherwise it resets background and kind
 * preferences to defaults. Pickers and dialogs are opened from initClicks, and the public setters
 * and updateEventData change a field and its matching row together. The chosen background and kind
 * live in PreferenceUtil keys ("item_background_temp_two", "item_background_temp_two_String",
 * "choose_kind_from_add") rather than fields, and saveEvent reads them back when it writes the
 * record, reschedules reminders, posts bus code 4 and finishes.
 */
package com.un1.ax13.g6pov.CountdownToLife;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.un1.ax13.g6pov.CountdownToLife.base.BaseActivity;
import com.un1.ax13.g6pov.CountdownToLife.view.AddEventItem;
import com.un1.ax13.g6pov.CountdownToLife.view.AddEventItemThree;
import com.un1.ax13.g6pov.CountdownToLife.view.AddEventItemTwo;
import com.un1.ax13.g6pov.R;

import app.helper.lunar.LunarConverter;
import app.helper.lunar.table.LunarTables;
import app.alarm.data.ReminderScheduler;
import app.alarm.data.AlmanacUtils;
import app.alarm.data.EventRecord;
import app.alarm.data.LifeDatePicker;
import app.alarm.data.DialogHelper;
import app.alarm.data.PermissionCallback;
import com.app.core.common.ui.util.MessageEvent;
import app.alarm.data.ImageUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AddInformaticaActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.iv_background)
    public ImageView iv_background;
    @BindView(R.id.edit_name)
    public EditText edit_name;
    @BindView(R.id.aei_event_data)
    public AddEventItem aei_event_data;
    @BindView(R.id.aei_kind)
    public AddEventItem aei_kind;
    @BindView(R.id.aei_event_repeat)
    public AddEventItem aei_event_repeat;
    @BindView(R.id.aei_event_remind)
    public AddEventItem aei_event_remind;
    @BindView(R.id.aei_data_type)
    public AddEventItem aei_data_type;
    @BindView(R.id.aeih_event_note)
    public AddEventItemThree aeih_event_note;
    @BindView(R.id.aeit_background)
    public AddEventItemTwo aeit_background;

    /**
     * Assigned only in edit mode when the intent carries a non-zero create_date; saveEvent's edit
     * branch updates this instance inside a Realm transaction.
     */
    public EventRecord event;

    /**
     * Defaults shown for a new event. A remindText of "无" also blocks the repeat dialog in the
     * click handler.
     */
    public String repeatText = "当日";
    public String remindText = "无";
    public String dataTypeText = "年月日时分秒";
    public String note = "";

    /**
     * Dot-separated string whose parts 0 to 4 are read as year, month, day, hour and minute. It
     * stays empty until a date is picked, and confirm rejects empty or "无".
     */
    public String eventDate = "";
    /**
     * Holds the lunar-entry string; refreshViews shows it instead of eventDate when lunarInput is
     * set.
     */
    public String lunarDate = "";
    public String backgroundPath = "";
    /**
     * Epoch milliseconds computed from eventDate by parseEventTime and stored with the record.
     */
    public long timeMillis = 0;

    public int kind = 0;
    public boolean useLunar = false;    // 公历/农历
    public boolean lunarInput = false;  // 公历/农历输入

    /**
     * Keeps the name field's hint, because focusing clears the hint and blurring restores it only
     * when the field is empty.
     */
    public String hint = "";

    /**
     * Formats the current time in the same dotted layout as eventDate so compareDates can compare
     * the two strings.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd.HH.mm.ss");

    @Override
    public int getLayout() {
        return R.layout.activity_add_informatica;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setSwipeBackEnable(false);
        //设置状态栏透明
        ImmersionBar.hideStatusBar(getWindow());

        /**
         * 编辑event 或者新建event
         */
        if (PreferenceUtil.getBoolean("edit", false)) {
            // A zero or missing create_date skips loading, so the screen keeps its default values
            // even though edit is set.
            if (getIntent().getLongExtra("create_date", 0) != 0) {

                event = EventRecord.findByCreateDate(realm, getIntent().getLongExtra("create_date", 0));
                edit_name.setText(event.getKind());

                // Background is stored as a pair: a non-zero image id means a bundled resource
                // with an empty path, and an id of 0 means the record's link holds a file path.
                // Both keys are written each time so a stale half of the pair never survives.
                if (event.getImageId() != 0) {
                    PreferenceUtil.put("item_background_temp_two", event.getImageId());
                    PreferenceUtil.put("item_background_temp_two_String", "");
                } else {
                    PreferenceUtil.put("item_background_temp_two", 0);
                    PreferenceUtil.put("item_background_temp_two_String", event.getLink());
                }

                // Record fields map to differently named activity fields: content→repeatText,
                // note→remindText, imageName→dataTypeText, tag→note, title→eventDate,
                // subtitle→kind, enabled→useLunar, extra→lunarDate, pinned→lunarInput. saveEvent
                // writes them back with the same mapping.
                repeatText = event.getContent();
                remindText = event.getNote();
                dataTypeText = event.getImageName();
                note = event.getTag();
                eventDate = event.getTitle();
                backgroundPath = event.getLink();
                tv_title.setText("编辑");
                // Subtitle holds the kind as a decimal string; a non-numeric value makes
                // Integer.valueOf throw NumberFormatException.
                kind = Integer.valueOf(event.getSubtitle());

                useLunar = event.isEnabled();
                lunarDate = event.getExtra();
                lunarInput = event.isPinned();

                // Seeds the key that saveEvent and refreshKind read, so an unchanged edit keeps
                // the record's kind.
                PreferenceUtil.put("choose_kind_from_add", Integer.valueOf(event.getSubtitle()).intValue());

                // Recomputes timeMillis from the stored date so saving without re-picking a date
                // still writes a timestamp.
                parseEventTime();
            }

        } else {
            // Any exception while decoding the default background or clearing the temp key shows a
            // failure toast instead of aborting setup.
            try {
                BitmapFactory.decodeResource(getResources(), R.mipmap.background_1);
                PreferenceUtil.put("item_background_temp", "");

                runOnUiThread(() -> hideDialog());
            } catch (Exception e) {
                ToastUtils.showShort(R.string.set_avatar_fail);
            }

            // A new event starts with the background_1 resource id and an empty path, following
            // the id/path pair convention used in edit mode.
            PreferenceUtil.put("item_background_temp_two", R.mipmap.background_1);
            PreferenceUtil.put("item_background_temp_two_String", "");
            PreferenceUtil.put("item_background", "");
            backgroundPath = "";
            useLunar = false;
            lunarInput = false;

            kind = PreferenceUtil.getInt("choose_kind", 0);

            // A stored kind of 0 means nothing was chosen, so it falls back to 1. For example,
            // choose_kind 0 gives kind 1 and choose_kind_from_add 1, while choose_kind 3 gives 3
            // for both.
            if (kind == 0) {
                kind = 1;
                PreferenceUtil.put("choose_kind_from_add", 1);
            } else {
                PreferenceUtil.put("choose_kind_from_add", PreferenceUtil.getInt("choose_kind", 0));
            }

            tv_title.setText("新建");
        }
        // Runs after both branches have set the fields and preference keys it reads.
        refreshViews();

        initClicks();

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the caret at the end after every change. setSelection does not alter the
                // text, so this does not trigger the watcher again.
                edit_name.setSelection(edit_name.length());
            }
        };

        // 添加 TextWatcher 到 EditText
        edit_name.addTextChangedListener(textWatcher);

        edit_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                // On blur it hides the keyboard, puts the saved hint back only if no name was
                // typed, and hides the cursor.
                if (!hasFocus) {
                    InputMethodManager imm = (InputMethodManager) edit_name.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(edit_name.getWindowToken(), 0);

                    if (TextUtils.isEmpty(edit_name.getText().toString())) {
                        edit_name.setHint(hint);
                    }
                    edit_name.setCursorVisible(false);
                } else {

                    // Only a non-empty hint is saved. After a blur with text present, the hint
                    // stays "", and this check stops that empty value from overwriting the saved
                    // one on the next focus.
                    if (!TextUtils.isEmpty(edit_name.getHint().toString())) {
                        hint = edit_name.getHint().toString();
                    }
                    edit_name.setHint("");
                    edit_name.setSelection(edit_name.length());
                    edit_name.setCursorVisible(true);

                }
            }
        });

        createEventBus(new OnEventBusListener() {
            @Override
            public void onMessageEvent(MessageEvent event) {
                // Code 3 carries a background choice. A non-zero choose_background_temp is a
                // resource id; otherwise the file at image_path is used. The id/path pair keys are
                // updated so saveEvent persists the choice.
                if (event.getCode() == 3) {

                    Bitmap originalBitmap;
                    if (PreferenceUtil.getInt("choose_background_temp", 0) != 0) {
                        PreferenceUtil.put("item_background_temp_two", PreferenceUtil.getInt("choose_background_temp", 0));
                        PreferenceUtil.put("item_background_temp_two_String", "");
                        originalBitmap = BitmapFactory.decodeResource(getResources(), PreferenceUtil.getInt("choose_background_temp", 0));
                    } else {
                        PreferenceUtil.put("item_background_temp_two", 0);
                        PreferenceUtil.put("item_background_temp_two_String", PreferenceUtil.getString("image_path", ""));
                        originalBitmap = BitmapFactory.decodeFile(PreferenceUtil.getString("image_path", ""));
                    }

                    aeit_background.setData(originalBitmap);

                    DisplayMetrics metrics = getResources().getDisplayMetrics();
                    int screenWidth = metrics.widthPixels;
                    int screenHeight = metrics.heightPixels;

                    // Scales the chosen bitmap to the screen's pixel size for the full-screen
                    // background.
                    ImageUtils.displayScaled(originalBitmap, iv_background, screenWidth, screenHeight);
                }

            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // 处理权限请求的结果
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 5 matches the one passed in requestCalendarPermission. The remind dialog
        // opens only when both read and write calendar permissions are granted.
        if (requestCode == 5) {
            int result = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CALENDAR);
            int result2 = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR);

            if (result == PackageManager.PERMISSION_GRANTED && result2 == PackageManager.PERMISSION_GRANTED) {
                DialogHelper.showRemindDialog(this, remindText);
            } else {
                ToastUtils.showShort("该功能需要日历权限!");
            }
        }
    }

    /**
     * Updates the field and the note row together so the saved value matches what is shown.
     */
    public void setNote(String note) {
        this.note = note;
        aeih_event_note.setData(note);
    }

    /**
     * Stores the hint on the given activity and returns the same string.
     */
    public static String setHint(AddInformaticaActivity activity, String hint) {
        activity.hint  = hint;
        return hint;
    }

    /**
     * 请求日历权限
     */
    public void requestCalendarPermission() {

        // 检查是否已经拥有权限
        int result_calendar_write = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR);
        int result_calendar_read = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CALENDAR);

        // With both permissions already granted the remind dialog opens at once. Otherwise a
        // type-1 explanation dialog runs first; agreeing starts the system request with code 5,
        // which onRequestPermissionsResult handles, and skipping does nothing.
        if (result_calendar_write == PackageManager.PERMISSION_GRANTED
                && result_calendar_read == PackageManager.PERMISSION_GRANTED) {
            DialogHelper.showRemindDialog(this, remindText);
        } else {

            DialogHelper.showPermissionDialog(this, 1, new PermissionCallback() {
                @Override
                public void onAgree() {
                    // 请求日历权限
                    ActivityCompat.requestPermissions(AddInformaticaActivity.this, new String[]{
                            Manifest.permission.WRITE_CALENDAR,
                            Manifest.permission.READ_CALENDAR
                    }, 5);
                }

                @Override
                public void onSkip() {
                }
            });
        }
    }

    /**
     * 保存event
     */
    public final void saveEvent() {

        // Reads the mode flag again to choose between updating the loaded record and inserting a
        // new one.
        boolean edit = PreferenceUtil.getBoolean("edit", false);

        if (edit) {
            // All field updates happen in one transaction, so the record changes only when
            // commitTransaction runs.
            realm.beginTransaction();
            event.updateKind(edit_name.getText().toString());

            event.updateTitle(eventDate);
            event.updateSubtitle(String.valueOf(PreferenceUtil.getInt("choose_kind_from_add", 0)));
            event.updateContent(repeatText);
            event.updateImageName(dataTypeText);
            event.updateNote(remindText);
            // The background comes from the preference pair rather than backgroundPath, so a
            // choice made through bus code 3 is what gets saved.
            event.updateLink(PreferenceUtil.getString("item_background_temp_two_String", ""));
            event.updateTag(note);
            event.updateImageId(PreferenceUtil.getInt("item_background_temp_two", 0));

            event.updateEnabled(useLunar);
            event.updatePinned(lunarInput);
            event.updateExtra(lunarDate);
            event.updateDataTime(timeMillis);

            realm.commitTransaction();

        } else {

            // Arguments follow the same field mapping that initView reads back in edit mode.
            EventRecord.addRecord(
                    realm,
                    edit_name.getText().toString(),
                    eventDate,
                    String.valueOf(PreferenceUtil.getInt("choose_kind_from_add", 0)),
                    repeatText,
                    remindText,
                    dataTypeText,
                    PreferenceUtil.getString("item_background_temp_two_String", ""),
                    note,
                    PreferenceUtil.getInt("item_background_temp_two", 0),
                    useLunar,
                    lunarInput,
                    lunarDate,
                    timeMillis
            );

        }

        // 再次检查日历权限
        int ccResult = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR);
        int crResult = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CALENDAR);
        // A result of 0 is PERMISSION_GRANTED, so all reminders are rescheduled when either
        // calendar permission is granted.
        if (ccResult == 0 || crResult == 0) {
            // 重新设置所有事件提醒
            ReminderScheduler.scheduleAllReminders(this);
        }

        // Posts code 4 before closing, after the record has been written.
        postEventBus(4);
        finish();
    }


    /**
     * 获取时间戳
     */
    public final void parseEventTime() {
        // Parts 0 to 4 of eventDate are parsed as integers, so an empty or non-numeric part throws
        // NumberFormatException. eventDate must already be set when this runs.
        int i3 = Integer.parseInt(AlmanacUtils.extractPart(eventDate, 0));
        int i4 = Integer.parseInt(AlmanacUtils.extractPart(eventDate, 1));
        int i5 = Integer.parseInt(AlmanacUtils.extractPart(eventDate, 2));
        int i6 = Integer.parseInt(AlmanacUtils.extractPart(eventDate, 3));
        int i7 = Integer.parseInt(AlmanacUtils.extractPart(eventDate, 4));

        // Rebuilds the date from the parsed integers, which drops leading zeros (a month part "03"
        // becomes "3") and the seconds part, then parses it with an empty second argument to get
        // epoch millis.
        timeMillis =  AlmanacUtils.parseDate(i3 + "." + i4 + "." + i5 + "." + i6 + "." + i7, "").getTime();
    }


    /**
     * Takes the kind from choose_kind_from_add, which the kind dialog flow writes, and shows its
     * category name in the kind row.
     */
    public void refreshKind() {
        kind = PreferenceUtil.getInt("choose_kind_from_add", 0);
        aei_kind.setTypeAndValue(1, AlmanacUtils.getCategoryName(PreferenceUtil.getInt("choose_kind_from_add", 0)));


    }

    /**
     * 初始化点击事件
     */
    public final void initClicks() {

        // 获取InputMethodManager对象
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // 检查imm是否不为空
        if (imm != null) {
            // 隐藏软键盘
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }

        addClick(new int[]{R.id.iv_confirm, R.id.iv_close, R.id.aei_event_data, R.id.aei_kind, R.id.aeit_background,
                R.id.aei_event_repeat, R.id.aei_event_remind, R.id.aei_data_type, R.id.aeih_event_note}, new ClickListener() {
            @Override
            public void onClick(View v) {
                // isFastClick drops rapid repeat taps before any dialog or save runs.
                if (isFastClick()) return;
                switch (v.getId()) {
                    case R.id.iv_confirm:
                        // The name is checked first, then the date; save runs only when both
                        // checks pass.
                        if (edit_name == null || edit_name.getText().toString().isEmpty()) {
                            ToastUtils.showShort("请输入事件名称！");
                        } else if (getEventDate(AddInformaticaActivity.this) == null
                                || getEventDate(AddInformaticaActivity.this).equals("")
                                || getEventDate(AddInformaticaActivity.this).equals("无")) {
                            ToastUtils.showShort("请输入日期！");
                        } else {
                            save(AddInformaticaActivity.this);
                        }
                        break;

                    case R.id.iv_close:
                        finish();
                        break;

                    case R.id.aei_event_data:
                        // The picker receives the current date string and both lunar flags, so it
                        // opens on the existing selection.
                        LifeDatePicker.showPicker(AddInformaticaActivity.this, getEventDate(AddInformaticaActivity.this),
                                isUseLunar(AddInformaticaActivity.this), isLunarInput(AddInformaticaActivity.this));
                        break;

                    case R.id.aei_kind:
                        // Records that the kind dialog was opened from this screen rather than
                        // from the main screen.
                        PreferenceUtil.put("is_choose_form_main", false);
                        DialogHelper.showChooseKindDialog(AddInformaticaActivity.this, false);
                        break;

                    case R.id.aei_event_repeat:     // 重复
                        // A repeat rule needs a reminder, and compareDates returning "小于" means
                        // the event is earlier than now, which also blocks the dialog.
                        if (getRemindText(AddInformaticaActivity.this).equals("无")) {
                            ToastUtils.showShort("提醒时间不能为无！");
                        } else {
                            if (AlmanacUtils.compareDates(getEventDate(AddInformaticaActivity.this),
                                    getDateFormat(AddInformaticaActivity.this).format(new Date())).equals("小于")) {
                                ToastUtils.showShort("过去事件无法设置提醒时间！");
                            } else {
                                DialogHelper.showRepeatDialog(AddInformaticaActivity.this, getRepeatText(AddInformaticaActivity.this));
                            }
                        }
                        break;

                    case R.id.aei_event_remind:     // 提醒

                        // A reminder needs a date and a future event before calendar permission is
                        // requested.
                        if (getEventDate(AddInformaticaActivity.this) == null
                                || getEventDate(AddInformaticaActivity.this).equals("")
                                || getEventDate(AddInformaticaActivity.this).equals("无")) {
                            ToastUtils.showShort("请输入日期！");
                        } else {
                            if (AlmanacUtils.compareDates(getEventDate(AddInformaticaActivity.this),
                                    getDateFormat(AddInformaticaActivity.this).format(new Date())).equals("小于")) {
                                ToastUtils.showShort("过去事件无法设置提醒时间！");
                            } else {
                                AddInformaticaActivity.this.requestCalendarPermission();
                            }
                        }
                        break;

                    case R.id.aei_data_type:
                        DialogHelper.showDateUnitDialog(AddInformaticaActivity.this, getDataTypeText(AddInformaticaActivity.this));
                        break;
                    case R.id.aeih_event_note:      // 备注
                        DialogHelper.showNoteDialog(AddInformaticaActivity.this, getNote(AddInformaticaActivity.this));
                        break;
                    case R.id.aeit_background:      // 背景图
                        // Marks that the background picker was started from this screen; its
                        // result comes back as bus code 3.
                        PreferenceUtil.put("is_choose_background_form_main", false);
                        startActivity(new Intent(AddInformaticaActivity.this, BackgroundActivity.class));
                        break;

                }
            }
        });
    }

    /**
     * Pushes all fields into the rows. The date row shows lunarDate when lunarInput is set and
     * eventDate otherwise.
     */
    public final void refreshViews() {

        if (!lunarInput) {
            aei_event_data.setTypeAndValue(0, eventDate);
        } else {
            aei_event_data.setTypeAndValue(0, lunarDate);
        }
        aei_kind.setTypeAndValue(1, AlmanacUtils.getCategoryName(kind));
        aei_event_repeat.setTypeAndValue(2, repeatText);
        aei_event_remind.setTypeAndValue(3, remindText);
        aei_data_type.setTypeAndValue(4, dataTypeText);
        aeih_event_note.setData(note);

        Bitmap originalBitmap;

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;

        // An id of 0 means a file path is in use, so backgroundPath is decoded; any other value is
        // decoded as a bundled resource.
        if (0 == PreferenceUtil.getInt("item_background_temp_two", 0)) {
            originalBitmap = BitmapFactory.decodeFile(backgroundPath);
            aeit_background.setData(originalBitmap);
        } else {
            originalBitmap = BitmapFactory.decodeResource(getResources(), PreferenceUtil.getInt("item_background_temp_two", 0));
            aeit_background.setData(originalBitmap);
        }

        ImageUtils.displayScaled(originalBitmap, iv_background, screenWidth, screenHeight);

    }

    /**
     * Three cases. Solar entry shown as solar stores and shows the date as given. Solar entry with
     * isLuar stores the solar date but shows converted lunar text. Lunar entry stores the lunar
     * string, derives eventDate through formatDateString and shows the lunar string. Every case
     * ends by recomputing timeMillis.
     */
    public void updateEventData(String date, boolean isLuar, boolean isLunarInput) {
        useLunar = isLuar;
        lunarInput = isLunarInput;

        if (!isLunarInput) {
            eventDate = date;

            if (isLuar) {

                int i3 = Integer.parseInt(AlmanacUtils.extractPart(date, 0));
                int i4 = Integer.parseInt(AlmanacUtils.extractPart(date, 1));
                int i5 = Integer.parseInt(AlmanacUtils.extractPart(date, 2));
                int i6 = Integer.parseInt(AlmanacUtils.extractPart(date, 3));
                int i7 = Integer.parseInt(AlmanacUtils.extractPart(date, 4));

                // Converts only year, month and day; the hour and minute are appended as plain
                // numbers below.
                LunarConverter lunarConverter = LunarConverter.fromSolar(i3, i4, i5);

                // 获取年的天干地支
                String ganzhi = LunarTables.cyclicalYearName(lunarConverter.getLunar().getYear() - 4) + "年";

                int leapMonth = LunarTables.leapMonth(lunarConverter.getLunar().getYear());
                String month;
                String day;
                String hour = i6 + "点";
                String minutes = i7 + "分";

                // chineseNumeral takes a zero-based index, hence month - 1. When the lunar year
                // has a leap month and this date falls in it, "闰" is prefixed to the leap month's
                // numeral.
                if (leapMonth == 0) {
                    month = LifeDatePicker.chineseNumeral(lunarConverter.getLunar().getMonth() - 1) + "月";
                } else {
                    if (lunarConverter.getLunar().isLeap()) {
                        month = "闰" + LifeDatePicker.chineseNumeral(leapMonth - 1) + "月";
                    } else {
                        month = LifeDatePicker.chineseNumeral(lunarConverter.getLunar().getMonth() - 1) + "月";
                    }
                }


                // i is the zero-based day. i below 10 gives "初" plus numeral(i), 10 to 18 gives
                // "十" plus numeral(i-10), 19 and 29 are fixed strings, and the rest give "廿" plus
                // numeral(i-20). For example, day 15 gives i=14, which yields "十" plus numeral(4).
                int i = lunarConverter.getLunar().getDay() - 1;
                if (i < 10) {
                    day = "初" + LifeDatePicker.chineseNumeral(i);
                } else if (i < 19) {
                    day = "十" + LifeDatePicker.chineseNumeral(i - 10);
                } else if (i == 19) {
                    day = "廿十";
                } else if (i == 29) {
                    day = "三十";
                } else {
                    day = "廿" + LifeDatePicker.chineseNumeral(i - 20);
                }

                aei_event_data.setTypeAndValue(0, ganzhi + month + day + hour + minutes);
            } else {
                aei_event_data.setTypeAndValue(0, date);
            }
        } else {
            lunarDate = date;

            eventDate = AlmanacUtils.formatDateString(date);
            aei_event_data.setTypeAndValue(0, date);
        }


        parseEventTime();
    }

    /**
     * Static accessors let the anonymous click listener and helpers read state through an explicit
     * activity reference.
     */
    public static boolean isLunarInput(AddInformaticaActivity activity) { return activity.lunarInput;}
    public static boolean isUseLunar(AddInformaticaActivity activity) { return activity.useLunar;}

    /**
     * Each setter updates the row and its backing field together; row types 2, 3 and 4 match those
     * used in refreshViews.
     */
    public void setRemindText(String type) {
        aei_event_remind.setTypeAndValue(3, type);
        this.remindText = type;

    }

    public void setRepeatText(String type) {
        aei_event_repeat.setTypeAndValue(2, type);
        this.repeatText = type;
    }

    public void setDataTypeText(String type) {
        this.dataTypeText = type;
        aei_data_type.setTypeAndValue(4, type);
    }

    public static SimpleDateFormat getDateFormat(AddInformaticaActivity activity) { return activity.dateFormat;}
    public static String getEventDate(AddInformaticaActivity activity) { return activity.eventDate;}
    public static String getHint(AddInformaticaActivity activity) { return activity.hint;}
    public static String getNote(AddInformaticaActivity activity) { return activity.note;}
    public static String getRemindText(AddInformaticaActivity activity) { return activity.remindText;}
    public static String getRepeatText(AddInformaticaActivity activity) {return activity.repeatText;}
    public static String getDataTypeText(AddInformaticaActivity activity) { return activity.dataTypeText;}
    /**
     * Delegates to saveEvent; the confirm handler calls it only after its name and date checks
     * pass.
     */
    public static void save(AddInformaticaActivity activity) { activity.saveEvent();}
}
