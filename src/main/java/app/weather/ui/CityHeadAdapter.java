/*
 * Supplies a fixed list of nine cities to a list view, each row showing the city name. The name
 * and code lists are parallel, so one position indexes both through getName and getCode. getItem
 * gives nothing, so position data comes from those two methods.
 */
package app.weather.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.un1.ax13.g6pov.R;

import java.util.Arrays;
import java.util.List;

public class CityHeadAdapter extends BaseAdapter {

    public List<String> cityNames = Arrays.asList("北京" ,"上海","广州","深圳","杭州","天津","重庆","西安","成都");
    public List<String> cityCodes = Arrays.asList("101010100" ,"101020100","101280101","101280601","101210101","101030100","101040100","101110101","101270101");
    public FragmentActivity activity;

    public String getCode(int position){
        return cityCodes.get(position);
    }

    public String getName(int position){
        return cityNames.get(position);
    }

    public CityHeadAdapter(FragmentActivity activity) {

        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The count follows the name list, so both lists must stay the same length.
        return cityNames.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A fresh row is inflated on every call, and the recycled view passed in is not reused.
        view = activity.getLayoutInflater().inflate(R.layout.item_head_layout, null);
        TextView textView = view.findViewById(R.id.tv_content);
        textView.setText(cityNames.get(i));
        return view;
    }
}
