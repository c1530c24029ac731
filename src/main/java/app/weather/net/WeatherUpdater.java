/*
 * Downloads weather JSON for city codes over HTTP, parses it with Gson and writes the current
 * conditions into stored city rows through LitePal. fetchWeather handles one city on an OkHttp
 * background call and reports back on the activity's UI thread. refreshCities starts one fetch per
 * city and reduces their callbacks to a single one. baseUrl is shared by every request and is read
 * when each request starts.
 */
package app.weather.net;

import android.content.ContentValues;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.un1.ax13.g6pov.weather.db.CityManageSQL;
import com.un1.ax13.g6pov.weather.db.WeatherModel;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.litepal.LitePal;

public class WeatherUpdater {

    /**
     * Address the city code is appended to. Set it (or the system property "weather.baseUrl") to
     * point the app at another server, e.g. the local stand-in.
     */
    public static String baseUrl = System.getProperty("weather.baseUrl", "http://tqapi.mobile.360.cn//v4//");

    /**
     * Starts one request per city at once. The callback hears the outcome of the last city to
     * finish, once every city has been stored. An empty list never calls back.
     */
    public static void refreshCities(FragmentActivity activity, List<CityManageSQL> cities, WeatherCallback callback) {
        // Counts the cities still pending. Each success or error decrements it, and only the
        // completion that reaches zero is forwarded. With three cities the counts go 2, 1, 0. If
        // the first two fail and the third succeeds, callback gets onSuccess with the third city's
        // model.
        AtomicInteger left = new AtomicInteger(cities.size());
        WeatherCallback last = new WeatherCallback() {
            @Override
            public void onSuccess(Object weatherJson) {
                if (left.decrementAndGet() == 0) callback.onSuccess(weatherJson);
            }

            @Override
            public void onError(int errorCode) {
                if (left.decrementAndGet() == 0) callback.onError(errorCode);
            }
        };
        for (int i = 0; i < cities.size(); i++) {
            String code = cities.get(i).getCode();
            String name = cities.get(i).getName();
            fetchWeather(activity, code, name, true, last);
        }
    }

    public interface WeatherCallback<T> {
        void onSuccess(T weatherJson);

        void onError(int errorCode);
    }

    /**
     * When main is false the result is still stored in the database, but every callback is
     * skipped. refreshCities always passes true.
     */
    public static void fetchWeather(FragmentActivity activity, String code, String name, boolean main, WeatherCallback callback) {
        new Thread(() -> {
            // The code is appended as is: code 101010100 gives baseUrl followed by 101010100.json.
            String mUrl = baseUrl + code + ".json";

            OkHttpClient client = new OkHttpClient();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(mUrl);
            requestBuilder.get();
            // enqueue runs the call on OkHttp's own threads, so both handlers below run off the UI
            // thread. They hop back with runOnUiThread before calling back.
            client.newCall(requestBuilder.build()).enqueue(new Callback() {
                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                    // Every failure reaching here, network or non-2xx, is reported as 404 whatever
                    // its cause.
                    if (main)
                        activity.runOnUiThread(() -> callback.onError(404));
                }

                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                    // A non-2xx response (e.g. 404 for an unknown code) is reported like a network
                    // failure. An empty body ends with no callback at all.
                    if (!response.isSuccessful()) {
                        onFailure(call, new IOException("HTTP " + response.code()));
                        return;
                    }
                    String retData = response.body().string();
                    if (!TextUtils.isEmpty(retData)) {
                        WeatherModel weatherModel = new Gson().fromJson(retData, new TypeToken<WeatherModel>() {
                        }.getType());
                        if (weatherModel != null) {
                            // getRealtime().getWeather() supplies four of the columns. The aqi
                            // comes from the second entry of the daily weather list, so that list
                            // must hold at least two entries.
                            WeatherModel.RealtimeBean.WeatherBean weather = weatherModel.getRealtime().getWeather();
                            ContentValues values = new ContentValues();
                            values.put("json", new Gson().toJson(weatherModel));
                            values.put("temperature", weather.getTemperature());
                            values.put("weatherState", weather.getImg());
                            values.put("info", weather.getInfo());
                            values.put("api", weatherModel.getWeather().get(1).getAqi());
                            // Every stored row whose name equals the given name is updated, so the
                            // name, not the code, picks the rows.
                            LitePal.updateAll(CityManageSQL.class, values, "name = ?", name);
                            if (main)
                                activity.runOnUiThread(() -> callback.onSuccess(weatherModel));
                        } else {
                            // Parsing that yields no model reports error code 0, which keeps it
                            // apart from the 404 used for failures.
                            if (main)
                                activity.runOnUiThread(() -> callback.onError(0));
                        }
                    }
                }
            });
        }).start();
    }
}
