/*
 * Exercises the calculator, picture cut, WiFi speed test and WiFi safety check through Home, each
 * against inputs the test controls. Network state and scan results are set on the WiFi and
 * connectivity shadows. A local DownloadServer and raw ServerSockets serve as the remote hosts,
 * and their addresses reach the screens through PreferenceUtil keys. SafetyCheckActivity reads two
 * static fields, the ARP table path and the pause between steps; tests overwrite them and tearDown
 * restores them.
 */
package com.un1.ax13.g6pov.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.un1.ax13.g6pov.CalculatorActivity;
import com.un1.ax13.g6pov.HomeActivity;
import com.un1.ax13.g6pov.R;
import com.un1.ax13.g6pov.application.App;
import com.un1.ax13.g6pov.base.BaseActivity;
import com.un1.ax13.g6pov.cutpic.CutPicActivity;
import com.un1.ax13.g6pov.wifi.SafetyCheckActivity;
import com.un1.ax13.g6pov.wifi.SpeedTestActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Arrays;

import speedtest.DownloadServer;

/** Calculator, picture grid cut, WiFi speed test and WiFi safety check, each opened from Home. */
@RunWith(RobolectricTestRunner.class)
public class UtilityToolsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final WifiManager wifiManager = app.getSystemService(WifiManager.class);

    @After
    public void tearDown() {
        // These statics outlive a test, so without this reset later tests would read the temporary
        // ARP file and run with no pause between steps.
        SafetyCheckActivity.arpPath = "/proc/net/arp";
        SafetyCheckActivity.stepMillis = 500;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void press(CalculatorActivity calculator, String keys) {
        // Keys are separated by single spaces and found by their exact label under the keypad, so
        // "1 2 . 5" taps four keys.
        for (String key : keys.split(" ")) {
            Tools.tap(Tools.withText(calculator.findViewById(R.id.ll_keypad), key));
        }
    }

    /** Formula and result as the history row at position shows them. */
    private static String row(CalculatorActivity calculator, int position) {
        // A short idle lets the history list bind the latest row before it is read. The result is
        // appended only when its view is visible, so an unfinished row reads as the formula alone.
        Tools.idleFor(20);
        View item = calculator.rvHistory.findViewHolderForAdapterPosition(position).itemView;
        TextView result = item.findViewById(R.id.result);
        return ((TextView) item.findViewById(R.id.input)).getText() + (result.getVisibility() == View.VISIBLE ? " = " + result.getText() : "");
    }

    @Test
    public void calculatorEvaluatesKeypadInputAndListsTheHistory() {
        CalculatorActivity calculator = Tools.openFromHome(R.id.jsq, CalculatorActivity.class).get();

        // The repeated + is not added and ⌫ removes the 7, leaving 12.5+3×4- with no result yet.
        press(calculator, "1 2 . 5 + + 3 × 4 - 7 ⌫");
        assertEquals("12.5+3×4-", row(calculator, 0));
        // 50% counts as 0.5, so 12.5 + 12 - 0.5 = 24, and the result lands in the same row.
        press(calculator, "5 0 % =");
        assertEquals("12.5+3×4-50% = 24", row(calculator, 0));

        // An operator right after = continues from the result in a new row, 24÷3 = 8, while the
        // first row keeps its content.
        press(calculator, "÷ 3 =");
        assertEquals("12.5+3×4-50% = 24", row(calculator, 0));
        assertEquals("24÷3 = 8", row(calculator, 1));
        // C clears the 9 and the second point is ignored, so 1.5 is entered and evaluates to
        // itself in row 2.
        press(calculator, "9 C 1 . . 5 =");
        assertEquals("1.5 = 1.5", row(calculator, 2));
    }

    @Test
    public void calculatorHandlesDivisionByZeroAndADanglingOperator() {
        CalculatorActivity calculator = Tools.openFromHome(R.id.jsq, CalculatorActivity.class).get();
        // Division by zero shows 错误, error, as the result.
        press(calculator, "7 ÷ 0 =");
        assertEquals("7÷0 = 错误", row(calculator, 0));
        // After the error, the leading + does not start the new row, and the trailing × is dropped
        // from evaluation, so 5× gives 5.
        press(calculator, "+ 5 × =");
        assertEquals("5× = 5", row(calculator, 1));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pictureCutSavesThePickedPictureAsRoundedGridTiles() throws Exception {
        // The NATIVE graphics mode makes bitmaps hold real pixels, which the colour asserts read
        // back.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // 400x300: red on the left half, blue on the right
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(Color.RED);
        Paint blue = new Paint();
        blue.setColor(Color.BLUE);
        canvas.drawRect(200, 0, 400, 300, blue);
        // The photo is written as PNG to the cache so a file URI can be handed back as the picked
        // content.
        File file = new File(app.getCacheDir(), "photo.png");
        try (OutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        HomeActivity home = Tools.home();
        Tools.tap(home.findViewById(R.id.pic_cut));
        // pic_cut asks for content with ACTION_GET_CONTENT. The shadow returns the file's URI as
        // the result, and Home then starts CutPicActivity.
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Cleared here as tap does, because the result is delivered without going through tap.
        BaseActivity.lastClickTime = 0;
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        CutPicActivity cut = Tools.started(home, CutPicActivity.class).get();

        Tools.idleFor(20);
        RecyclerView styles = cut.findViewById(R.id.rv_style);
        // The style list is scrolled and idled so the item labelled 圆角四格 is bound and can be
        // found; the tap goes to the label's parent.
        styles.scrollToPosition(9);
        Tools.idleFor(20);
        Tools.tap((View) Tools.withText(styles, "圆角四格").getParent());
        // Colour option 2 is chosen; the corner pixel (1, 1) of a saved tile is then expected to
        // be grey 0x999999.
        Tools.tap(((RecyclerView) cut.findViewById(R.id.rv_color)).findViewHolderForAdapterPosition(2).itemView);
        // 2x2 tiles of 150 px with a 5 px gap
        Bitmap preview = ((BitmapDrawable) ((ImageView) cut.findViewById(R.id.iv_preview)).getDrawable()).getBitmap();
        // 305 = 2 × 150 + 5.
        assertEquals(305, preview.getWidth());
        assertEquals(305, preview.getHeight());

        Tools.tap(cut.findViewById(R.id.tv_save));
        // Only files named cut_ in the app's storage path are counted. Sorting by name fixes their
        // order, and each of the four must also reach the media scanner.
        File[] saved = new File(App.getInstance().getStoragePath()).listFiles((dir, name) -> name.startsWith("cut_"));
        Arrays.sort(saved);
        assertEquals(4, saved.length);
        assertEquals(4, ShadowMediaScannerConnection.getSavedPaths().size());
        byte[] firstBytes = Files.readAllBytes(saved[0].toPath()), secondBytes = Files.readAllBytes(saved[1].toPath());
        Bitmap first = BitmapFactory.decodeByteArray(firstBytes, 0, firstBytes.length);
        Bitmap second = BitmapFactory.decodeByteArray(secondBytes, 0, secondBytes.length);
        // A tile is 150 px wide. Its rounded corner shows grey, the first tile's centre is red
        // from the photo's left half and the second's is blue from the right.
        assertEquals(150, first.getWidth());
        assertColor(0xFF999999, first.getPixel(1, 1));
        assertColor(Color.RED, first.getPixel(75, 75));
        assertColor(Color.BLUE, second.getPixel(75, 75));
    }

    private static void assertColor(int expected, int actual) {
        // Compares the blue, green and red bytes (shifts 0, 8 and 16) and skips alpha. Each must
        // differ by less than 16, so 0xFF9A9A98 passes for 0xFF999999; the message gives the
        // actual colour in hex.
        for (int shift = 0; shift < 24; shift += 8) {
            assertTrue(Integer.toHexString(actual), Math.abs(((expected >> shift) & 0xFF) - ((actual >> shift) & 0xFF)) < 16);
        }
    }

    private void connectWifi(String ssid, String bssid) {
        // The SSID is set in double quotes, the form WifiManager reports, and the screen is
        // expected to show it without them. The connectivity shadow also reports an active,
        // connected WiFi network.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("\"" + ssid + "\"");
        shadowOf(info).setBSSID(bssid);
        shadowOf(wifiManager).setConnectionInfo(info);
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void speedTestMeasuresLatencyAndDownloadFromTheSetAddress() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        connectWifi("HomeWiFi", "11:22:33:44:55:66");
        // Port 0 takes a free port; the server's URL is stored under URL_KEY, where the speed test
        // reads its address.
        DownloadServer server = new DownloadServer(0).start();
        PreferenceUtil.put(SpeedTestActivity.URL_KEY, server.getUrl());
        SpeedTestActivity activity = Tools.openFromHome(R.id.cesu, SpeedTestActivity.class).get();
        assertEquals("HomeWiFi", text(activity, R.id.tv_name));

        Tools.tap(activity.btnStart);
        // The start button is waited on until it is enabled again, which marks the end of the run;
        // the server is stopped only after that.
        Tools.waitUntil(() -> activity.btnStart.isEnabled());
        server.stop();
        assertEquals("测速完成", text(activity, R.id.tv_state));
        // Delay is whole milliseconds, speed has two decimals and must be above zero, and the
        // button turns to 重新测速 for another run.
        assertTrue(text(activity, R.id.tv_delay).matches("\\d+ ms"));
        assertTrue(text(activity, R.id.tv_speed).matches("\\d+\\.\\d\\d Mbps"));
        assertTrue(Double.parseDouble(text(activity, R.id.tv_speed).split(" ")[0]) > 0);
        assertEquals("重新测速", activity.btnStart.getText().toString());
    }

    @Test
    public void speedTestWithoutANetworkShowsTheNoNetworkDialogAndRetries() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // With no active network, tapping start must open a dialog carrying no_net_text instead of
        // measuring.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        DownloadServer server = new DownloadServer(0).start();
        PreferenceUtil.put(SpeedTestActivity.URL_KEY, server.getUrl());
        SpeedTestActivity activity = Tools.openFromHome(R.id.cesu, SpeedTestActivity.class).get();
        Tools.tap(activity.btnStart);
        View decor = activity.getWindow().getDecorView();
        assertTrue(Tools.withText(decor, app.getString(R.string.no_net_text)) != null);

        // Connecting first and then confirming with tv_enter in the dialog runs the test to
        // completion.
        connectWifi("HomeWiFi", "11:22:33:44:55:66");
        Tools.tap(decor.findViewById(R.id.tv_enter));
        Tools.waitUntil(() -> activity.btnStart.isEnabled());
        server.stop();
        assertEquals("测速完成", text(activity, R.id.tv_state));
    }

    @Test
    public void speedTestWithAnUnreachableServerShowsTheFailure() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The server is never started and is stopped at once, so nothing listens at its URL. The
        // run ends with no_net_text as state and -- as speed.
        DownloadServer server = new DownloadServer(0);
        server.stop();
        PreferenceUtil.put(SpeedTestActivity.URL_KEY, server.getUrl());
        SpeedTestActivity activity = Tools.openFromHome(R.id.cesu, SpeedTestActivity.class).get();
        Tools.tap(activity.btnStart);
        Tools.waitUntil(() -> activity.btnStart.isEnabled());
        assertEquals(app.getString(R.string.no_net_text), text(activity, R.id.tv_state));
        assertEquals("--", text(activity, R.id.tv_speed));
    }

    @Test
    public void safetyCheckRunsEveryCheckOnWhatTheDeviceReports() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // stepMillis 0 removes the pause between checks.
        SafetyCheckActivity.stepMillis = 0;
        connectWifi("Cafe", "11:22:33:44:55:66");
        // the same name is also offered without a password: a phishing twin
        shadowOf(wifiManager).setScanResults(Arrays.asList(
                ShadowScanResult.newInstance("Cafe", "11:22:33:44:55:66", "[WPA2-PSK-CCMP][ESS]", -50, 2412),
                ShadowScanResult.newInstance("Cafe", "66:55:44:33:22:11", "[ESS]", -40, 2437)));
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.gateway = 1 << 24 | 1 << 16 | 168 << 8 | 192;
        dhcp.dns1 = dhcp.gateway;
        shadowOf(wifiManager).setDhcpInfo(dhcp);
        // a second address answers with the gateway's MAC: ARP spoofing
        File arp = File.createTempFile("arp", null);
        Files.write(arp.toPath(), ("IP address       HW type     Flags       HW address            Mask     Device\n"
                + "192.168.1.1      0x1         0x2         aa:bb:cc:dd:ee:01     *        wlan0\n"
                + "192.168.1.23     0x1         0x2         aa:bb:cc:dd:ee:01     *        wlan0\n"
                + "192.168.1.40     0x1         0x2         aa:bb:cc:dd:ee:40     *        wlan0\n").getBytes());
        // Of the three entries, .1 and .23 share the MAC aa:bb:cc:dd:ee:01, which the ARP row must
        // report as a risk.
        SafetyCheckActivity.arpPath = arp.getPath();
        // a server that answers TLS with plain text, as an interception would
        ServerSocket plain = new ServerSocket(0);
        // Accepts one connection and answers with a plain HTTP line, so a TLS handshake to this
        // port cannot succeed.
        new Thread(() -> {
            try (Socket socket = plain.accept()) {
                socket.getOutputStream().write("HTTP/1.1 400 Bad Request\r\n\r\n".getBytes());
            } catch (Exception ignored) {
            }
        }).start();
        // The check reads host and port from SSL_HOST_KEY.
        PreferenceUtil.put(SafetyCheckActivity.SSL_HOST_KEY, "127.0.0.1:" + plain.getLocalPort());

        SafetyCheckActivity activity = Tools.openFromHome(R.id.safe, SafetyCheckActivity.class).get();
        // The top result icon appears once every check has finished; the socket is closed only
        // after that.
        Tools.waitUntil(() -> activity.iv_top_result.getVisibility() == View.VISIBLE);
        plain.close();
        assertEquals("已连接：Cafe", text(activity, R.id.tv_safe_connect_state));
        // Three ARP entries give 3台设备, three devices. The secret, monitor and DNS rows are safe.
        // The open twin, the shared MAC and the plain-text answer are the three risks counted in
        // 发现3项风险, and the progress container is hidden.
        assertEquals("3台设备", text(activity, R.id.tv_connect_number));
        assertEquals("安全", text(activity, R.id.tv_safe_secret));
        assertEquals("安全", text(activity, R.id.tv_safe_monitor));
        assertEquals("有风险", text(activity, R.id.tv_safe_fishing));
        assertEquals("安全", text(activity, R.id.tv_safe_dns));
        assertEquals("有风险", text(activity, R.id.tv_safe_arp));
        assertEquals("有风险", text(activity, R.id.tv_safe_ssl));
        assertEquals("发现3项风险", text(activity, R.id.tv_top_result));
        assertEquals(View.GONE, activity.container.getVisibility());
    }

    @Test
    public void safetyCheckWithoutItsInputsShowsUnknownRows() throws Exception {
        SafetyCheckActivity.stepMillis = 0;
        // The ARP path has no file behind it and the SSL port was closed right after binding, so
        // neither check gets an answer.
        SafetyCheckActivity.arpPath = new File(app.getCacheDir(), "missing").getPath();
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        PreferenceUtil.put(SafetyCheckActivity.SSL_HOST_KEY, "127.0.0.1:" + closed.getLocalPort());
        // the system's permission answer opens the screen without the "name" extra
        HomeActivity home = Tools.home();
        // Request code 103 with both location permissions granted makes Home start the safety
        // check itself.
        home.onRequestPermissionsResult(103, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        SafetyCheckActivity activity = Tools.started(home, SafetyCheckActivity.class).get();
        Tools.waitUntil(() -> activity.iv_top_result.getVisibility() == View.VISIBLE);
        // Every check reads 未知, unknown. Device count is unknown too, and unknown rows add no
        // risk, so the summary is 未发现风险, no risks found.
        for (int id : new int[]{R.id.tv_safe_secret, R.id.tv_safe_monitor, R.id.tv_safe_fishing, R.id.tv_safe_dns, R.id.tv_safe_arp, R.id.tv_safe_ssl}) {
            assertEquals("未知", text(activity, id));
        }
        assertEquals("设备数未知", text(activity, R.id.tv_connect_number));
        assertEquals("未发现风险", text(activity, R.id.tv_top_result));
    }
}
