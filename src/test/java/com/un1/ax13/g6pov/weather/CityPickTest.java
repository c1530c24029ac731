/*
 * Covers the three ways a city gets saved: tapping it in the full city list, picking a search
 * result, and using the device location. Each test first seeds the city table from assets. It then
 * drives SearchListActivity or SearchActivity and checks the resulting CityManageSQL row and the
 * WeatherActivity intent that follows. Location is faked at two points: a last known GPS fix on
 * the shadow LocationManager, and a canned Geocoder address inside TencentLocationManager.
 */
package com.un1.ax13.g6pov.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.tencent.map.geolocation.TencentLocationManager;
import com.un1.ax13.g6pov.R;
import com.un1.ax13.g6pov.weather.db.CityManageSQL;
import com.un1.ax13.g6pov.weather.db.DBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** Jobs 1-3: picking a city from the list, by search, and by location. */
@RunWith(RobolectricTestRunner.class)
public class CityPickTest extends WeatherTestSupport {

    @Test
    public void cityListShowsLettersAndPickingSavesTheCity() throws Exception {
        seedCities();
        // Extra key 1 is passed here, while the location test below opens the same screen with no
        // extras and expects the permission explanation.
        SearchListActivity a = Robolectric.buildActivity(SearchListActivity.class,
                new Intent(app, SearchListActivity.class).putExtra("key", 1)).setup().get();
        // 47 is the adapter count the seeded data gives once loading ends. Both conditions are
        // polled, because the lists are only checked after waitFor has let the looper run.
        waitFor(() -> a.cityAdapter.getCount() == 47 && !a.sortedCities.isEmpty());

        // The letter bar: touching "S" shows the letter and scrolls to the first S city.
        float y = a.lvLetter.getHeight() * 19.5f / a.lvLetter.letters.length;
        // y aims at the middle of the slot with index 19 in the letter bar: 19.5 / letters.length
        // of its height. With 26 letters on a 520-pixel bar, for example, y = 520 × 19.5 / 26 =
        // 390. The test expects that slot to be S.
        a.lvLetter.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        assertEquals("S", a.tvShowText.getText().toString());
        assertEquals(View.VISIBLE, a.tvShowText.getVisibility());
        // Idling runs the posted scroll before the first visible position is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The list has a header view at position 0, which holds the 9-entry grid, so list
        // positions run one ahead of cityList indexes. That is why 1 is subtracted here and added
        // as row + 1 below.
        assertEquals("上海", a.cityList.get(a.lvList.getFirstVisiblePosition() - 1).getName());
        assertEquals(9, ((GridView) a.headView.findViewById(R.id.gv_view)).getAdapter().getCount());

        // Scans cityList for 杭州. If the name is absent, get throws IndexOutOfBoundsException
        // instead of the loop running forever.
        int row = 0;
        while (!a.cityList.get(row).getName().equals("杭州")) row++;
        shadowOf(a.lvList).performItemClick(row + 1);

        List<CityManageSQL> saved = LitePal.findAll(CityManageSQL.class);
        assertEquals(1, saved.size());
        // 101210101 is the code the seeded table holds for 杭州.
        assertEquals("101210101", saved.get(0).getCode());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(WeatherActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void searchMatchesPartOfTheNameAndPickingSavesIt() throws Exception {
        seedCities();
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        shadowOf(a).setCurrentFocus(a.etText);
        // A query that matches no city shows the error text and hides the results list.
        a.etText.setText("xyz");
        assertEquals(View.VISIBLE, a.tvError.getVisibility());
        assertEquals(View.GONE, a.rvList.getVisibility());

        // A single character matches every name containing it at any position, not only at the
        // start. 7 is the count the seeded data gives for 州.
        a.etText.setText("州");
        assertEquals(View.VISIBLE, a.rvList.getVisibility());
        assertEquals(7, a.adapter.getItemCount());
        // Laid out at a fixed size so that findViewHolderForAdapterPosition returns a bound holder
        // rather than null.
        a.rvList.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        a.rvList.layout(0, 0, 720, 1280);
        TextView first = a.rvList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title);
        // The name is captured before the click, so the saved row can be compared with whatever
        // result came first.
        String name = first.getText().toString();
        first.performClick();

        assertEquals(name, LitePal.findAll(CityManageSQL.class).get(0).getName());
        assertEquals(WeatherActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void locatingSavesTheLocatedCity() throws Exception {
        seedCities();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.91);
        fix.setLongitude(116.46);
        fix.setTime(System.currentTimeMillis());
        // The fix is stored on the application's shadow LocationManager, so any code asking it for
        // the GPS last known location receives this fix.
        shadowOf((LocationManager) app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Address address = new Address(Locale.CHINA);
        address.setAdminArea("北京市");
        address.setLocality("北京市");
        address.setSubLocality("朝阳区");
        address.setThoroughfare("建国路");
        // The Geocoder is read by reflection from TencentLocationManager's field named geocoder.
        // Its shadow is then told to answer every lookup with this single address.
        shadowOf((Geocoder) ReflectionHelpers.getField(TencentLocationManager.getInstance(app), "geocoder")).setFromLocation(Collections.singletonList(address));

        SearchListActivity a = Robolectric.buildActivity(SearchListActivity.class).setup().get();
        // The explanation comes first; accepting it asks the system.
        TextView explanation = a.findViewById(R.id.tvContent);
        assertEquals("位置权限：用于准确获取所在城市的天气信息", explanation.getText().toString());
        // Accepting the explanation is what triggers the system permission request checked next.
        click(a.findViewById(R.id.tvKnow));
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        // Robolectric never delivers a permission result by itself. The grant is therefore
        // recorded on the application shadow, and the callback is called by hand with request code
        // 1.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        a.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        waitFor(() -> !DBHelper.getIsLocation().isEmpty());

        CityManageSQL located = DBHelper.getIsLocation().get(0);
        // The geocoder gave 北京市, yet the test expects the saved name 北京 and code 101010100 from
        // the seeded table, with the district stored in its own field.
        assertEquals("北京", located.getName());
        assertEquals("101010100", located.getCode());
        assertEquals("朝阳区", located.getDistrict());
        // The label joins district and street with a space.
        assertEquals("朝阳区 建国路", a.locationText.getText().toString());
        assertTrue(shadowOf(a).getNextStartedActivity().getComponent().getClassName().endsWith("WeatherActivity"));
    }
}
