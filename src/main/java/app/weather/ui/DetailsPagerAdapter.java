/*
 * Builds one DetailsFragment page per entry of a weather model's daily list and serves the pages
 * to a ViewPager by position. Each page gets its entry and an entry flag through its arguments.
 */
package app.weather.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.weather.base.BaseWeatherFragment;

import com.un1.ax13.g6pov.weather.db.WeatherModel;
import com.un1.ax13.g6pov.weather.fragment.DetailsFragment;

import java.util.HashMap;
import java.util.List;

public class DetailsPagerAdapter extends FragmentPagerAdapter {

    public HashMap<Integer, BaseWeatherFragment> fragments = new HashMap<>();

    public DetailsPagerAdapter(@NonNull FragmentManager fm, WeatherModel weatherModel, boolean isDataEnter) {
        super(fm);
        List<WeatherModel.WeatherBeanX> beanXList = null;
        // A model whose list cannot be read is treated like an empty one, and the adapter then has
        // zero pages.
        try {
            beanXList = weatherModel.getWeather();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (beanXList != null && beanXList.size() > 0) {
            for (int i = 0; i < beanXList.size(); i++) {
                Fragment fragment = new DetailsFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("DataBen", beanXList.get(i));
                // The boolean is boxed, which makes it Serializable.
                bundle.putSerializable("DataEnter", isDataEnter);
                fragment.setArguments(bundle);
                fragments.put(i, (DetailsFragment) fragment);
            }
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
        // FragmentPagerAdapter builds fragment tags from this id. Using the instance hash keeps a
        // new adapter's pages from matching fragments left by an earlier one.
        return fragments.get(position).hashCode();
    }

}
