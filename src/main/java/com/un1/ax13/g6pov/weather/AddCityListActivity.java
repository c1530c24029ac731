/*
 * Shows the saved cities as a list in which the user can open a city, pull to refresh the weather,
 * add cities up to a limit of 10, and enter an edit mode to delete cities or pick a default. Rows
 * are read from DBHelper.finadAllCityManageSQL1 and handed to the inner Adapter, whose ViewHolde
 * binds each CityManageSQL and writes changes straight back to the database. The refreshing flag
 * is set while WeatherUpdater runs and cleared in onSuccess or onError, and it blocks edit, add
 * and row taps in that time. cityChanged records edits so that leaving edit mode can post a
 * CityWeather event.
 */
package com.un1.ax13.g6pov.weather;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.un1.ax13.g6pov.R;
import com.un1.ax13.g6pov.application.App;
import com.un1.ax13.g6pov.base.BaseActivity;
import com.un1.ax13.g6pov.weather.db.CityManageSQL;
import com.un1.ax13.g6pov.weather.db.DBHelper;
import com.un1.ax13.g6pov.weather.db.WeatherModel;

import app.weather.net.WeatherUpdater;
import app.weather.ui2.CityWeather;
import app.weather.ui2.LoginPrefs;
import app.weather.ui2.NetState;
import app.weather.ui2.TimeUtil;
import app.weather.ui2.WeatherIconHelper;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加城市界面
 */
public class AddCityListActivity extends BaseActivity implements WeatherUpdater.WeatherCallback<WeatherModel> {

    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.ll_bg_layout)
    public LinearLayout llBgLayout;
    @BindView(R.id.SmartRefreshLayout)
    public RefreshLayout refeesh;
    @BindView(R.id.iv_add)
    public View ivAdd;
    @BindView(R.id.refresh)
    public TextView refresh;
    @BindView(R.id.fl_error)
    public FrameLayout flError;
    @BindView(R.id.enter)
    public TextView enter;
    @BindView(R.id.edit)
    public View edit;
    @BindView(R.id.back)
    public View back;

    /**
     * Created in initView; its editMode also decides whether a back press is honoured.
     */
    public Adapter adapter;
    /**
     * Chosen once in initView from the hour and passed to the icon lookup, so every row uses the
     * same day or night icons.
     */
    public boolean isNight = false;
    public boolean locationEnabled;
    /**
     * True from the moment a pull refresh starts until WeatherUpdater calls back; clicks on edit,
     * enter, add and rows are ignored in that time.
     */
    public boolean refreshing = false;
    /**
     * Reset when edit mode starts and set by any delete or default change, so confirming with
     * enter posts the update event only if something changed.
     */
    public boolean cityChanged = false;

    @Override
    public int getLayout() {
        return R.layout.activity_add_city_list;
    }

    /**
     * Besides showing the no-network dialog and the error panel, this ends any running refresh, so
     * the spinner and the refreshing flag do not stay stuck.
     */
    public final void showNetError() {
        NetUtilDialog();
        refreshing = false;
        flError.setVisibility(View.VISIBLE);
        refeesh.finishRefresh();
    }

    public void showToast(String str) {
        // Posts the toast to the UI thread, so callers need not be on it.
        runOnUiThread(() -> Toast.makeText(this, str, Toast.LENGTH_SHORT).show());
    }

    @Override
    public void fetchData() {
        // Reloads through the same path that the error panel's refresh button uses.
        loadData();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        App.addActivity(this);
        // Hours 0 to 6 and 18 to 23 count as night: hour 6 gives night, 7 gives day, 18 gives
        // night again.
        int hour = TimeUtil.getHour();
        isNight = hour <= 6 || hour >= 18;
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AddCityListActivity.Adapter();
        rvList.setAdapter(adapter);
        // The edit button is made visible here only when more than one city is saved; otherwise it
        // keeps its layout visibility.
        if (DBHelper.finadAllCityManageSQL1().size() > 1) {
            edit.setVisibility(View.VISIBLE);
        }

        // A pull refresh re-reads every saved city and asks WeatherUpdater to update them,
        // reporting back to onSuccess or onError on this activity.
        refeesh.setOnRefreshListener(refreshLayout -> {
            refreshing = true;
            WeatherUpdater.refreshCities(this, DBHelper.finadAllCityManageSQL1(), this);
        });

        // When getNetState returns 1 the error state is shown instead of loading; any other value
        // loads right away.
        if (NetState.getNetState(this) == 1) {
            showNetError();
        } else {
            loadData();
        }

    }

    @Override
    public void onBackPressed() {
        // Back is swallowed while rows are in edit mode, so the user has to leave it with the
        // enter button.
        if (!adapter.editMode) super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and the onViewClicked handler to this activity.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_add, R.id.refresh, R.id.enter, R.id.edit, R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.edit:
                // Edit is refused during a refresh because the refresh callback rebuilds the list
                // with edit mode off.
                if (refreshing) return;
                cityChanged = false;
                // Edit mode hides add, edit and back, leaving enter as the only way out.
                ivAdd.setVisibility(View.GONE);
                edit.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
                enter.setVisibility(View.VISIBLE);
                adapter.setEditMode(true);
                break;
            case R.id.enter:
                if (refreshing) return;
                ivAdd.setVisibility(View.VISIBLE);
                edit.setVisibility(View.VISIBLE);
                back.setVisibility(View.VISIBLE);
                enter.setVisibility(View.GONE);
                // Only a delete or default change made since entering edit mode triggers the
                // CityWeather event with code 3.
                if (cityChanged) {
                    EventBus.getDefault().post(new CityWeather(null, 3));
                }
                // Reloading from the database with editMode false both leaves edit mode and picks
                // up rows that were deleted or changed while editing.
                adapter.updateCities(DBHelper.finadAllCityManageSQL1(), false);
                break;
            case R.id.iv_add:
                if (refreshing) return;
                // The list size caps additions at 10, matching updateCities, which hides the add
                // button at the same count.
                if (adapter.getItemCount() == 10) {
                    showToast("最多只能添加10个城市");
                } else {
                    openActivity(SearchListActivity.class);
                }
                break;
            case R.id.refresh:
                if (NetState.getNetState(this) == 1) {
                    showNetError();
                } else {
                    loadData();
                }
                break;
        }
    }

    /**
     * With location enabled, autoRefresh fires the pull-refresh listener and so a network update;
     * otherwise onSuccess(null) just reloads the list from the database without any network call.
     */
    public final void loadData() {
        if (locationEnabled) {
            LoginPrefs.getInstance().setFirst(false);
            refeesh.autoRefresh();
        } else {
            onSuccess(null);
        }
    }

    /**
     * Only notifies the adapter; the caller must already have removed the entry at the same index
     * from cities.
     */
    public void removeItemAt(int position) {
        adapter.notifyItemRemoved(position);
    }

    @Override
    public void onSuccess(WeatherModel data) {
        // Ends the refresh state, hides the error panel and rebuilds the list from the database;
        // data itself is never read, so null is accepted.
        refreshing = false;
        flError.setVisibility(View.GONE);
        refeesh.finishRefresh();
        adapter.updateCities(DBHelper.finadAllCityManageSQL1(), false);
    }

    @Override
    public void onError(int errorType) {
        refreshing = false;
        refeesh.finishRefresh();
        // Error type 0 only shows a toast and keeps the current list; any other type reveals the
        // error panel with its refresh button.
        if (errorType == 0) {
            showToast("数据刷新失败");
        } else {
            flError.setVisibility(View.VISIBLE);
        }
    }

    public void openActivity(Class<?> aclass) {
        startActivity(new Intent(this, aclass));
    }

    /**
     * Holds the current city list and the edit flag; rows are bound from cities by position, so
     * the list and the change notifications must stay in step.
     */
    public class Adapter extends RecyclerView.Adapter<AddCityListActivity.Adapter.ViewHolde> {
        public List<CityManageSQL> cities = new ArrayList<>();
        public boolean editMode;

        @Override
        public void onBindViewHolder(@NonNull AddCityListActivity.Adapter.ViewHolde holder, int position) {
            holder.bindData(position);
        }

        @Override
        public int getItemCount() {
            return cities.size();
        }

        /**
         * Takes the given list reference rather than a copy, so later removals in ViewHolde change
         * this same list. It hides add at 10 cities: at 10 the button is gone, at 9 it shows.
         */
        public void updateCities(List<CityManageSQL> cities, boolean editMode) {
            this.cities = cities;
            this.editMode = editMode;
            ivAdd.setVisibility(cities.size() == 10 ? View.GONE : View.VISIBLE);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public AddCityListActivity.Adapter.ViewHolde onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolde(AddCityListActivity.this.getLayoutInflater().inflate(R.layout.addlist_layout, parent, false));
        }

        /**
         * Redraws every row because edit mode changes which controls each row shows.
         */
        public void setEditMode(boolean editMode) {
            this.editMode = editMode;
            notifyDataSetChanged();
        }

        public class ViewHolde extends RecyclerView.ViewHolder {
            @BindView(R.id.clear)
            public ImageView clear;
            @BindView(R.id.name)
            public TextView name;
            @BindView(R.id.city)
            public TextView city;
            @BindView(R.id.tianqi)
            public ImageView tianqi;
            @BindView(R.id.wendu)
            public TextView wendu;
            @BindView(R.id.tv_defale)
            public TextView tvDefale;
            @BindView(R.id.item_layout)
            public FrameLayout itemLayout;

            public ViewHolde(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            /**
             * Every control is first reset to hidden because holders are recycled; the branches
             * below then show only what this row needs.
             */
            public void bindData(int position) {
                final CityManageSQL cityManageSQL = cities.get(position);
                clear.setVisibility(View.GONE);
                city.setVisibility(View.GONE);
                name.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, cityManageSQL.getIsLocation() ? getResources().getDrawable(R.mipmap.ic_location) : null, null);
                tvDefale.setVisibility(View.GONE);
                wendu.setVisibility(View.GONE);
                tianqi.setVisibility(View.GONE);
                // Location and default rows keep the icon at full opacity, while other cities are
                // dimmed to 0.4.
                float defAlpha = cityManageSQL.getIsLocation() || cityManageSQL.isDefault() ? 1f : 0.4f;
                tianqi.setAlpha(defAlpha);
                Glide.with(AddCityListActivity.this).load(WeatherIconHelper.getWeatherIconWithFallback(cityManageSQL.getWeatherState(), isNight, false)).into(tianqi);
                itemLayout.setSelected(cityManageSQL.isDefault() || cityManageSQL.getIsLocation());
                // Location rows show district and street; in edit mode the city name with the 市
                // suffix appears as well.
                if (cityManageSQL.getIsLocation()) {
                    name.setText(cityManageSQL.getDistrict() + " " + cityManageSQL.getStreet());
                } else {
                    name.setText(cityManageSQL.getName());
                }
                if (!cityManageSQL.isDefault()) {
                    tvDefale.setText("设为默认");
                } else {
                    tvDefale.setText("默认城市");
                }
                tvDefale.setSelected(!cityManageSQL.isDefault());
                // In edit mode rows show the default toggle and the delete button. Location and
                // default rows lose the delete button and stay selected, so they cannot be removed
                // from here.
                if (editMode) {
                    tvDefale.setVisibility(View.VISIBLE);
                    clear.setVisibility(View.VISIBLE);
                    if (cityManageSQL.getIsLocation() || cityManageSQL.isDefault()) {
                        if (cityManageSQL.getIsLocation()) {
                            city.setVisibility(View.VISIBLE);
                            city.setText(cityManageSQL.getName() + "市");
                        } else {
                            city.setVisibility(View.GONE);
                        }
                        itemLayout.setSelected(true);
                        clear.setVisibility(View.GONE);
                    }
                } else {
                    // Outside edit mode the weather icon and the info text are shown instead.
                    tianqi.setVisibility(View.VISIBLE);
                    wendu.setVisibility(View.VISIBLE);
                    wendu.setText(cityManageSQL.getInfo());
                }
                // The listener captures this row's CityManageSQL, so it acts on the city bound
                // here even if positions shift later.
                clear.setOnClickListener(v -> {
                    AddCityListActivity.this.cityChanged = true;
                    // Deletes the record, then removes every list entry with the same name and
                    // notifies each removal by its index.
                    if (editMode && !cityManageSQL.isDefault() && !cityManageSQL.getIsLocation()) {
                        cityManageSQL.delete();
                        for (int i = 0; i < cities.size(); i++) {
                            if (cities.get(i).getName().equals(cityManageSQL.getName())) {
                                AddCityListActivity.this.cityChanged = true;
                                cities.remove(i);
                                removeItemAt(i);
                            }
                        }
                        // When only one city remains, edit mode is left at once, the edit button
                        // is hidden and a CityWeather event with code 3 is posted.
                        if (cities.size() == 1) {
                            EventBus.getDefault().post(new CityWeather(null, 3));
                            adapter.setEditMode(false);
                            edit.setVisibility(View.GONE);
                            enter.setVisibility(View.GONE);
                            ivAdd.setVisibility(View.VISIBLE);
                            back.setVisibility(View.VISIBLE);
                            editMode = false;
                        }
                    }

                });
                tvDefale.setOnClickListener(v -> {
                    // Reads the live adapter position at click time because earlier deletions may
                    // have shifted this row since it was bound.
                    int pos = getAdapterPosition();
                    if (editMode && pos != RecyclerView.NO_POSITION) setDefaultCity(pos);
                });
                itemLayout.setOnClickListener(v -> {
                    // Opening a city posts a code 1 event carrying it, starts WeatherActivity for
                    // its name, then finishes the registered activities and this one.
                    if (!AddCityListActivity.this.refreshing && !editMode) {
                        EventBus.getDefault().post(new CityWeather(cityManageSQL, 1));
                        App.addActivity(AddCityListActivity.this);
                        WeatherActivity.start7(AddCityListActivity.this, cityManageSQL.getName());
                        App.finishAllActivities();
                        finish();
                    }
                });
            }

            /**
             * Clears the default flag on every city and saves each one, then marks only the chosen
             * one, so at most one row stays default. For example, picking position 2 of 4 saves
             * four false flags, then one true. setEditMode(true) then redraws the rows, still in
             * edit mode.
             */
            public void setDefaultCity(int position) {
                cityChanged = true;
                for (int i = 0; i < cities.size(); i++) {
                    cities.get(i).setDefault(false);
                    cities.get(i).save();
                }
                cities.get(position).setDefault(true);
                cities.get(position).save();
                EventBus.getDefault().post(new CityWeather(null, 3));
                adapter.setEditMode(true);
            }
        }
    }
}
