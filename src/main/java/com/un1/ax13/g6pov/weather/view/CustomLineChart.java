/*
 * Assembles the hourly forecast panel from a LineChartViewHour temperature curve, a horizontal
 * RecyclerView of hour labels and a row of wind-speed labels. All three are sized in units of one
 * sixteenth of the display width. init lays out the views and shows placeholder temperatures.
 * bindWeather then feeds up to 24 hourly entries to the curve and the adapter, and groups
 * consecutive equal wind speeds into WindItem runs shown as CustomTextView labels. The selectBg
 * flag picks the dark or light palette and is also read by the adapter's bind step.
 */
package com.un1.ax13.g6pov.weather.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.un1.ax13.g6pov.R;
import com.un1.ax13.g6pov.weather.WeatherActivity;
import com.un1.ax13.g6pov.weather.db.WeatherModel;

import app.util.Dimens;

import java.util.ArrayList;
import java.util.List;

public class CustomLineChart extends LinearLayout {
    public RecyclerView recyclerView;
    public LineChartViewHour chartView;
    public LinearLayout textContainer;
    public Context context;
    public int itemWidth;
    /**
     * Palette flag read by HourAdapter at bind time; bindWeather overwrites it with its isDark
     * argument.
     */
    public boolean selectBg;

    public boolean getSelectBg() {
        return selectBg;
    }

    public void setSelectBg(boolean selectBg) {
        this.selectBg = selectBg;
    }

    public CustomLineChart(Context context) {
        super(context);
        init(context);
    }

    public CustomLineChart(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public final void init(Context context) {
        this.context = context;
        // The context must be a WeatherActivity, or this cast throws ClassCastException.
        WeatherActivity activity = (WeatherActivity) context;
        View root = LayoutInflater.from(context).inflate(R.layout.item_custom_chart, this);
        chartView = root.findViewById(R.id.lv_chart);
        recyclerView = root.findViewById(R.id.rv_list);
        textContainer = root.findViewById(R.id.ll_add_text);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) chartView.getLayoutParams();
        params.height = Dimens.dpToPx(110.0F);
        // One unit is a sixteenth of the display width. The chart and the text row span 48 units
        // because each of the 24 hours takes two; on a 1080 px display the unit is 67 px and the
        // width is 3216 px.
        itemWidth = wm.getDefaultDisplay().getWidth() / 16;
        params.width = 48 * itemWidth;
        chartView.setLayoutParams(params);
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) textContainer.getLayoutParams();
        params1.width = 48 * itemWidth;
        textContainer.setLayoutParams(params1);

        // 设置LayoutManager
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new HourAdapter();
        recyclerView.setAdapter(adapter);

        // selectBg is still false here because init runs from the constructor. The chart therefore
        // starts in the light palette with the loadDemoTemps placeholders until bindWeather runs.
        chartView.setSelectBg(selectBg);
        chartView.loadDemoTemps();
        chartView.invalidate();
    }

    public HourAdapter adapter;

    public void bindWeather(WeatherModel model, int itemwidth, boolean isDark) {
        selectBg = isDark;
        // A null forecast list makes this throw; an empty one leaves every temperature at zero and
        // produces no wind labels.
        List<WeatherModel.HourlyForecastBean> bean = model.getHourly_forecast();
        if (bean.size() > 24) {
            bean = bean.subList(0, 24);
        }
        // The chart reads exactly 24 temperatures. Hourly entries beyond 24 are dropped above, and
        // fewer leave trailing zeros.
        int[] temps = new int[24];
        ArrayList<WindItem> list = new ArrayList<>();
        String str = "";
        int count = 0;
        // Each temperature string must parse as an int, or NumberFormatException ends the bind.
        // Wind speeds are grouped into runs of equal consecutive values: a run is flushed when the
        // speed changes, and the final run is flushed on the last entry. For speeds 3, 3, 4 the
        // list becomes (3, 2) and (4, 1).
        for (int i = 0; i < bean.size(); i++) {
            temps[i] = Integer.parseInt(bean.get(i).getTemperature());
            String s = bean.get(i).getWind_speed();
            if (i == 0) {
                count = 1;
                str = s;
            } else if (str.equals(s)) {
                count++;
                if (i == bean.size() - 1) {
                    list.add(new WindItem(s, count));
                }
                str = s;
            } else {
                if (i == bean.size() - 1) {
                    list.add(new WindItem(str, count));
                    list.add(new WindItem(s, 1));
                } else {
                    list.add(new WindItem(str, count));
                }
                str = s;
                count = 1;
            }
        }

        // setSelectBg must come before initPaints, which reads it to choose the line, grid and
        // text colors.
        chartView.setSelectBg(isDark);
        chartView.setTempDay(temps);
        chartView.setHourlyData(bean);
        chartView.initPaints();
        adapter.setItems(bean);
        textContainer.removeAllViews();
        // A left padding of one itemwidth and label widths of itemwidth * 2 per hour line each
        // wind label up under the hours it covers, provided itemwidth equals the chart unit.
        textContainer.setPadding(itemwidth, 0, 0, 0);
        for (int i = 0; i < list.size(); i++) {
            CustomTextView customTextView = new CustomTextView(context, list.get(i), itemwidth * 2, i);
            textContainer.addView(customTextView);
        }

        invalidate();
    }

    /**
     * One run of consecutive hours that share a wind speed; count is the number of hours in the
     * run.
     */
    public class WindItem {
        public String windSpeed;
        public int count;

        public WindItem(String windSpeed, int count) {
            this.windSpeed = windSpeed;
            this.count = count;
        }

        public String getWindSpeed() {
            return windSpeed;
        }
    }

    /**
     * Binds one hour label per forecast entry, each two units wide, so 24 cells match the 48-unit
     * chart width.
     */
    public class HourAdapter extends RecyclerView.Adapter<HourAdapter.HourViewHolder> {
        public List<WeatherModel.HourlyForecastBean> items = new ArrayList<>();

        @Override
        public void onBindViewHolder(@NonNull HourViewHolder holder, int i) {
            WeatherModel.HourlyForecastBean bean = items.get(i);
            holder.timeText.setText(bean.getHour() + "时");
            // Position 1 is labelled 现在 and highlighted, matching the point LineChartViewHour
            // highlights at index 1.
            if (i == 1) {
                holder.timeText.setTextColor(getResources().getColor(selectBg ? R.color.C1E4F7 : R.color.FF9023));
                holder.timeText.setText("现在");
            } else {
                holder.timeText.setTextColor(getResources().getColor(selectBg ? R.color.white_50 : R.color.black_50644C46));
            }
        }

        @Override
        public int getItemCount() {
            // Reports the number of items set, at most 24.
            return Math.min(items.size(), 24);
        }

        @NonNull
        @Override
        public HourViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View root = LayoutInflater.from(contextOf(CustomLineChart.this)).inflate(R.layout.item_custom_layout, null);
            return new HourViewHolder(root);
        }

        /**
         * Keeps the passed list itself and rebinds every row.
         */
        public void setItems(List<WeatherModel.HourlyForecastBean> bean) {
            this.items = bean;
            notifyDataSetChanged();
        }

        public class HourViewHolder extends RecyclerView.ViewHolder {
            public TextView timeText;
            public LinearLayout layout;

            public HourViewHolder(@NonNull View itemView) {
                super(itemView);
                layout = itemView.findViewById(R.id.ll_layout);
                timeText = itemView.findViewById(R.id.tv_date);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();
                params.height = LayoutParams.WRAP_CONTENT;
                params.width = itemWidthOf(CustomLineChart.this) * 2;
                layout.setLayoutParams(params);
            }
        }
    }


    /**
     * These static accessors let the inner adapter classes read the enclosing chart's context and
     * unit width.
     */
    public static Context contextOf(CustomLineChart lineChart) {
        return lineChart.context;
    }

    public static int itemWidthOf(CustomLineChart lineChart) {
        return lineChart.itemWidth;
    }

}
