/*
 * Drives the saved-city list screen under Robolectric, with WeatherTestSupport's local weather
 * server behind it. Cities are always saved before the activity is built, so its adapter starts
 * with them. The tests cover refreshing, deleting in edit mode, setting a default after a delete,
 * going on to the search list, and opening the weather screen for a tapped city. Rows are always
 * read through row, which lays the list out first.
 */
package com.un1.ax13.g6pov.weather;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.un1.ax13.g6pov.R;
import com.un1.ax13.g6pov.weather.db.CityManageSQL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Managing the saved cities. */
@RunWith(RobolectricTestRunner.class)
public class AddCityListTest extends WeatherTestSupport {

    /**
     * Measures and lays the RecyclerView out at a fixed 720 by 1280 first, because an unlaid-out
     * RecyclerView binds no rows and findViewHolderForAdapterPosition then returns null, as it
     * also does for a position off screen.
     */
    private AddCityListActivity.Adapter.ViewHolde row(AddCityListActivity a, int i) {
        a.rvList.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        a.rvList.layout(0, 0, 720, 1280);
        return (AddCityListActivity.Adapter.ViewHolde) a.rvList.findViewHolderForAdapterPosition(i);
    }

    @Test
    public void listRefreshesDeletesInEditModeAndAddsViaTheCityList() throws Exception {
        saveCity("北京", "101010100", true);
        saveCity("上海", "101020100", false);
        saveCity("广州", "101280101", false);
        AddCityListActivity a = Robolectric.buildActivity(AddCityListActivity.class).setup().get();
        assertEquals(3, a.adapter.getItemCount());
        // Row 0 is the located city (saved with true), and the test expects its row to show the
        // district and street that saveCity gives it rather than its name.
        assertEquals("朝阳区 建国路", row(a, 0).name.getText().toString());

        a.refeesh.autoRefresh();
        // Waits both for the stored info to change and for the refreshing flag to clear, so the
        // row is read only after the refresh has finished.
        waitFor(() -> "小雨".equals(LitePal.where("name = ?", "上海").findFirst(CityManageSQL.class).getInfo())
                && !a.refreshing);
        assertEquals("小雨", row(a, 1).wendu.getText().toString());
        // The weather icon gets its own wait, since it may be set after the text.
        waitFor(() -> row(a, 1).tianqi.getDrawable() != null);

        click(a.edit);
        // In edit mode the located row at position 0 keeps its delete button hidden.
        assertEquals(View.GONE, row(a, 0).clear.getVisibility());
        click(row(a, 1).clear);
        assertEquals(2, LitePal.findAll(CityManageSQL.class).size());
        assertEquals(null, LitePal.where("name = ?", "上海").findFirst(CityManageSQL.class));

        click(a.enter);
        click(a.ivAdd);
        assertEquals(SearchListActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingADefaultAfterADeleteMarksTheTappedCity() throws Exception {
        saveCity("北京", "101010100", false);
        saveCity("上海", "101020100", false);
        saveCity("广州", "101280101", false);
        AddCityListActivity a = Robolectric.buildActivity(AddCityListActivity.class).setup().get();
        click(a.edit);
        // After the delete, position 1 holds 广州, which was the third row, so tapping its default
        // label must mark 广州 rather than the deleted 上海.
        click(row(a, 1).clear);
        click(row(a, 1).tvDefale);
        assertEquals(true, LitePal.where("name = ?", "广州").findFirst(CityManageSQL.class).isDefault());
    }

    @Test
    public void tappingACityOpensTheWeatherOnThatCity() throws Exception {
        saveCity("北京", "101010100", false);
        saveCity("上海", "101020100", false);
        WeatherActivity w = Robolectric.buildActivity(WeatherActivity.class).setup().get();
        click(w.findViewById(R.id.add));
        // The list is built from the intent the weather screen's add button started, so it gets
        // whatever extras that button puts on it.
        AddCityListActivity a = Robolectric.buildActivity(AddCityListActivity.class, shadowOf(w).getNextStartedActivity()).setup().get();

        click(row(a, 1).itemLayout);
        // The weather screen is built from the list's intent, and a title of 上海 shows that the
        // tapped row's city was handed on.
        WeatherActivity opened = Robolectric.buildActivity(WeatherActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        assertEquals("上海", opened.title.getText().toString());
    }
}
