/*
 * Builds one DisasterFragment page per alert in a weather model and serves the pages to a
 * ViewPager by position. Each page holds its alert under the key alertBen.
 */
package app.weather.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.weather.base.BaseWeatherFragment;

import com.un1.ax13.g6pov.weather.db.WeatherModel;
import com.un1.ax13.g6pov.weather.fragment.DisasterFragment;

import java.util.HashMap;

public class DisasterPagerAdapter extends FragmentPagerAdapter {

    public HashMap<Integer, BaseWeatherFragment> fragments = new HashMap<>();

    public DisasterPagerAdapter(@NonNull FragmentManager fm, WeatherModel weatherModel) {
        super(fm);
        // The model and its alert list must be non-null. An empty list gives zero pages.
        for (int i = 0; i < weatherModel.getAlert().size(); i++) {
            Fragment fragment = new DisasterFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("alertBen", weatherModel.getAlert().get(i));
            fragment.setArguments(bundle);
            fragments.put(i, (DisasterFragment) fragment);
        }
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public long getItemId(int position) {
        // The instance hash gives each adapter's pages fresh tags in FragmentPagerAdapter, so
        // stale fragments from an earlier adapter are not reused.
        return fragments.get(position).hashCode();
    }

}
