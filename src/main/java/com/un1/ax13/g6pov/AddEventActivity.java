/*
 * Lets the user create or edit one TimeRecord of the kind set by the "add_from" preference (0 to
 * 4), with a name, a time string, an icon and per-kind extras. initView runs loadEvent,
 * initNameTips, initIconPicker and initClickListeners in that order. The loaded color and image
 * decide which icon starts selected, and the tips must exist before their icons are appended.
 * Picking a tip selects its matching icon, and a value of 0 on the event bus puts a custom icon,
 * read from preferences, at the front. save either updates the loaded record or adds a new one
 * through Realm, posts a per-kind bus value and closes the screen.
 */
package com.un1.ax13.g6pov;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.un1.ax13.g6pov.countdown.SelfIconActivity;
import com.un1.ax13.g6pov.countdown.adapter.IconAdapter;
import com.un1.ax13.g6pov.countdown.adapter.NameTipsAdapter;
import com.un1.ax13.g6pov.countdown.base.BaseActivity;
import com.un1.ax13.g6pov.countdown.bean.IconBean;

import app.countdown.core.util.DateHelper;
import app.countdown.core.util.TimeRecord;
import app.countdown.core.util.LunarDatePickerDialogs;
import app.countdown.core.util.ValueHolder;

import java.util.ArrayList;
import java.util.List;

public class AddEventActivity extends BaseActivity {

    @BindView(R.id.edit_view)
    public EditText edit_view;

    /**
     * The record being edited. loadEvent sets it only in edit mode with a nonzero "create_date"
     * extra; otherwise it stays null, so the read-only checks test it for null first.
     */
    public TimeRecord event;

    @BindView(R.id.event_name_recyclerview)
    public RecyclerView event_name_recyclerview;

    @BindView(R.id.icon_recyclerview)
    public RecyclerView icon_recyclerview;

    @BindView(R.id.tv_time)
    public TextView tv_time;

    @BindView(R.id.tv_title)
    public TextView tv_title;

    @BindView(R.id.tv_delete)
    public TextView tv_delete;

    public NameTipsAdapter nameTipsAdapter;

    /**
     * Tip names for the current kind, from DateHelper.getTagNames. They are also handed to
     * DateHelper.appendTagIconBeans, and a tip's position here is used to find its icon.
     */
    public List<String> nameTips;

    public IconAdapter iconAdapter;

    /**
     * Icons shown in the picker: iconOffset custom icons first, then the default icon, then the
     * icons appended for the tips.
     */
    public List<IconBean> iconBeans;

    /**
     * Color and image of the chosen icon. A value of 0 means none was loaded, and initIconPicker
     * then skips its search for a match. They are stored in the record's amount and count fields.
     */
    public int color = 0;

    public int image = 0;

    /**
     * Static; true when the loaded record reports isEnabled(), which also makes the name field
     * unfocusable.
     */
    public static boolean readOnly;

    /**
     * Static index of the selected icon in iconBeans; it is reset to 0 each time the screen
     * starts.
     */
    public static int selectedIndex = 0;

    /**
     * Number of custom icons placed ahead of the default icon; the tip-to-icon index arithmetic
     * depends on it.
     */
    public int iconOffset = 0;

    /**
     * Set from setTimeWithDetails' isLunar argument and saved as the record's archived flag for
     * kind 1. It is also passed back to the lunar picker.
     */
    public boolean flagged = false;

    /**
     * Category for kind 1, loaded from the record and written back on update; it is also passed to
     * each add helper for a new record.
     */
    public String extraKey;

    /**
     * Label for kind 1, set by setTimeWithDetails and passed back to the lunar picker.
     */
    public String extraValue = "";

    /**
     * Per-kind text: note for kind 1, remark for 2, memo for 3 and source for 4.
     */
    public String extraText = "";


    @Override
    public int getLayout() {
        return R.layout.activity_add_event;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // Empties the static list of custom icons so that icons from an earlier visit are not
        // kept.
        SelfIconActivity.savedIcons = new ArrayList<>();

        // selectedIndex is static, so it must be reset before initIconPicker may change it.
        selectedIndex = 0;

        setSwipeBackEnable(false);

        // The keyboard neither resizes nor pans this window.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        // Order matters: loadEvent fills color and image, initNameTips fills nameTips, and
        // initIconPicker reads both.
        loadEvent();

        initNameTips();

        initIconPicker();

        initClickListeners();


        createEventBus(new OnEventBusListener() {
            @Override
            public void onMessageEvent(ValueHolder event) {
                // A value of 0 brings a custom icon built from the "color" and "icon" preferences.
                // The icon goes to index 0 and becomes the selection, and iconOffset grows by one
                // so tip indexes stay aligned. For example, with one custom icon already present,
                // iconOffset becomes 2 and the default icon moves to index 2.
                if (event.getValue() == 0) {
                    iconOffset = iconOffset + 1;

                    List<IconBean> icons = new ArrayList<>();
                    IconBean iconBean = new IconBean(PreferenceUtil.getInt("color", 0), PreferenceUtil.getInt("icon", 0));
                    color = PreferenceUtil.getInt("color", 0);
                    image = PreferenceUtil.getInt("icon", 0);
                    SelfIconActivity.savedIcons.add(iconBean);

                    icons.add(iconBean);

                    // The earlier icons follow the new one in their old order.
                    if (iconBeans != null && iconBeans.size() != 0) {
                        for (IconBean bean : iconBeans) {
                            icons.add(bean);
                        }
                    }

                    iconBeans = new ArrayList<>();
                    iconBeans = icons;
                    // The adapter must get the new list, because iconBeans was replaced rather
                    // than changed in place.
                    iconAdapter.setIcons(iconBeans);
                    selectedIndex = 0;

                    iconAdapter.notifyDataSetChanged();
                    // Scrolls back so the newly selected first icon is visible.
                    icon_recyclerview.scrollToPosition(0);
                }
            }
        });


        // Puts the cursor after any loaded name.
        edit_view.setSelection(edit_view.getText().length());
    }

    /**
     * Builds the icon list and selects the icon that matches the loaded color and image. Once the
     * list is built, color and image are taken from the selected entry.
     */
    public final void initIconPicker() {
        iconBeans = new ArrayList<>();

        icons: {
            // Without a custom icon, the default icon sits at index 0 and the tip icons follow it.
            iconBeans.add(new IconBean(R.color.color_c2edec_100, R.mipmap.icon_count_default));
            // 动态获取所有标签
            DateHelper.appendTagIconBeans(iconBeans, nameTips);
            // 图标默认选中项
            if (color != 0) {
                // Looks for an icon equal in both color and image; the first match becomes the
                // selection.
                boolean flag = false;
                for (int i = 0; i < iconBeans.size(); i++) {
                    if (color == iconBeans.get(i).getColor() && image == iconBeans.get(i).getImage()) {
                        selectedIndex = i;
                        flag = true;
                        break;
                    }
                }

                // With no match, the list is rebuilt as the loaded icon, then the default icon,
                // then the tip icons, and the loaded icon is recorded as custom. selectedIndex
                // stays 0, which now points at the loaded icon.
                if (!flag) {
                    List<IconBean> icons = new ArrayList<>();
                    iconBeans = new ArrayList<>();
                    IconBean iconBean = new IconBean(color, image);
                    icons.add(iconBean);
                    icons.add(new IconBean(R.color.color_c2edec_100, R.mipmap.icon_count_default));
                    SelfIconActivity.savedIcons.add(iconBean);
                    // The custom icon sits ahead of the tips' icons, as one that arrives later does.
                    iconOffset = iconOffset + 1;
                    // 动态获取所有标签
                    DateHelper.appendTagIconBeans(icons, nameTips);
                    iconBeans = icons;
                }
            }
        }

        // Two rows that scroll horizontally.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        icon_recyclerview.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Tapping an icon only updates color and image; selectedIndex is not changed here.
        iconAdapter = new IconAdapter(iconBeans, this, new IconAdapter.OnIconSelectedListener() {
            @Override
            public void onIconSelected(int image, int color) {
                AddEventActivity.this.color = color;
                AddEventActivity.this.image = image;
            }
        });
        icon_recyclerview.setAdapter(iconAdapter);

        // For a new record, color is 0 and selectedIndex is 0, so the default icon becomes the
        // choice.
        color = iconBeans.get(selectedIndex).getColor();
        image = iconBeans.get(selectedIndex).getImage();
    }

    /**
     * Shows the tips for the current kind in a four-column vertical grid; picking a tip fills the
     * name field and selects the matching icon.
     */
    public final void initNameTips() {
        // 提示标签
        nameTips = DateHelper.getTagNames(PreferenceUtil.getInt("add_from", 0));

        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        event_name_recyclerview.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        nameTipsAdapter = new NameTipsAdapter(this, nameTips, new NameTipsAdapter.OnNameSelectListener() {
            @Override
            public void onNameSelected(String name) {
                edit_view.setText(name);
                edit_view.setSelection(edit_view.getText().length());
                if (nameTips != null && nameTips.size() != 0) {
                    for (int i = 0; i < nameTips.size(); i++) {
                        // Finds the first tip equal to the picked name; a name that is not in the
                        // list leaves the icon selection unchanged.
                        if (name.equals(nameTips.get(i))) {
                            // 跳过自定义图标和默认图标
                            selectedIndex = i + iconOffset + 1;
                            // Example: with one custom icon, iconOffset is 1, so tip 2 maps to 2 +
                            // 1 + 1 = 4. That index comes after the custom icon at 0, the default
                            // icon at 1, and tips 0 and 1 at 2 and 3.
                            iconAdapter.notifyDataSetChanged();
                            icon_recyclerview.scrollToPosition(selectedIndex);
                            // Keeps color and image in step with the new selection, since save
                            // reads them.
                            color = iconBeans.get(selectedIndex).getColor();
                            image = iconBeans.get(selectedIndex).getImage();
                            break;
                        }
                    }
                }
            }
        });
        event_name_recyclerview.setAdapter(nameTipsAdapter);
    }

    public final void initClickListeners() {
        // Routes taps on six views through one listener, and isFastClick drops repeated taps.
        addClick(new int[]{R.id.tv_delete, R.id.iv_close, R.id.iv_add, R.id.iv_save, R.id.iv_select_time, R.id.tv_time}, new ClickListener() {
            @Override
            public void onClick(final View view) {
                if (isFastClick()) return;
                switch (view.getId()) {
                    case R.id.iv_close:
                        finish();
                        break;
                    case R.id.iv_add:
                        // Hides the keyboard before another screen or a dialog opens.
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                        }

                        // A read-only (isEnabled) record cannot get a custom icon or be deleted.
                        if (event != null && event.isEnabled()) {
                            return;
                        }

                        tecentAnalyze("002_.1.0.0_ad1");

                        startActivity(new Intent(AddEventActivity.this, SelfIconActivity.class));
                        break;
                    case R.id.iv_save:
                        save();
                        break;
                    case R.id.iv_select_time:
                    case R.id.tv_time:
                        InputMethodManager imm2 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm2 != null) {
                            imm2.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                        }

                        // The picker follows the kind: 0 repeat date, 1 lunar date, 2 month and
                        // day, 3 week, 4 time, each given the current time text. Any other value
                        // opens nothing.
                        if (PreferenceUtil.getInt("add_from", 0) == 0) {
                            LunarDatePickerDialogs.showRepeatDatePicker(AddEventActivity.this, tv_time.getText().toString());
                        } else if (PreferenceUtil.getInt("add_from", 0) == 1) {
                            // For kind 1, the last argument is true only when the name contains
                            // the given word, and flagged and extraValue carry the earlier picks.
                            if (edit_view.getText().toString().contains("生日")) {
                                LunarDatePickerDialogs.showLunarDatePicker(AddEventActivity.this, tv_time.getText().toString(), flagged, extraValue, true);
                            } else {
                                LunarDatePickerDialogs.showLunarDatePicker(AddEventActivity.this, tv_time.getText().toString(), flagged, extraValue, false);
                            }
                        } else if (PreferenceUtil.getInt("add_from", 0) == 2) {
                            LunarDatePickerDialogs.showMonthDayPicker(AddEventActivity.this, tv_time.getText().toString());
                        } else if (PreferenceUtil.getInt("add_from", 0) == 3) {
                            LunarDatePickerDialogs.showWeekPicker(AddEventActivity.this, tv_time.getText().toString());
                        } else if (PreferenceUtil.getInt("add_from", 0) == 4) {
                            LunarDatePickerDialogs.showTimePicker(AddEventActivity.this, tv_time.getText().toString());
                        }
                        break;
                    case R.id.tv_delete:
                        if (event != null && event.isEnabled()) {
                            return;
                        }
                        // Deletion runs only after confirmation, inside one Realm transaction. The
                        // kind's own value (1, 3, 5, 7 or 9) is then posted, and 14 is posted for
                        // every kind.
                        LunarDatePickerDialogs.showDeleteConfirmDialog(AddEventActivity.this, () -> {
                            realm.beginTransaction();
                            event.deleteFromRealm();
                            realm.commitTransaction();

                            if (PreferenceUtil.getInt("add_from", 0) == 0) {
                                postEventBus(1);
                            } else if (PreferenceUtil.getInt("add_from", 0) == 1) {
                                postEventBus(3);
                            } else if (PreferenceUtil.getInt("add_from", 0) == 2) {
                                postEventBus(5);
                            } else if (PreferenceUtil.getInt("add_from", 0) == 3) {
                                postEventBus(7);
                            } else if (PreferenceUtil.getInt("add_from", 0) == 4) {
                                postEventBus(9);
                            }

                            postEventBus(14);
                        });

                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Validates the input, then updates or adds the record and closes the screen. When add_from is
     * outside 0 to 4 nothing is saved, but the screen still closes.
     */
    public final void save() {
        // An empty name or time shows a toast and keeps the screen open.
        if (TextUtils.isEmpty(edit_view.getText().toString())) {
            ToastUtils.showShort("请输入事件名称！");
            return;
        }
        if (TextUtils.isEmpty(tv_time.getText().toString())) {
            ToastUtils.showShort("请输入时间！");
            return;
        }

        // The "edit" preference picks update over insert. Each update is wrapped in its own
        // transaction, because Realm only accepts writes to managed objects inside one.
        if (PreferenceUtil.getBoolean("edit", false)) {
            if (PreferenceUtil.getInt("add_from", 0) == 0) {
                realm.beginTransaction();
                event.setTitleValue(edit_view.getText().toString());
                event.setSubtitleValue(tv_time.getText().toString());
                event.setAmountValue(color);
                event.setCountValue(image);
                realm.commitTransaction();

                // For a read-only kind-0 record, the result of DateHelper.parseDatePart with index
                // 0 is also stored as the "birthday" preference.
                if (event.isEnabled()) {
                    PreferenceUtil.put("birthday", DateHelper.parseDatePart(tv_time.getText().toString(), 0));
                }

                // Each kind posts its own value (1, 3, 5, 7 or 9) so that listeners for that kind
                // are told.
                postEventBus(1);
            } else if (PreferenceUtil.getInt("add_from", 0) == 1) {
                realm.beginTransaction();
                event.setTitleValue(edit_view.getText().toString());
                event.setSubtitleValue(tv_time.getText().toString());
                event.setAmountValue(color);
                event.setCountValue(image);
                // Kind 1 is the only kind that writes all four extras back.
                event.setArchivedValue(flagged);
                event.setNoteValue(extraText);
                event.setCategoryValue(extraKey);
                event.setLabelValue(extraValue);
                realm.commitTransaction();
                postEventBus(3);
            } else if (PreferenceUtil.getInt("add_from", 0) == 2) {
                realm.beginTransaction();
                event.setTitleValue(edit_view.getText().toString());
                event.setSubtitleValue(tv_time.getText().toString());
                event.setAmountValue(color);
                event.setCountValue(image);
                event.setRemarkValue(extraText);
                realm.commitTransaction();
                postEventBus(5);
            } else if (PreferenceUtil.getInt("add_from", 0) == 3) {
                realm.beginTransaction();
                event.setTitleValue(edit_view.getText().toString());
                event.setSubtitleValue(tv_time.getText().toString());
                event.setAmountValue(color);
                event.setCountValue(image);
                event.setMemoValue(extraText);
                realm.commitTransaction();
                postEventBus(7);
            } else if (PreferenceUtil.getInt("add_from", 0) == 4) {
                realm.beginTransaction();
                event.setTitleValue(edit_view.getText().toString());
                event.setSubtitleValue(tv_time.getText().toString());
                event.setAmountValue(color);
                event.setCountValue(image);
                event.setSourceValue(extraText);
                realm.commitTransaction();
                postEventBus(9);
            }
        } else {
            if (PreferenceUtil.getInt("add_from", 0) == 0) {
                // New records go through TimeRecord's per-kind helpers with the same name, time,
                // color and image. Only kind 1 also passes extraValue and flagged.
                TimeRecord.addTypeZero(realm, edit_view.getText().toString(), tv_time.getText().toString(), false, false, color, image, false);
                postEventBus(1);
            } else if (PreferenceUtil.getInt("add_from", 0) == 1) {
                TimeRecord.addType1(realm, edit_view.getText().toString(), tv_time.getText().toString(), false, false, color, image, extraKey, extraValue, flagged, extraText);
                postEventBus(3);
            } else if (PreferenceUtil.getInt("add_from", 0) == 2) {
                TimeRecord.addType2(realm, edit_view.getText().toString(), tv_time.getText().toString(), false, false, color, image, extraKey, extraText);
                postEventBus(5);
            } else if (PreferenceUtil.getInt("add_from", 0) == 3) {
                TimeRecord.addType3(realm, edit_view.getText().toString(), tv_time.getText().toString(), false, false, color, image, extraKey, extraText);
                postEventBus(7);
            } else if (PreferenceUtil.getInt("add_from", 0) == 4) {
                TimeRecord.addType4(realm, edit_view.getText().toString(), tv_time.getText().toString(), false, false, color, image, extraKey, extraText);
                postEventBus(9);
            }
        }
        finish();
    }

    /**
     * In edit mode, shows the edit title and the delete button and, when a "create_date" extra is
     * present, loads the record's fields into the views and state.
     */
    public final void loadEvent() {
        if (PreferenceUtil.getBoolean("edit", false)) {
            tv_title.setText(getString(R.string.edit));
            tv_delete.setVisibility(View.VISIBLE);
            // A missing or zero create_date leaves event null and the fields empty.
            if (getIntent().getLongExtra("create_date", 0L) != 0L) {
                event = TimeRecord.findByCreateDate(realm, Long.valueOf(getIntent().getLongExtra("create_date", 0L)));
                edit_view.setText(event.getTitle());
                tv_time.setText(event.getSubtitle());
                // The record's amount holds the icon color and its count holds the icon image,
                // matching what save writes.
                color = event.getAmount();
                image = event.getCount();

                // Each kind restores only the extras that save writes back for it.
                if (PreferenceUtil.getInt("add_from", 0) == 1) {
                    flagged = event.isArchived();
                    extraKey = event.getCategory();
                    extraText = event.getNote();
                    extraValue = event.getLabel();
                } else if (PreferenceUtil.getInt("add_from", 0) == 2) {
                    extraText = event.getRemark();
                } else if (PreferenceUtil.getInt("add_from", 0) == 3) {
                    extraText = event.getMemo();
                } else if (PreferenceUtil.getInt("add_from", 0) == 4) {
                    extraText = event.getSource();
                }

                readOnly = event.isEnabled();
                if (readOnly) {
                    edit_view.setFocusable(false);
                    edit_view.setFocusableInTouchMode(false);
                }
            }

        } else {
            // readOnly is static, so it is cleared explicitly for a new record.
            readOnly = false;
        }
    }

    /**
     * Stores a picked time in the time field, where save reads it.
     */
    public void setTime(String time) {
        tv_time.setText(time);
    }

    /**
     * Tag and label both go to extraText, which save stores as remark, memo or source depending on
     * the kind.
     */
    public void setTimeWithTag(String time, String tag) {
        this.extraText = tag;
        tv_time.setText(time);
    }

    public void setTimeWithLabel(String time, String label) {
        this.extraText = label;
        tv_time.setText(time);
    }

    /**
     * Kind 1 details: isLunar becomes flagged, the category goes to extraValue and is saved as the
     * label, and the note goes to extraText.
     */
    public void setTimeWithDetails(String time, boolean isLunar, String category, String note) {
        this.flagged = isLunar;
        this.extraValue = category;
        this.extraText = note;
        tv_time.setText(time);
    }


}
