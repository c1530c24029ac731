/*
 * Toggles the completed state of every record in one category when the "is_main" preference is
 * true. The category is chosen by the integer preference "add_from", 0 through 4. Each branch
 * flips its own boolean preference "add_from_N" and reloads the activity's event list through a
 * TimeRecord finder and a CountdownActivity realm getter. It then writes the new flag into each
 * record with setCompletedValue between a begin and a commit. Afterwards activity.postEventBus(13)
 * is called, provided the fast-click check passed.
 */
package app.countdown;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.un1.ax13.g6pov.countdown.CountdownActivity;
import com.un1.ax13.g6pov.countdown.base.BaseActivity;

import app.countdown.core.util.TimeRecord;

/**
 * 切换当前分类下全部事件的完成状态
 */
public class CountdownAddTask implements Runnable {
    /**
     * Activity whose static accessors supply the realms and hold the event list that this task
     * replaces.
     */
    public final CountdownActivity activity;

    public CountdownAddTask(CountdownActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Nothing happens, and nothing is posted, unless "is_main" is true; an unset key counts as
        // false.
        if (PreferenceUtil.getBoolean("is_main", false)) {
            // Returning here skips both the toggle and the post, so a rejected click leaves all
            // preferences and records untouched.
            if (BaseActivity.isFastClick()) {
                return;
            }
            // The five branches differ only in flag key, finder and realm getters; a value outside
            // 0..4 toggles nothing but still reaches the post below.
            if (PreferenceUtil.getInt("add_from", 0) == 0) {
                // The flag is flipped first and read back later. With "add_from_0" unset (false)
                // it becomes true, and the loop marks every record completed; the next run flips
                // it to false and clears them all.
                if (PreferenceUtil.getBoolean("add_from_0", false)) {
                    PreferenceUtil.put("add_from_0", false);
                } else {
                    PreferenceUtil.put("add_from_0", true);
                }
                // The fetched result is stored on the activity before iterating, so the activity's
                // list reflects the category just toggled.
                CountdownActivity.setEvents(activity, TimeRecord.findTypeZero(CountdownActivity.getRealmForCount(activity)));
                // A null or empty result skips the loop, but the flag has still flipped, so the
                // next run writes the opposite value.
                if (CountdownActivity.getEvents(activity) != null && CountdownActivity.getEvents(activity).size() != 0) {
                    for (TimeRecord event : CountdownActivity.getEvents(activity)) {
                        // Each record is written inside its own begin/commit pair, one transaction
                        // per record rather than one for the whole list.
                        CountdownActivity.getRealmForSort(activity).beginTransaction();
                        // The preference read here returns the value written above, so it is the
                        // same for every record.
                        event.setCompletedValue(PreferenceUtil.getBoolean("add_from_0", false));
                        CountdownActivity.getRealmForFilter(activity).commitTransaction();
                    }
                }
            } else if (PreferenceUtil.getInt("add_from", 0) == 1) {
                // Same toggle for category 1 with its own flag, so each category keeps its state
                // independently of the others.
                if (PreferenceUtil.getBoolean("add_from_1", false)) {
                    PreferenceUtil.put("add_from_1", false);
                } else {
                    PreferenceUtil.put("add_from_1", true);
                }
                CountdownActivity.setEvents(activity, TimeRecord.findType1(CountdownActivity.getRealmForQuery(activity)));
                if (CountdownActivity.getEvents(activity) != null && CountdownActivity.getEvents(activity).size() != 0) {
                    for (TimeRecord event : CountdownActivity.getEvents(activity)) {
                        CountdownActivity.getRealmForUpdate(activity).beginTransaction();
                        event.setCompletedValue(PreferenceUtil.getBoolean("add_from_1", false));
                        CountdownActivity.getRealmForDelete(activity).commitTransaction();
                    }
                }
            } else if (PreferenceUtil.getInt("add_from", 0) == 2) {
                if (PreferenceUtil.getBoolean("add_from_2", false)) {
                    PreferenceUtil.put("add_from_2", false);
                } else {
                    PreferenceUtil.put("add_from_2", true);
                }
                CountdownActivity.setEvents(activity, TimeRecord.findType2(CountdownActivity.getRealm(activity)));
                if (CountdownActivity.getEvents(activity) != null && CountdownActivity.getEvents(activity).size() != 0) {
                    for (TimeRecord event : CountdownActivity.getEvents(activity)) {
                        CountdownActivity.getRealmForDates(activity).beginTransaction();
                        event.setCompletedValue(PreferenceUtil.getBoolean("add_from_2", false));
                        CountdownActivity.getRealmForEvents(activity).commitTransaction();
                    }
                }
            } else if (PreferenceUtil.getInt("add_from", 0) == 3) {
                if (PreferenceUtil.getBoolean("add_from_3", false)) {
                    PreferenceUtil.put("add_from_3", false);
                } else {
                    PreferenceUtil.put("add_from_3", true);
                }
                CountdownActivity.setEvents(activity, TimeRecord.findType3(CountdownActivity.getRealmForTimer(activity)));
                if (CountdownActivity.getEvents(activity) != null && CountdownActivity.getEvents(activity).size() != 0) {
                    for (TimeRecord event : CountdownActivity.getEvents(activity)) {
                        CountdownActivity.getRealmForHandler(activity).beginTransaction();
                        event.setCompletedValue(PreferenceUtil.getBoolean("add_from_3", false));
                        CountdownActivity.getRealmForList(activity).commitTransaction();
                    }
                }
            } else if (PreferenceUtil.getInt("add_from", 0) == 4) {
                if (PreferenceUtil.getBoolean("add_from_4", false)) {
                    PreferenceUtil.put("add_from_4", false);
                } else {
                    PreferenceUtil.put("add_from_4", true);
                }
                CountdownActivity.setEvents(activity, TimeRecord.findType4(CountdownActivity.getRealmForTick(activity)));
                if (CountdownActivity.getEvents(activity) != null && CountdownActivity.getEvents(activity).size() != 0) {
                    for (TimeRecord event : CountdownActivity.getEvents(activity)) {
                        CountdownActivity.getRealmForSave(activity).beginTransaction();
                        event.setCompletedValue(PreferenceUtil.getBoolean("add_from_4", false));
                        CountdownActivity.getRealmForLoad(activity).commitTransaction();
                    }
                }
            }

            // Reached after any "add_from" value, including one that matched no branch.
            activity.postEventBus(13);
        }
    }


}
