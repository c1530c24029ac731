/*
 * Drives an add-city screen. A ListView shows every city, loaded on a background thread, under a
 * header that holds a location entry and a grid from CityHeadAdapter. Picking a city in the grid
 * or the list saves a CityManageSQL row unless that name is already saved, then posts a
 * CityWeather event and opens WeatherActivity. The location entry either reuses the fix kept in
 * location or goes through a GPS check, a permission request and LocationDialog to get one.
 * sortCities builds group markers that onLetterChanged uses to scroll. Because the header sits at
 * list position 0, city index i appears at position i + 1.
 */
package com.un1.ax13.g6pov.weather;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.tencent.map.geolocation.TencentLocation;
import com.un1.ax13.g6pov.R;
import com.un1.ax13.g6pov.application.App;
import com.un1.ax13.g6pov.base.BaseActivity;
import com.un1.ax13.g6pov.weather.db.CityInfo;
import com.un1.ax13.g6pov.weather.db.CityManageSQL;
import com.un1.ax13.g6pov.weather.db.DBHelper;
import com.un1.ax13.g6pov.weather.view.LetterListView;

import app.weather.ui.CityHeadAdapter;
import app.weather.ui.CityListAdapter;
import app.weather.ui2.CityWeather;
import app.weather.ui2.LocationDialog;
import app.weather.ui2.LocationModeUtils;
import app.weather.ui2.PermissionDialog;
import app.weather.ui2.PermissionListener;
import app.weather.ui2.PrefUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchListActivity extends BaseActivity implements LetterListView.OnLetterChangedListener, AdapterView.OnItemClickListener {
    /**
     * One marker per run of equal solr values, holding the run's first index in cityList. It stays
     * empty until the background load finishes, so letter taps before that do nothing.
     */
    public List<CityInfo> sortedCities = new ArrayList<>();
    /**
     * Read once in initView and used only by isCityAdded.
     */
    public List<CityManageSQL> savedCities = new ArrayList<>();
    @BindView(R.id.lv_list)
    public ListView lvList;
    @BindView(R.id.back)
    public View back;
    @BindView(R.id.lv_letter)
    public LetterListView lvLetter;
    @BindView(R.id.ll_latter)
    public LinearLayout llLatter;
    @BindView(R.id.tv_show_text)
    public TextView tvShowText;
    public CityListAdapter cityAdapter;
    /**
     * Assigned on the background thread started in initView, and null until then.
     */
    public List<CityInfo> cityList;
    /**
     * Shared by grid taps and list taps, so an accepted tap in either starts the one-second window
     * for both.
     */
    public long lastClickTime = 0;
    public LocationDialog locationDialog;
    /**
     * Set to 1 in initView. onCityLocated saves a location row only while it is 1.
     */
    public int mode;
    public TextView locationText;
    /**
     * Set to true together with location in onCityLocated. onError clears only this flag.
     */
    public boolean locationReady;
    public View headView;
    public TencentLocation location;
    /**
     * Set on a location tap; the permission result itself is handled in onRequestPermissionsResult.
     */
    public PermissionsListener permissionsLinsten;

    public interface PermissionsListener {
        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }

    public final boolean isCityAdded(String cityName) {
        for (CityManageSQL city : savedCities) {
            if (cityName.equals(city.getName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_search_list;
    }

    /**
     * A mode value of 1 hands off to the base class's NetUtilDialog. Otherwise fetchData runs,
     * which is empty here.
     */
    public void loadData() {
        int locationMode = LocationModeUtils.getLocationMode(this);
        if (locationMode == 1) {
            this.NetUtilDialog();
        } else {
            fetchData();
        }
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Below API 23 it returns true without checking. From API 23 on, it reports whether the GPS
     * provider is enabled.
     */
    public final boolean isGpsEnabled() {
        boolean isAvailable = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            isAvailable = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        }
        return isAvailable;
    }

    public void showSavedLocation() {
        // This local list shadows the savedCities field.
        List<CityManageSQL> savedCities = DBHelper.getIsLocation();
        if (savedCities.size() != 0) {
            // District and street of the first stored location row are joined with no separator.
            String address = savedCities.get(0).getDistrict() + savedCities.get(0).getStreet();
            locationText.setText(address);
        } else {
            // With no stored location row, the dialog is opened to obtain one.
            showLocationDialog();
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        App.addActivity(this);
        getSwipeBackLayout().setEnableGesture(false);
        savedCities = DBHelper.finadAllCityManageSQL();
        loadData();
        // Set after loadData, before any location callback can read it.
        mode = 1;

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Inflated without a parent, then attached through addHeaderView below.
        headView = getLayoutInflater().inflate(R.layout.item_add_city_head_layout, null);
        GridView gridView = headView.findViewById(R.id.gv_view);
        locationText = headView.findViewById(R.id.tv_location);

        locationText.setOnClickListener(v -> {
            // A stored fix is reused only after onCityLocated has set both fields.
            if (locationReady && location != null) {

                List<CityManageSQL> sql_city = DBHelper.getIsLocation();
                if (!TextUtils.isEmpty(location.getCity())) {
                    String cleanCityName;
                    // Strips a trailing 市. Example: a three-character name ending in it becomes
                    // its first two characters. Other names stay unchanged.
                    if (location.getCity().substring(location.getCity().length() - 1, location.getCity().length()).equals("市")) {
                        cleanCityName = location.getCity().substring(0, location.getCity().length() - 1);
                    } else {
                        cleanCityName = location.getCity();
                    }

                    List<CityInfo> cityInfos = DBHelper.getObscureData(cleanCityName);
                    List<CityManageSQL> city = DBHelper.getIsLocation(cleanCityName);
                    // With no stored location row, the save goes through savContentValues when
                    // getIsLocation finds rows for the name, and through savCityManageSQL when it
                    // does not. With a stored row, savContentValues1 also passes the province and
                    // skips finishAllActivities. Every branch posts CityWeather with 9 and opens
                    // WeatherActivity.
                    if (sql_city == null || sql_city.size() == 0) {
                        if (city != null && city.size() != 0) {
                            DBHelper.savContentValues(cityInfos, cleanCityName, location.getStreet(), location.getDistrict());
                            EventBus.getDefault().post(new CityWeather(9, cleanCityName));
                            WeatherActivity.start7(SearchListActivity.this, cleanCityName);
                            App.finishAllActivities();
                            finish();
                        } else {
                            DBHelper.savCityManageSQL(cityInfos, cleanCityName, location.getStreet(), location.getDistrict());
                            EventBus.getDefault().post(new CityWeather(9, cleanCityName));
                            WeatherActivity.start7(SearchListActivity.this, cleanCityName);
                            App.finishAllActivities();
                            finish();
                        }
                    } else {
                        DBHelper.savContentValues1(cityInfos, cleanCityName, location.getProvince(), location.getStreet(), location.getDistrict());
                        EventBus.getDefault().post(new CityWeather(9, cleanCityName));
                        WeatherActivity.start7(SearchListActivity.this, cleanCityName);
                        finish();
                    }
                }
            } else {
                // No usable fix yet, so one is requested if GPS is on.
                if (isGpsEnabled()) {
                    permissionsLinsten = (requestCode, permissions, grantResults) -> {
                        if (requestCode == 68) {
                            // Reads the current permission state instead of grantResults.
                            if (ContextCompat.checkSelfPermission(SearchListActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                ToastUtils.showShort("已拒绝定位权限，请手动开启定位权限！");
                            } else {
                                showLocationDialog();
                            }
                        }
                    };
                    // The flag is set before the first request, so the system prompt is requested
                    // at most once. Later taps without the permission only show the toast.
                    boolean isShowRationale = PrefUtils.getBoolean2("is_show_location_permission", false);
                    // With the permission already granted, the dialog opens straight away.
                    if (ContextCompat.checkSelfPermission(SearchListActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        showLocationDialog();
                    } else if (isShowRationale) {
                        ToastUtils.showShort("已拒绝定位权限，请手动开启定位权限！");
                    } else {
                        PrefUtils.setBoolean("is_show_location_permission", true);
                        ActivityCompat.requestPermissions(SearchListActivity.this, new String[]{
                                Manifest.permission.ACCESS_FINE_LOCATION
                        }, 68);
                    }
                } else {
                    // GPS is off, so the system location settings screen opens under request code
                    // 1315.
                    ToastUtils.showLong("系统检测到未开启GPS定位服务");
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, 1315);
                }
            }
        });
        CityHeadAdapter gridViewAdapter = new CityHeadAdapter(this);
        gridView.setAdapter(gridViewAdapter);
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            long currentTime = Calendar.getInstance().getTimeInMillis();
            // Same one-second gap as the list, using the shared lastClickTime.
            if (currentTime - lastClickTime > 1000L) {
                String cityCode = gridViewAdapter.getCode(position);
                String cityName = gridViewAdapter.getName(position);

                if (isCityAdded(cityName)) {
                    showToast("已经添加当前城市");
                    // Returns before lastClickTime is updated, so a duplicate tap does not start
                    // the one-second window.
                    return;
                }

                CityManageSQL city = new CityManageSQL();
                city.setIsLocation(false);
                city.setInfo("");
                city.setJson("");
                // Province is left empty because the grid adapter supplies only a code and a name.
                city.setProvince("");
                city.setCode(cityCode);
                city.setTemperature("0");
                city.setWeatherState("0");
                city.setName(cityName);
                city.save();

                EventBus.getDefault().post(new CityWeather(city, 2));
                WeatherActivity.start7(SearchListActivity.this, city.getName());
                App.finishAllActivities();
                finish();

                lastClickTime = currentTime;
            }
        });

        //显示右侧的字母列表
        lvLetter.bindListener(this, tvShowText);
        cityAdapter = new CityListAdapter(this);

        // The header is added before setAdapter, which older ListView versions require.
        lvList.addHeaderView(headView);
        //设置适配器
        lvList.setAdapter(cityAdapter);
        //设置listView的item点击事件监听
        lvList.setOnItemClickListener(this);

        // Placed after the header setup, because both branches can write to locationText.
        checkLocationPermission();

        // Loading and grouping run off the main thread. Only the adapter update is posted back
        // with runOnUiThread.
        new Thread(() -> {
            DBHelper dbHelper = new DBHelper();
            cityList = dbHelper.getAllCityData();
            sortedCities = sortCities(cityList);

            runOnUiThread(() -> {
                if (cityAdapter == null) return;
                cityAdapter.setCities(cityList);
            });
        }).start();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - lastClickTime > 1000L) {
            // Position 0 is the header row.
            if (position == 0) return;
            // Example: with 10 cities, position 10 passes and reads index 9, while position 11
            // returns.
            if (cityList.size() < position) return;

            // Subtracting 1 skips the header row.
            CityInfo city = cityList.get(position - 1);
            if (isCityAdded(city.getName())) {
                showToast("当前城市已添加");
            } else {
                CityManageSQL citySQL = new CityManageSQL();
                citySQL.setIsLocation(false);
                citySQL.setInfo("");
                citySQL.setJson("");
                citySQL.setProvince(city.getProvince());
                citySQL.setCode(city.getCode());
                citySQL.setTemperature("0");
                citySQL.setWeatherState("0");
                citySQL.setName(city.getName());
                citySQL.save();

                EventBus.getDefault().post(new CityWeather(citySQL, 2));
                WeatherActivity.start7(this, citySQL.getName());
                // Unlike the grid and header paths, only this activity is finished and
                // App.finishAllActivities is not called.
                finish();
            }
            // Updated on the duplicate path too, unlike grid taps.
            lastClickTime = currentTime;
        }
    }


    @Override
    public void fetchData() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Every request code, including 1 and 68, is handled the same way. Only the first result
        // is checked.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showSavedLocation();
        } else {
            locationText.setText("请打开定位权限");
        }
    }

    @OnClick({R.id.back, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_search:
                openActivity(SearchActivity.class);
                break;
        }
    }

    /**
     * The dialog and its callback are created once and reused on later calls.
     */
    public final void showLocationDialog() {
        if (locationDialog == null) {
            locationDialog = new LocationDialog(this, new LocationDialog.LocationCallback() {
                @Override
                public void onCityLocated(String city, TencentLocation location) {
                    // District and street are joined with a space here, unlike showSavedLocation.
                    locationText.setText(location.getDistrict() + " " + location.getStreet());
                    SearchListActivity.this.location = location;
                    locationReady = true;
                    if (mode == 1) {
                        // Only the first match is saved. With no match nothing is saved, but the
                        // fix stays stored for the header tap.
                        List<CityInfo> cityInfos = DBHelper.getObscureData(city);
                        if (cityInfos.size() > 0) {
                            CityInfo cityInfo = cityInfos.get(0);
                            CityManageSQL citySQL = new CityManageSQL();
                            citySQL.setIsLocation(true);
                            citySQL.setInfo("");
                            citySQL.setJson("");
                            citySQL.setProvince(cityInfo.getProvince());
                            citySQL.setCode(cityInfo.getCode());
                            citySQL.setTemperature("0");
                            citySQL.setWeatherState("0");
                            citySQL.setName(city);
                            citySQL.setDistrict(location.getDistrict());
                            citySQL.setStreet(location.getStreet());
                            citySQL.save();
                            openActivity(WeatherActivity.class);
                            App.finishAllActivities();
                        }
                    }
                }

                @Override
                public void onError(String error) {
                    locationText.setText(error);
                    locationReady = false;
                }
            });
        }
        locationDialog.show();
    }

    public void checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // The tip dialog comes first, and the system request with code 1 happens only on
            // confirm. Its result arrives in onRequestPermissionsResult.
            PermissionDialog.showPermissionTip(this, 1, new PermissionListener() {
                @Override
                public void onConfirm() {
                    ActivityCompat.requestPermissions(SearchListActivity.this, new String[]{
                            Manifest.permission.ACCESS_FINE_LOCATION
                    }, 1);
                }

                @Override
                public void onCancel() {
                    locationText.setText("请打开定位权限");
                }
            });
        } else {
            showSavedLocation();
        }

    }


    public void openActivity(Class<?> activityClass) {
        Intent intent = new Intent(this, activityClass);
        // Every launch uses request code 0.
        startActivityForResult(intent, 0);
    }


    /**
     * Example: solr values a, a, b, c, c give markers (a,0), (b,2), (c,3). Equal values that are
     * not adjacent get separate markers.
     */
    public final List<CityInfo> sortCities(List<CityInfo> cities) {
        List<CityInfo> sortedCities = new ArrayList<>();
        for (int i = 0; i < cities.size(); i++) {
            String solr = cities.get(i).getSolr();
            if (i == 0) {
                sortedCities.add(new CityInfo(solr, 0));
            } else if (!solr.equals(cities.get(i - 1).getSolr())) {
                sortedCities.add(new CityInfo(solr, i));
            }
        }
        return sortedCities;
    }

    @Override
    public void onLetterChanged(String s) {
        if (s != null) {
            // The location entry scrolls to the header at position 0.
            if (s.equals("定位")) {
                lvList.setSelection(0);
            } else {
                for (int i = 0; i < sortedCities.size(); i++) {
                    // Compares the upper-cased solr with s. The loop does not break, so if several
                    // markers match, the last one wins.
                    if (sortedCities.get(i).getSolr().toUpperCase().equals(s)) {
                        // Adding 1 accounts for the header. Example: marker (b,2) selects position
                        // 3.
                        lvList.setSelection(sortedCities.get(i).getIndex() + 1);
                    }
                }
            }
        }
    }
}
