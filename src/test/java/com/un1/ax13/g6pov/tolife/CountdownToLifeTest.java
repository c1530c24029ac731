/*
 * Robolectric tests that drive the life-countdown screens by clicks, wheel drags and activity
 * results, then check the views and the stored EventRecord rows. start() records every controller
 * so tearDown can pause, stop and destroy those still alive. startNext follows the intent the
 * previous activity launched. click resets BaseActivity.lastClickTime and idles the main looper so
 * posted work finishes before assertions. A nested ContentProvider, registered at the calendar
 * authority in the reminder tests, keeps inserted events in memory and counts deletes, so reminder
 * writes can be checked.
 */
package com.un1.ax13.g6pov.tolife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.CalendarContract;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.itheima.wheelpicker.WheelPicker;
import com.un1.ax13.g6pov.CountdownToLife.AddInformaticaActivity;
import com.un1.ax13.g6pov.CountdownToLife.BackgroundActivity;
import com.un1.ax13.g6pov.CountdownToLife.CountdownToLife;
import com.un1.ax13.g6pov.CountdownToLife.ImageCropActivity;
import com.un1.ax13.g6pov.CountdownToLife.ToLifeDetailActivity;
import com.un1.ax13.g6pov.CountdownToLife.base.BaseActivity;
import com.un1.ax13.g6pov.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.alarm.data.DialogHelper;
import app.alarm.data.EventRecord;
import app.alarm.data.LifeDatePicker;
import app.helper.lunar.LunarConverter;
import app.helper.lunar.table.LunarTables;
import app.misc.AppInfo;
import io.realm.Realm;

/** The jobs of the life countdown, reached from CountdownToLife as a user reaches them. */
@RunWith(RobolectricTestRunner.class)
public class CountdownToLifeTest {
    /**
     * Holds every controller started in a test, so tearDown can destroy each one.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    /**
     * Next year as text: dates built from it lie ahead, so their counts run forward.
     */
    private final String nextYear = String.valueOf(Integer.parseInt(new SimpleDateFormat("yyyy").format(new Date())) + 1);

    @Before
    public void setUp() {
        // This static flag outlives a test within the same JVM, so each test starts with it false.
        DialogHelper.permissionShowing = false;
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : controllers) {
            // Activities that finish during a test and are already destroyed are skipped.
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, resume and visible.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        controllers.add(c);
        // Idling runs the work posted during setup before the test reads any view.
        idle();
        return c.get();
    }

    /** Starts the activity of this type that from started last. */
    private <T extends Activity> T startNext(Activity from, Class<T> type) {
        Intent next;
        do {
            // getNextStartedActivity consumes the queue. The loop skips intents without a
            // component or for another class, and fails once the queue is empty.
            next = shadowOf(from).getNextStartedActivity();
            assertNotNull(type.getName() + " was not started", next);
        } while (next.getComponent() == null || !type.getName().equals(next.getComponent().getClassName()));
        return start(type, next);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(View v) {
        // Reset before every click, so the time stored by the previous click does not count
        // against this one.
        BaseActivity.lastClickTime = 0;
        // performClick returns true only when a click listener ran, so this assertion fails on a
        // view without a handler.
        assertTrue(v.performClick());
        idle();
    }

    private static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Drags a wheel by whole items, slowly, and lets it settle. */
    private static void scroll(Activity a, int wheelId, int items) {
        WheelPicker wheel = a.findViewById(wheelId);
        // h is twice 18sp in pixels and is used as the height of one wheel item; moving the finger
        // up by items × h scrolls that many items forward.
        float h = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, a.getResources().getDisplayMetrics()) * 2);
        long t = SystemClock.uptimeMillis();
        // Down, move and up are spread over two seconds, so the drag is slow and no fling follows;
        // idleFor then lets the wheel settle.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 500, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 10, 500 - items * h, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 10, 500 - items * h, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static List<EventRecord> events() {
        // Reads from the default instance on each call, so every check sees the current rows.
        return EventRecord.findAll(Realm.getDefaultInstance());
    }

    private static void addEvent(String name, String date, String kind) {
        EventRecord.addRecord(Realm.getDefaultInstance(), name, date, kind, "当日", "无", "年月日时分秒", "", "",
                R.mipmap.background_2, false, false, "", 0);
        try {
            Thread.sleep(2); // records are told apart and ordered by their creation millisecond
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static View row(RecyclerView list, int position) {
        // The list is measured and laid out at 1080 × 1920 so it binds view holders; without a
        // layout, findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The add form with a name and a date a year ahead (solar wheels, then shown as lunar). */
    private AddInformaticaActivity openAddFormWithNameAndDate(CountdownToLife home, String name) {
        click(home, R.id.iv_add);
        AddInformaticaActivity add = startNext(home, AddInformaticaActivity.class);
        add.edit_name.setText(name);
        click(add, R.id.aei_event_data);
        scroll(add, R.id.whellpicker_time, 1);
        // tv_lunar switches the wheels to lunar before saving, so the form shows the date in lunar
        // form.
        click(add, R.id.tv_lunar);
        click(add, R.id.tv_save);
        return add;
    }

    @Test
    public void homeSeedsBackgroundsShowsGuideYearPanelThenEventsRefreshedAndReordered() {
        CountdownToLife home = start(CountdownToLife.class, null);
        // The first start of the home screen fills the store, and findAllAscending must then see
        // 43 rows.
        assertEquals(43, EventRecord.findAllAscending(Realm.getDefaultInstance()).size());
        assertEquals(View.VISIBLE, home.rtl_guide.getVisibility());
        // The guide hides only after two clicks.
        click(home.rtl_guide);
        click(home.rtl_guide);
        assertEquals(View.GONE, home.rtl_guide.getVisibility());
        assertEquals(View.VISIBLE, home.mndv_time.getVisibility());
        int year = Integer.parseInt(new SimpleDateFormat("yyyy").format(new Date()));
        assertEquals(year + "年还剩", text(home, R.id.htv_title));
        // The year panel shows the time left in this year as two-digit months and days.
        assertTrue(text(home, R.id.tv_date).matches("\\d\\d月\\d\\d天"));

        addEvent("毕业", nextYear + "年6月1日8点0分", "2");
        // This record passes true for the flag after the image id, where the other record passes
        // false; after the drag below, 旅行 must still report enabled.
        EventRecord.addRecord(Realm.getDefaultInstance(), "旅行", nextYear + "年3月1日8点0分", "3", "当日", "无", "年月日时分秒", "", "",
                R.mipmap.background_3, true, false, "", 0);
        // Asks the home screen to reload its list; idle() lets the reload run.
        home.postEventBus(4);
        idle();
        assertEquals(View.VISIBLE, home.recyclerview.getVisibility());
        // The two rows use different layouts: row 0 reads htv_title and row 1 reads
        // tv_normal_title.
        assertEquals("旅行还有", ((TextView) row(home.recyclerview, 0).findViewById(R.id.htv_title)).getText().toString());
        assertEquals("毕业还有", ((TextView) row(home.recyclerview, 1).findViewById(R.id.tv_normal_title)).getText().toString());

        // A one-element array so the anonymous observer can change the count.
        int[] refreshes = {0};
        home.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                refreshes[0]++;
            }
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Three seconds of looper time must bring at least three onChanged calls, so the list
        // keeps refreshing while shown.
        assertTrue(refreshes[0] >= 3);

        ItemTouchHelper.Callback drag = dragCallback(home.recyclerview);
        RecyclerView.ViewHolder first = home.recyclerview.findViewHolderForAdapterPosition(0);
        RecyclerView.ViewHolder second = home.recyclerview.findViewHolderForAdapterPosition(1);
        // Swapping the first two rows must also reorder the stored records: afterwards 毕业 with
        // subtitle "2" comes first, and 旅行 second.
        drag.onMove(home.recyclerview, first, second);
        assertEquals("毕业", events().get(0).getKind());
        assertEquals("2", events().get(0).getSubtitle());
        assertEquals("旅行", events().get(1).getKind());
        assertTrue(events().get(1).isEnabled());
    }

    private static ItemTouchHelper.Callback dragCallback(RecyclerView list) {
        try {
            // The callback is a private field of ItemTouchHelper. The helper is taken from the
            // list's decoration at index 0 and the field is read by reflection.
            Field f = ItemTouchHelper.class.getDeclaredField("mCallback");
            f.setAccessible(true);
            return (ItemTouchHelper.Callback) f.get(list.getItemDecorationAt(0));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void kindChosenOnListAndOnFormIsTheOneTheFilterFinds() {
        addEvent("毕业", nextYear + "年6月1日8点0分", "2");
        addEvent("旅行", nextYear + "年3月1日8点0分", "3");
        CountdownToLife home = start(CountdownToLife.class, null);
        click(home, R.id.tv_choose);
        // The filter counts records per kind. 毕业 was stored with kind "2" and appears under
        // ctv_three as 学习; later, kind "3" is listed under ctv_four as 娱乐.
        assertEquals("全部  2", text(home, R.id.ctv_one));
        assertEquals("学习  1", text(home, R.id.ctv_three));
        click(home, R.id.ctv_three);
        assertEquals("学习", home.tv_choose.getText().toString());
        assertEquals(1, home.adapter.getItemCount());
        assertEquals("毕业还有", ((TextView) row(home.recyclerview, 0).findViewById(R.id.htv_title)).getText().toString());

        AddInformaticaActivity add = openAddFormWithNameAndDate(home, "演唱会");
        // The form starts with the kind chosen on the list.
        assertEquals("学习", ((TextView) add.aei_kind.findViewById(R.id.tv_data)).getText().toString());
        click(add, R.id.aei_kind);
        // The form's kind dialog hides the 全部 choice.
        assertEquals(View.GONE, add.findViewById(R.id.ctv_one).getVisibility());
        click(add, R.id.ctv_four);
        assertEquals("娱乐", ((TextView) add.aei_kind.findViewById(R.id.tv_data)).getText().toString());
        click(add, R.id.iv_confirm);
        List<EventRecord> kind3 = EventRecord.findAllByKind(Realm.getDefaultInstance(), "3");
        assertEquals(2, kind3.size());
        // With 旅行 already in kind "3", the new record must come first in findAllByKind's order.
        assertEquals("演唱会", kind3.get(0).getKind());
    }

    @Test
    public void addRefusesEmptyNameThenStoresEveryFieldAndEditSavesTheSameRecord() {
        Application app = RuntimeEnvironment.getApplication();
        // Calendar permissions and the provider are set up so that saving can write reminders.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        Robolectric.setupContentProvider(Calendar.class, CalendarContract.AUTHORITY);
        CountdownToLife home = start(CountdownToLife.class, null);
        click(home, R.id.iv_add);
        AddInformaticaActivity add = startNext(home, AddInformaticaActivity.class);
        // With an empty name, saving shows a toast and stores nothing.
        click(add, R.id.iv_confirm);
        assertEquals("请输入事件名称！", ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString());
        assertEquals(0, events().size());
        // This form is closed, and openAddFormWithNameAndDate opens a new one.
        add.finish();

        add = openAddFormWithNameAndDate(home, "生日");
        String label = ((TextView) add.aei_event_data.findViewById(R.id.tv_data)).getText().toString();
        int y = Integer.parseInt(nextYear);
        // Today's month and day in next year are converted to lunar to find the lunar year the
        // label should name.
        LunarConverter today = LunarConverter.fromSolar(y, Integer.parseInt(new SimpleDateFormat("M").format(new Date())),
                Integer.parseInt(new SimpleDateFormat("d").format(new Date())));
        assertTrue(label, label.startsWith(LunarTables.cyclicalYearName(today.getLunar().getYear() - 4) + "年"));
        // Each dialog is set by wheel steps: remind one step gives 准时, repeat four steps gives 每年,
        // and display type two steps gives 日时分秒. These are then read back through getNote,
        // getContent and getImageName, and the note through getTag.
        click(add, R.id.aei_event_remind);
        scroll(add, R.id.wheelpicker_remind, 1);
        click(add, R.id.tv_save);
        click(add, R.id.aei_event_repeat);
        scroll(add, R.id.wheelpicker_remind, 4);
        click(add, R.id.tv_save);
        click(add, R.id.aei_data_type);
        scroll(add, R.id.wheelpicker_remind, 2);
        click(add, R.id.tv_save);
        click(add, R.id.aeih_event_note);
        ((EditText) add.findViewById(R.id.et_note)).setText("买蛋糕");
        click(add, R.id.tv_save);
        click(add, R.id.iv_confirm);

        assertEquals(1, events().size());
        EventRecord saved = events().get(0);
        assertEquals("生日", saved.getKind());
        assertTrue(saved.getTitle(), saved.getTitle().startsWith(nextYear + "年"));
        // No kind was chosen on this form, and the subtitle holds "1".
        assertEquals("1", saved.getSubtitle());
        assertEquals("准时", saved.getNote());
        assertEquals("每年", saved.getContent());
        assertEquals("日时分秒", saved.getImageName());
        assertEquals("买蛋糕", saved.getTag());
        // With no background chosen, background_1 is stored.
        assertEquals(R.mipmap.background_1, saved.getImageId());
        assertTrue(saved.isEnabled());
        // The creation time is kept, to prove below that the edit updated this same row.
        long created = saved.getCreateDate();

        home.postEventBus(4);
        idle();
        row(home.recyclerview, 0).performClick();
        ToLifeDetailActivity detail = startNext(home, ToLifeDetailActivity.class);
        // On the detail page, iv_background opens the edit form filled from the stored record.
        click(detail, R.id.iv_background);
        AddInformaticaActivity edit = startNext(detail, AddInformaticaActivity.class);
        assertEquals("编辑", edit.tv_title.getText().toString());
        assertEquals("生日", edit.edit_name.getText().toString());
        assertEquals("准时", ((TextView) edit.aei_event_remind.findViewById(R.id.tv_data)).getText().toString());
        assertEquals("每年", ((TextView) edit.aei_event_repeat.findViewById(R.id.tv_data)).getText().toString());
        assertEquals("日时分秒", ((TextView) edit.aei_data_type.findViewById(R.id.tv_data)).getText().toString());
        assertEquals("买蛋糕", ((TextView) edit.aeih_event_note.findViewById(R.id.tv_data)).getText().toString());
        edit.edit_name.setText("妈妈生日");
        click(edit, R.id.iv_confirm);
        assertEquals(1, events().size());
        assertEquals("妈妈生日", events().get(0).getKind());
        // An unchanged createDate and a count of 1 show that the edit rewrote the existing row
        // instead of adding one.
        assertEquals(created, (long) events().get(0).getCreateDate());
        assertEquals("买蛋糕", events().get(0).getTag());
        assertEquals("每年", events().get(0).getContent());
    }

    /** 2025 has a leap sixth month: the months after it, up to the last, keep their dates. */
    @Test
    public void lunarPickerKeepsDatesAfterALeapMonth() {
        CountdownToLife home = start(CountdownToLife.class, null);
        click(home, R.id.iv_add);
        AddInformaticaActivity add = startNext(home, AddInformaticaActivity.class);
        // Each date is opened, switched to lunar and saved without scrolling. The saved solar text
        // must equal the input, so the round trip from solar to lunar and back loses no day.
        for (String date : new String[]{"2025年12月15日8点0分", "2026年2月10日8点0分"}) {
            LifeDatePicker.showPicker(add, date, false, false);
            idle();
            click(add, R.id.tv_lunar);
            click(add, R.id.tv_save);
            assertEquals(date, AddInformaticaActivity.getEventDate(add));
        }
    }

    /** Opened on a stored 30 April, the day wheel ends at 30日: scrolling on cannot save 31 April. */
    @Test
    public void solarPickerOpenedOnAShortMonthOffersOnlyItsDays() {
        CountdownToLife home = start(CountdownToLife.class, null);
        click(home, R.id.iv_add);
        AddInformaticaActivity add = startNext(home, AddInformaticaActivity.class);
        LifeDatePicker.showPicker(add, "2025年4月30日8点0分", false, false);
        idle();
        // Scrolling the day wheel one step past its last item leaves 30日 selected.
        scroll(add, R.id.whellpicker_threed, 1);
        click(add, R.id.tv_save);
        assertEquals("2025年4月30日8点0分", AddInformaticaActivity.getEventDate(add));
    }

    /** A lunar day picked, then 公历 and back to 农历: the picked day is the one saved. */
    @Test
    public void switchingBackToLunarKeepsThePickedDay() {
        CountdownToLife home = start(CountdownToLife.class, null);
        click(home, R.id.iv_add);
        AddInformaticaActivity add = startNext(home, AddInformaticaActivity.class);
        LifeDatePicker.showPicker(add, "2025年4月15日8点0分", false, false);
        idle();
        click(add, R.id.tv_lunar);
        // The lunar day wheel moves one day, the picker switches to 公历 and back, and the saved
        // solar date must be the 16th, one day after the 15th.
        scroll(add, R.id.whellpicker_threed, 1);
        click(add, R.id.tv_gregorian);
        click(add, R.id.tv_lunar);
        click(add, R.id.tv_save);
        assertEquals("2025年4月16日8点0分", AddInformaticaActivity.getEventDate(add));
    }

    @Test
    public void builtInBackgroundForListAndEventAndOwnPictureCroppedAfterPermission() throws Exception {
        CountdownToLife home = start(CountdownToLife.class, null);
        click(home, R.id.iv_background);
        BackgroundActivity background = startNext(home, BackgroundActivity.class);
        RecyclerView tiles = background.recyclerview;
        // Tile 3 holds a built-in background; the pick is kept in choose_background_temp until
        // confirmed.
        click(row(tiles, 3).findViewById(R.id.rtl_normal));
        int picked = PreferenceUtil.getInt("choose_background_temp", 0);
        assertTrue(picked != 0 && picked != R.mipmap.background_1);
        click(background, R.id.iv_confirm);
        assertEquals(picked, PreferenceUtil.getInt("choose_background", 0));
        // On confirm the pick moves to choose_background, and the home image must be decoded from
        // that same resource id.
        assertEquals(picked, shadowOf(((BitmapDrawable) home.iv_main.getDrawable()).getBitmap()).getCreatedFromResId());

        click(home, R.id.iv_background);
        background = startNext(home, BackgroundActivity.class);
        // Tile 0 carries the button for the user's own picture, which first shows the storage
        // permission text.
        click(row(background.recyclerview, 0).findViewById(R.id.tv_set_self));
        assertEquals("存储权限：获取手机本地图片资源", text(background, R.id.tvContent));
        click(background, R.id.tvKnow);
        assertEquals(99, shadowOf(background).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The test delivers the permission result itself; 0 is PackageManager.PERMISSION_GRANTED
        // for both permissions.
        background.onRequestPermissionsResult(99, background.permissions, new int[]{0, 0});
        idle();
        Intent chooser = shadowOf(background).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());
        // A bundled picture is copied to the cache directory, and its file Uri is returned as the
        // chooser's result.
        File picture = new File(background.getCacheDir(), "photo.png");
        try (InputStream in = background.getResources().openRawResource(R.mipmap.background_7)) {
            Files.copy(in, picture.toPath());
        }
        shadowOf(background).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        idle();
        ImageCropActivity crop = startNext(background, ImageCropActivity.class);
        click(crop.crop_image_ok);
        // After cropping, a temp value of 0 marks the user's own picture instead of a resource id.
        assertEquals(0, PreferenceUtil.getInt("choose_background_temp", -1));
        click(background, R.id.iv_confirm);
        assertEquals(0, PreferenceUtil.getInt("choose_background", -1));
        // The cropped file's path is stored in choose_background_string, and the home image must
        // be decoded from that path.
        File own = new File(PreferenceUtil.getString("choose_background_string", ""));
        assertTrue(own.isFile());
        assertEquals(own.getPath(), shadowOf(((BitmapDrawable) home.iv_main.getDrawable()).getBitmap()).getCreatedFromPath());

        AddInformaticaActivity add = openAddFormWithNameAndDate(home, "搬家");
        click(add, R.id.aeit_background);
        background = startNext(add, BackgroundActivity.class);
        // Opened from the add form, the same screen is titled 分屏背景 and picks the background for
        // one event only.
        assertEquals("分屏背景", background.tv_title.getText().toString());
        click(row(background.recyclerview, 5).findViewById(R.id.rtl_normal));
        int forEvent = PreferenceUtil.getInt("choose_background_temp", 0);
        click(background, R.id.iv_confirm);
        assertNotNull(add.iv_background.getDrawable());
        click(add, R.id.iv_confirm);
        // The saved event must carry the resource id picked for it.
        assertEquals(forEvent, events().get(0).getImageId());
    }

    @Test
    public void detailPagesThroughEventsAndDeletes() {
        addEvent("甲", nextYear + "年1月1日8点0分", "1");
        addEvent("乙", nextYear + "年2月1日8点0分", "1");
        addEvent("丙", nextYear + "年3月1日8点0分", "1");
        CountdownToLife home = start(CountdownToLife.class, null);
        // Row 1 of three records opens the detail pager on page 2, shown as "2/3".
        row(home.recyclerview, 1).performClick();
        ToLifeDetailActivity detail = startNext(home, ToLifeDetailActivity.class);
        assertEquals("2/3", detail.tv_title.getText().toString());
        // Jumps to the third page without animation.
        detail.viewpager.setCurrentItem(2, false);
        idle();
        assertEquals("3/3", detail.tv_title.getText().toString());
        click(detail, R.id.iv_delete);
        click(detail, R.id.tv_delete);
        // Deleting the shown record leaves two. The title becomes "2/2", and 乙 is still second.
        assertEquals(2, events().size());
        assertEquals("2/2", detail.tv_title.getText().toString());
        assertEquals("乙", events().get(1).getKind());
    }

    /** 400 days ago counts 400 days, and 13 months of 30 days and 10 days, past a year. */
    @Test
    public void daysAndMonthsUnitsCountEveryDayOfMoreThanAYear() throws InterruptedException {
        // The name is fully qualified because the nested Calendar class below hides
        // java.util.Calendar in this file.
        java.util.Calendar start = java.util.Calendar.getInstance();
        start.add(java.util.Calendar.DAY_OF_MONTH, -400);
        // The pattern matches the stored date text, for example "2024年1月5日8点3分".
        String date = new SimpleDateFormat("yyyy年M月d日H点m分").format(start.getTime());
        EventRecord.addRecord(Realm.getDefaultInstance(), "入职", date, "1", "当日", "无", "月日时分秒", "", "",
                R.mipmap.background_2, true, false, "", 0);
        // The two records need different creation milliseconds, as in addEvent.
        Thread.sleep(2);
        EventRecord.addRecord(Realm.getDefaultInstance(), "搬家", date, "1", "当日", "无", "日时分秒", "", "",
                R.mipmap.background_2, false, false, "", 0);
        CountdownToLife home = start(CountdownToLife.class, null);
        assertEquals("400日", ((TextView) row(home.recyclerview, 0).findViewById(R.id.tv_countdown_time)).getText().toString());
        // The months unit counts 30-day months: 400 days is 13 × 30 + 10, hence 13月10日, while the
        // days unit shows all 400.
        assertTrue(((TextView) row(home.recyclerview, 1).findViewById(R.id.tv_normal_countdown_time)).getText().toString().startsWith("13月10日"));
    }

    /** While a page is swiped in, the page going out keeps the digits of its own event. */
    @Test
    public void swipedDetailPagesKeepTheirOwnDigits() {
        addEvent("甲", nextYear + "年1月1日8点0分", "1");
        addEvent("乙", nextYear + "年1月1日8点30分", "1");
        CountdownToLife home = start(CountdownToLife.class, null);
        row(home.recyclerview, 0).performClick();
        ToLifeDetailActivity detail = startNext(home, ToLifeDetailActivity.class);
        detail.viewpager.beginFakeDrag();
        // Dragging by -200 pixels starts moving to the next page, so both pages are laid out at
        // once.
        detail.viewpager.fakeDragBy(-200);
        idle();
        // The first child of the ViewPager2 is its internal RecyclerView, which holds the page
        // views.
        RecyclerView pages = (RecyclerView) detail.viewpager.getChildAt(0);
        Canvas canvas = new Canvas(Bitmap.createBitmap(pages.getWidth(), pages.getHeight(), Bitmap.Config.ARGB_8888));
        // Three draws, 300 ms of looper time apart, let the pages update their digit views during
        // the drag.
        for (int i = 0; i < 3; i++) {
            pages.draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
        String tensOfMinutes0 = ((TextView) pages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_countdown_time_three)).getText().toString();
        String tensOfMinutes1 = ((TextView) pages.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_countdown_time_three)).getText().toString();
        // 乙 is 30 minutes after 甲, so its tens of minutes are 3 more, modulo 6
        assertEquals((Integer.parseInt(tensOfMinutes0) + 3) % 6, Integer.parseInt(tensOfMinutes1));
    }

    @Test
    public void savingAndDeletingRewriteTheCalendarReminders() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        // A reference to the provider is kept so the test can read its events and delete count.
        Calendar calendar = Robolectric.setupContentProvider(Calendar.class, CalendarContract.AUTHORITY);
        CountdownToLife home = start(CountdownToLife.class, null);
        AddInformaticaActivity add = openAddFormWithNameAndDate(home, "考试");
        click(add, R.id.aei_event_remind);
        scroll(add, R.id.wheelpicker_remind, 1);
        click(add, R.id.tv_save);
        click(add, R.id.iv_confirm);
        // The reminder write is awaited by polling real time, not by idling the looper.
        waitFor(() -> calendar.events.size() == 1);
        ContentValues reminder = calendar.events.get(0);
        assertEquals(AppInfo.getAlarmTarget(), reminder.getAsString(CalendarContract.Events.TITLE));
        // Both times are cut to whole minutes, so the reminder must start in the same minute as
        // the stored event time.
        assertEquals(events().get(0).getDataTime() / 60000, reminder.getAsLong(CalendarContract.Events.DTSTART) / 60000);

        home.postEventBus(4);
        idle();
        row(home.recyclerview, 0).performClick();
        ToLifeDetailActivity detail = startNext(home, ToLifeDetailActivity.class);
        click(detail, R.id.iv_delete);
        click(detail, R.id.tv_delete);
        // Deleting the record must bring at least two delete calls to the provider and leave no
        // reminder.
        waitFor(() -> calendar.deletes >= 2 && calendar.events.isEmpty());
    }

    private static void waitFor(java.util.function.BooleanSupplier done) {
        // Gives up after five seconds, checking every 20 ms; the assertion fails on timeout.
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The device calendar: one calendar, events kept in memory, deleted by title. */
    public static class Calendar extends ContentProvider {
        /**
         * Inserts append to this list; the provider methods that change it are synchronized.
         */
        final List<ContentValues> events = new ArrayList<>();
        int deletes;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Every query returns one row with _ID 1, so the code finds exactly one calendar.
            MatrixCursor cursor = new MatrixCursor(new String[]{CalendarContract.Calendars._ID});
            cursor.addRow(new Object[]{1L});
            return cursor;
        }

        @Override
        public synchronized Uri insert(Uri uri, ContentValues values) {
            // Only inserts whose path starts with "/events" are kept.
            if (uri.getPath().startsWith("/events")) events.add(values);
            // The returned id is the list's size, so the first kept event gets id 1.
            return ContentUris.withAppendedId(uri, events.size());
        }

        @Override
        public synchronized int delete(Uri uri, String selection, String[] args) {
            // Every call is counted, even one that removes nothing.
            deletes++;
            int before = events.size();
            // Removes each event whose title equals the first selection argument.
            events.removeIf(e -> args[0].equals(e.getAsString(CalendarContract.Events.TITLE)));
            return before - events.size();
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Updates change nothing and report zero rows.
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }
}
