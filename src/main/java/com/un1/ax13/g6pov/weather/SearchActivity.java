/*
 * Runs a city search screen. Each change to the text field queries DBHelper.getObscureData and
 * either fills the inner CityListAdapter or swaps in one of two message views. initView sets
 * things up in order: the initial status, the RecyclerView and its adapter, the saved-city
 * snapshot from LitePal, and then the listeners, so isCityAdded has a list before any tap arrives.
 * Tapping a result saves a new CityManageSQL row unless a city with that name is already saved. It
 * then posts a CityWeather event, opens WeatherActivity and closes the tracked activities.
 * lastClickTime2 enforces a one-second gap between accepted taps, so a double tap cannot save
 * twice.
 */
package com.un1.ax13.g6pov.weather;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.un1.ax13.g6pov.R;
import com.un1.ax13.g6pov.application.App;
import com.un1.ax13.g6pov.weather.db.CityInfo;
import com.un1.ax13.g6pov.weather.db.CityManageSQL;
import com.un1.ax13.g6pov.weather.db.DBHelper;

import app.weather.ui2.CityWeather;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.litepal.LitePal;

import org.greenrobot.eventbus.EventBus;

public class SearchActivity extends BaseActivity1 {
    /**
     * Minimum gap, in milliseconds, between two accepted taps on result rows.
     */
    private final long MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Time of the last accepted tap. Every row's listener shares it, so the gap applies across the
     * whole list rather than per row.
     */
    public long lastClickTime2 = 0;
    public CityListAdapter adapter;
    @BindView(R.id.et_text)
    public EditText etText;
    @BindView(R.id.tv_error)
    public TextView tvError;
    @BindView(R.id.tv_error1)
    public TextView tvError1;
    @BindView(R.id.tv_cancel)
    public TextView tvCancel;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    /**
     * Taken once in initView and not refreshed. The screen finishes right after a successful save.
     */
    public List<CityManageSQL> savedCities;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_search;
    }

    @Override
    public boolean isStatusBarDark() {
        return false;
    }


    /**
     * Status 5 shows tvError, which is used for a query with no matches. Any other value, such as
     * 6 for empty input, shows tvError1. Both cases hide the list. The isFinishing guard skips
     * view updates on a closing activity.
     */
    public final void showStatus(int status) {
        if (isFinishing()) return;

        if (status == 5) {
            tvError.setVisibility(View.VISIBLE);
            tvError1.setVisibility(View.GONE);
        } else {
            tvError.setVisibility(View.GONE);
            tvError1.setVisibility(View.VISIBLE);
        }
        rvList.setVisibility(View.GONE);
    }

    /**
     * Exact, case-sensitive name match against the snapshot. It needs initView to have assigned
     * savedCities first.
     */
    public final boolean isCityAdded(String cityName) {
        for (CityManageSQL city : savedCities) {
            if (cityName.equals(city.getName())) {
                return true;
            }
        }
        return false;
    }

    public final void setupListeners() {
        etText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String query = s.toString();
                if (isFinishing()) return;

                // The text is not trimmed, so a lone space still runs a query. The search action
                // below trims first.
                if (query.length() > 0) {
                    List<CityInfo> results = DBHelper.getObscureData(query);
                    rvList.setVisibility(View.VISIBLE);
                    tvError.setVisibility(View.GONE);
                    tvError1.setVisibility(View.GONE);

                    // When there is no match the adapter keeps its old rows, and showStatus hides
                    // the list instead.
                    if (results.size() > 0) {
                        adapter.setCities(results);
                    } else {
                        showStatus(5);
                    }
                } else {
                    showStatus(6);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        etText.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            // With an empty field, an action id equal to KEYCODE_DEL is consumed here and goes no
            // further.
            if (etText.getText().length() == 0) {
                if (actionId == KeyEvent.KEYCODE_DEL) {
                    return true;
                }
            }
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Trimmed, so input of only spaces shows the toast instead of querying.
                String query = etText.getText().toString().trim();
                if (query.length() > 0) {
                    hideKeyboard();
                    rvList.setVisibility(View.VISIBLE);
                    List<CityInfo> results = DBHelper.getObscureData(query);
                    if (results.size() > 0) {
                        adapter.setCities(results);
                    } else {
                        showStatus(5);
                    }
                } else {
                    showToast("您还未输入文字！");
                }
                // Returning true consumes the search action, so the IME's default handling does
                // not run.
                return true;
            }
            return false;
        });

        // The soft keyboard is requested 200 ms after setup rather than immediately.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showSoftInput(etText);
            }

        }, 200);
    }

    @Override
    public void initView() {
        App.addActivity(this);
        showStatus(6);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CityListAdapter();
        rvList.setAdapter(adapter);
        // Must come before setupListeners, because tap handlers call isCityAdded on this list.
        savedCities = LitePal.findAll(CityManageSQL.class);
        setupListeners();
        reload();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }


    /**
     * Every click routed here hides the keyboard and closes the screen, whichever view v is.
     */
    @Override
    public void onNoDoubleClick(View v) {
        super.onNoDoubleClick(v);
        KeyboardUtils.hideSoftInput(this);
        finish();
    }

    public class CityListAdapter extends RecyclerView.Adapter<CityListAdapter.CityViewHolder> {
        /**
         * Starts empty, so getItemCount is 0 until setCities is called.
         */
        public List<CityInfo> cities = new ArrayList<>();

        @NonNull
        @Override
        public CityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CityViewHolder(getLayoutInflater().inflate(R.layout.search_item_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull CityViewHolder holder, int position) {
            holder.titleView.setText(cities.get(position).getName());
            // The listener captures the bind-time position. setCities refreshes every row through
            // notifyDataSetChanged.
            holder.titleView.setOnClickListener(v -> {
                long currentTime = Calendar.getInstance().getTimeInMillis();
                // Example: taps at 5000 and 5600 ms give a gap of 600 ≤ 1000, so the second is
                // ignored. A tap at 6100 ms gives 1100 and is accepted.
                if (currentTime - lastClickTime2 > MIN_CLICK_DELAY_TIME) {
                    CityInfo cityInfo = cities.get(position);
                    if (isCityAdded(cityInfo.getName())) {
                        showToast("当前城市已添加");
                    } else {
                        hideKeyboard();
                        // The new row is not a location entry and holds placeholders: empty info
                        // and json, and "0" for temperature and weather state.
                        CityManageSQL city = new CityManageSQL();
                        city.setIsLocation(false);
                        city.setInfo("");
                        city.setJson("");
                        city.setProvince(cityInfo.getProvince());
                        city.setCode(cityInfo.getCode());
                        city.setTemperature("0");
                        city.setWeatherState("0");
                        city.setName(cityInfo.getName());
                        city.save();

                        EventBus.getDefault().post(new CityWeather(city, 2));
                        WeatherActivity.start7(SearchActivity.this, city.getName());
                        // All tracked activities are finished, and then this one explicitly.
                        App.finishAllActivities();
                        finish();
                    }
                    // Also set after the duplicate toast, so that tap starts a new one-second
                    // window too.
                    lastClickTime2 = currentTime;
                }
            });
        }

        @Override
        public int getItemCount() {
            return cities.size();
        }

        public void setCities(List<CityInfo> cityList) {
            // Stores the caller's list reference without copying, then redraws every row.
            cities = cityList;
            notifyDataSetChanged();
        }

        public class CityViewHolder extends RecyclerView.ViewHolder {
            public TextView titleView;

            public CityViewHolder(@NonNull View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.tv_title);
            }
        }
    }
}
