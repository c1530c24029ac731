/*
 * Builds one WeatherDetailsFragment page per stored city and lets callers reach or reload the
 * pages. Each page gets only the city's list index, under the key KEY.
 */
package app.weather.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.un1.ax13.g6pov.weather.db.CityManageSQL;
import com.un1.ax13.g6pov.weather.fragment.WeatherDetailsFragment;

import java.util.ArrayList;
import java.util.List;

public class WeatherPagerAdapter extends FragmentPagerAdapter {

    public ArrayList<WeatherDetailsFragment> fragments = new ArrayList<>();

    public WeatherPagerAdapter(FragmentManager fm, List<CityManageSQL> cityManageSQLList) {
        super(fm);
        fragments = new ArrayList<>();
        // Only the index is passed, so page i is tied to position i of the list given here.
        for (int i = 0; i < cityManageSQLList.size(); i++) {
            Fragment fragment = new WeatherDetailsFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("KEY", i);
            fragment.setArguments(bundle);
            fragments.add((WeatherDetailsFragment) fragment);
        }
    }

    public ArrayList<WeatherDetailsFragment> getFragments() {

        // Returns the live list, so changes a caller makes show up in the adapter.
        return fragments;
    }

    public void refreshFragments() {
        for (WeatherDetailsFragment fragment : fragments) {
            // lazyLoad is called directly on every page, with no visibility or already-loaded
            // check here.
            fragment.lazyLoad();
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
        return fragments.get(position).hashCode();
    }

}
