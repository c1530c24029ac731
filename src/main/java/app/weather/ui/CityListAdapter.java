/*
 * Adapts a list of city records to rows showing an initial-letter header and the name with its
 * province. Row views are reused through a holder kept in each view's tag. A header appears only
 * where the letter differs from the previous row, so the cities must arrive grouped by that
 * letter.
 */
package app.weather.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.un1.ax13.g6pov.R;
import com.un1.ax13.g6pov.weather.db.CityInfo;

import java.util.ArrayList;
import java.util.List;

public class CityListAdapter extends BaseAdapter {

    public List<CityInfo> cities = new ArrayList<>();
    public FragmentActivity activity;
    /**
     * Master switch for every header row, including the first position.
     */
    public boolean showTitle = true;

    public CityListAdapter(FragmentActivity activity) {
        this.activity = activity;
    }

    public void setCities(List<CityInfo> cities) {
        // The list is kept by reference, not copied. Null becomes an empty list so that getCount
        // never fails.
        this.cities = cities == null ? new ArrayList<>() : cities;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cities.size();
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
        CityViewHolder holder;
        if (view == null) {
            holder = new CityViewHolder();
            view = LayoutInflater.from(activity).inflate(R.layout.item_city_list_layout, null);
            holder.titleView = view.findViewById(R.id.tv_title);
            holder.subtitleView = view.findViewById(R.id.tv_subtitle);
            view.setTag(holder);
        } else {
            holder = (CityViewHolder) view.getTag();
        }
        // The initial-letter header is shown only where the letter changes
        if (i == 0) {
            holder.titleView.setVisibility(showTitle?View.VISIBLE:View.GONE);
        } else {
            // With letters b, b, c the headers show at positions 0 and 2 and hide at position 1.
            // Setting showTitle to false hides all of them.
            holder.titleView.setVisibility(showTitle&&!cities.get(i).getSolr().equals(cities.get(i - 1).getSolr()) ? View.VISIBLE : View.GONE);
        }
        // bind sets the header text even when the header is hidden, so a recycled row never keeps
        // another group's letter.
        holder.bind(cities.get(i), i);
        return view;
    }

    public static class CityViewHolder {

        public TextView titleView, subtitleView;

        public void bind(CityInfo cityInfo, int position) {
            titleView.setText(cityInfo.getSolr().toUpperCase());
            subtitleView.setText(cityInfo.getName() + " - " + cityInfo.getProvince());
        }
    }
}
