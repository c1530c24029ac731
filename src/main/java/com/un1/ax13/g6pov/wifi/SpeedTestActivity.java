/*
 * Measures latency and download throughput against one HTTP address on a background thread and
 * shows the numbers. The button first checks NetState. With no network it opens the base dialog;
 * otherwise fetchData calls startTest. startTest disables the button, runs three zero-byte
 * requests and one large request through download, then posts finishTest back to the UI thread.
 * Any I/O or runtime failure ends in finishTest with the no_net_text string and "--".
 */
package com.un1.ax13.g6pov.wifi;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.un1.ax13.g6pov.R;
import com.un1.ax13.g6pov.base.BaseActivity;
import com.un1.ax13.g6pov.wifi.manager.WiFiManager;

import app.weather.ui2.NetState;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

/**
 * WiFi speed test (测速): shows the network name from the "name" extra, then measures the latency
 * (average time of three empty requests) and the download speed (bytes of one download within
 * MAX_MILLIS) against the test address stored under URL_KEY. Without a network the base's
 * no-network dialog offers a retry.
 */
public class SpeedTestActivity extends BaseActivity {
    public static final String URL_KEY = "speedTestUrl";
    public static final String DEFAULT_URL = "http://127.0.0.1:8090/download";
    /**
     * Asked of the server through the bytes query parameter: 20 × 1024 × 1024 = 20971520 bytes.
     * The read stops earlier once MAX_MILLIS has passed.
     */
    public static final long DOWNLOAD_BYTES = 20L * 1024 * 1024;
    public static final long MAX_MILLIS = 5000;
    public TextView tvName, tvState, tvDelay, tvSpeed;
    public Button btnStart;

    @Override
    public int getLayout() {
        return R.layout.activity_speed_test;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvName = findViewById(R.id.tv_name);
        tvState = findViewById(R.id.tv_state);
        tvDelay = findViewById(R.id.tv_delay);
        tvSpeed = findViewById(R.id.tv_speed);
        btnStart = findViewById(R.id.btn_start);
        String name = getIntent().getStringExtra("name");
        // Falls back to the SSID from WiFiManager when the intent has no "name" extra.
        tvName.setText(name != null ? name : String.valueOf(WiFiManager.getInstance(this).getSSID()));
        btnStart.setOnClickListener(v -> {
            if (NetState.getNetState(this) == NetState.NONE) {
                NetUtilDialog();
            } else {
                fetchData();
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }

    @Override
    public void fetchData() {
        startTest();
    }

    public final void startTest() {
        // The button stays disabled until finishTest, so a second test cannot start while one
        // runs.
        btnStart.setEnabled(false);
        btnStart.setText("正在测速…");
        tvState.setText("正在测试延迟");
        tvDelay.setText("--");
        tvSpeed.setText("--");
        // Read once per test, so a changed preference applies to the next run.
        String url = PreferenceUtil.getString(URL_KEY, DEFAULT_URL);
        new Thread(() -> {
            try {
                long total = 0;
                // Each sample is a full request with bytes=0, including connect and headers,
                // truncated to whole milliseconds before summing. For example, 31, 28 and 35 ms
                // give 94 / 3 = 31 ms.
                for (int i = 0; i < 3; i++) {
                    long start = System.nanoTime();
                    download(url + "?bytes=0", 0);
                    total += (System.nanoTime() - start) / 1000000;
                }
                long delay = total / 3;
                runOnUiThread(() -> {
                    tvDelay.setText(delay + " ms");
                    tvState.setText("正在测试下载速度");
                });
                long start = System.nanoTime();
                long bytes = download(url + "?bytes=" + DOWNLOAD_BYTES, MAX_MILLIS);
                // At least 1 ns, so the division never uses zero.
                double seconds = Math.max(System.nanoTime() - start, 1) / 1e9;
                // Converts bytes to megabits per second. For example, 12,500,000 bytes in 2 s
                // gives 100,000,000 / 2 / 1e6 = 50.00 Mbps.
                String speed = String.format(Locale.US, "%.2f Mbps", bytes * 8 / seconds / 1e6);
                runOnUiThread(() -> finishTest("测速完成", speed));
            } catch (IOException | RuntimeException e) {
                runOnUiThread(() -> finishTest(getString(R.string.no_net_text), "--"));
            }
        }).start();
    }

    /** Reads the response body, for at most maxMillis when that is above 0; returns its size. */
    public static long download(String address, long maxMillis) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        connection.setUseCaches(false);
        // The deadline is only checked when maxMillis is above 0, so a limit of 0 reads the whole
        // body.
        long deadline = System.nanoTime() + maxMillis * 1000000;
        long count = 0;
        try (InputStream in = connection.getInputStream()) {
            // Reads in 64 KiB chunks and checks the deadline after each one, so the count can run
            // up to one chunk past the deadline. A read blocked longer than 5 s throws instead.
            byte[] buffer = new byte[64 * 1024];
            for (int read; (read = in.read(buffer)) != -1; ) {
                count += read;
                if (maxMillis > 0 && System.nanoTime() > deadline) break;
            }
        } finally {
            // Runs even after an exception, so the connection is closed before the error reaches
            // startTest.
            connection.disconnect();
        }
        return count;
    }

    /**
     * Always called through runOnUiThread, and re-enables the button for another run.
     */
    public final void finishTest(String state, String speed) {
        tvState.setText(state);
        tvSpeed.setText(speed);
        btnStart.setEnabled(true);
        btnStart.setText("重新测速");
    }
}
