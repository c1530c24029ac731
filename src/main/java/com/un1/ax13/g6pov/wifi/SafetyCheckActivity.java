/*
 * Runs a fixed sequence of six Wi-Fi checks on a background thread and shows each result as it
 * finishes. startChecks gathers the connection info, scan results, DHCP data and ARP table once.
 * For each check it then starts the row spinner, computes SAFE, RISK or UNKNOWN from that
 * snapshot, and stores it in results. After stepMillis it stops the spinner and shows the row.
 * showSummary runs last and folds results into three grouped icons and a risk count.
 */
package com.un1.ax13.g6pov.wifi;

import android.net.DhcpInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.un1.ax13.g6pov.R;
import com.un1.ax13.g6pov.base.BaseActivity;
import com.un1.ax13.g6pov.wifi.manager.WiFiManager;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * WiFi safety check (网络安全): runs six checks one after another on what the device reports
 * (encryption, eavesdropping, phishing, DNS, ARP, SSL), shows each row's result, the three summary
 * items and the overall result. A check without its input ends as unknown.
 */
public class SafetyCheckActivity extends BaseActivity {
    /**
     * Result codes stored in results and read by icon, combine and showRow.
     */
    public static final int SAFE = 0, RISK = 1, UNKNOWN = 2;
    /**
     * The SSL target is read from preferences as host or host:port, falling back to
     * DEFAULT_SSL_HOST.
     */
    public static final String SSL_HOST_KEY = "sslCheckHost";
    public static final String DEFAULT_SSL_HOST = "www.baidu.com:443";
    /** Where the ARP table is read; the pause between checks lets each row's spinner show. */
    public static String arpPath = "/proc/net/arp";
    public static long stepMillis = 500;

    public TextView tv_safe_connect_state, tv_connect_number, tv_safe_secret, tv_safe_monitor, tv_safe_fishing,
            tv_safe_ssl, tv_safe_arp, tv_safe_dns, tv_top_result;
    public ImageView iv_number_refresh, iv_safe_scan, iv_secret_refresh, iv_monitor_refresh, iv_fishing_refresh,
            iv_safe_secret, iv_safe_monitor, iv_safe_fishing, iv_dns_refresh, iv_arp_refresh, iv_ssl_refresh,
            iv_pay_refresh, iv_fish_top_refresh, iv_person_refresh, iv_safe_dns, iv_safe_arp, iv_safe_ssl,
            iv_top_result, iv_pay_oval, iv_fish_oval, iv_person_oval, iv_ad_close;
    public LinearLayout ll_safe_fishing, ll_safe_monitor, ll_secret_item, ll_safe_ssl, ll_safe_arp, ll_dns_item;
    public FrameLayout container;
    /**
     * Indexed in spinner order: 0 encryption, 1 eavesdropping, 2 phishing, 3 DNS, 4 ARP, 5 SSL.
     * Written on the worker thread and read by showSummary after the last row.
     */
    public int[] results = {UNKNOWN, UNKNOWN, UNKNOWN, UNKNOWN, UNKNOWN, UNKNOWN};

    @Override
    public int getLayout() {
        return R.layout.activity_safety_check;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Ads are a stand-in: the banner stays hidden.
        container.setVisibility(View.GONE);
        // Prefers the SSID from WiFiManager and falls back to the "name" extra. When both are null
        // the header says not connected, but the checks still start.
        String ssid = WiFiManager.getInstance(this).getSSID();
        if (ssid == null) ssid = getIntent().getStringExtra("name");
        tv_safe_connect_state.setText(ssid != null ? "已连接：" + ssid : "未连接WiFi");
        startChecks();
    }

    @Override
    public void fetchData() {

    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    public final void startChecks() {
        // This order fixes which check runs at each index, and must match the icons and texts
        // arrays in showRow.
        final ImageView[] spinners = {iv_secret_refresh, iv_monitor_refresh, iv_fishing_refresh, iv_dns_refresh, iv_arp_refresh, iv_ssl_refresh};
        // These five spin through the run. The device count stops once the ARP table is read; the
        // other four stop in showSummary.
        for (ImageView view : new ImageView[]{iv_safe_scan, iv_number_refresh, iv_pay_refresh, iv_fish_top_refresh, iv_person_refresh}) {
            spin(view);
        }
        // Read on the UI thread before the worker starts.
        final String sslHost = PreferenceUtil.getString(SSL_HOST_KEY, DEFAULT_SSL_HOST);
        new Thread(() -> {
            WiFiManager wifi = WiFiManager.getInstance(this);
            WifiInfo info = wifi.getConnectionInfo();
            List<ScanResult> scans = wifi.getScanResults();
            DhcpInfo dhcp = wifi.getDhcpInfo();
            // Every input is read once up front, so all six checks see the same snapshot even
            // though they run seconds apart.
            List<String[]> arp = readArp();
            runOnUiThread(() -> {
                // A null table, meaning the file could not be read, shows the unknown-count text.
                // Otherwise the count is the number of complete ARP entries.
                tv_connect_number.setText(arp == null ? "设备数未知" : arp.size() + "台设备");
                stop(iv_number_refresh);
            });
            // A null match makes checks 0, 1 and 2 UNKNOWN.
            ScanResult current = findCurrent(info, scans);
            for (int i = 0; i < spinners.length; i++) {
                final int index = i;
                runOnUiThread(() -> spin(spinners[index]));
                int result;
                switch (i) {
                    // Encryption needs level 3, while eavesdropping also accepts level 2. For
                    // example, "[WPA-PSK-TKIP][ESS]" gives level 2, so row 0 is RISK and row 1
                    // SAFE.
                    case 0: result = current == null ? UNKNOWN : security(current.capabilities) >= 3 ? SAFE : RISK; break;
                    case 1: result = current == null ? UNKNOWN : security(current.capabilities) >= 2 ? SAFE : RISK; break;
                    case 2: result = checkPhishing(current, scans); break;
                    case 3: result = checkDns(dhcp); break;
                    case 4: result = checkArp(dhcp, arp); break;
                    default: result = checkSsl(sslHost); break;
                }
                // Stored before the pause, so showSummary, posted after the loop, sees every
                // result.
                results[i] = result;
                // The sleep comes after the check itself, so each row spins at least stepMillis.
                // An interrupt only cuts that pause short.
                try {
                    Thread.sleep(stepMillis);
                } catch (InterruptedException ignored) {
                }
                runOnUiThread(() -> {
                    stop(spinners[index]);
                    showRow(index, result);
                });
            }
            runOnUiThread(this::showSummary);
        }).start();
    }

    public final void showRow(int index, int result) {
        // Same order as the spinners in startChecks, so index picks the matching icon and text.
        ImageView[] icons = {iv_safe_secret, iv_safe_monitor, iv_safe_fishing, iv_safe_dns, iv_safe_arp, iv_safe_ssl};
        TextView[] texts = {tv_safe_secret, tv_safe_monitor, tv_safe_fishing, tv_safe_dns, tv_safe_arp, tv_safe_ssl};
        icons[index].setImageResource(icon(result));
        texts[index].setText(result == SAFE ? "安全" : result == RISK ? "有风险" : "未知");
    }

    public final void showSummary() {
        for (ImageView view : new ImageView[]{iv_safe_scan, iv_pay_refresh, iv_fish_top_refresh, iv_person_refresh}) {
            stop(view);
        }
        // The summary icons group the rows: DNS with SSL, phishing alone, and encryption with
        // eavesdropping and ARP. For example, DNS UNKNOWN and SSL SAFE combine to SAFE.
        iv_pay_oval.setImageResource(icon(combine(results[3], results[5])));
        iv_fish_oval.setImageResource(icon(results[2]));
        iv_person_oval.setImageResource(icon(combine(results[0], results[1], results[4])));
        // Only RISK rows are counted, so a run where every row is UNKNOWN still shows the no-risk
        // icon and text.
        int risks = 0;
        for (int result : results) {
            if (result == RISK) risks++;
        }
        iv_top_result.setVisibility(View.VISIBLE);
        iv_top_result.setImageResource(risks > 0 ? R.drawable.tools_safe_risk : R.drawable.tools_safe_ok);
        tv_top_result.setText(risks > 0 ? "发现" + risks + "项风险" : "未发现风险");
    }

    public static int icon(int result) {
        return result == SAFE ? R.drawable.tools_safe_ok : result == RISK ? R.drawable.tools_safe_risk : R.drawable.tools_safe_unknown;
    }

    /** Risk if any part is a risk, unknown if all are unknown, else safe. */
    public static int combine(int... parts) {
        // Stops at the first RISK. For example, (SAFE, UNKNOWN) gives SAFE, (UNKNOWN, UNKNOWN)
        // gives UNKNOWN, and no parts at all gives UNKNOWN.
        boolean known = false;
        for (int part : parts) {
            if (part == RISK) return RISK;
            known |= part == SAFE;
        }
        return known ? SAFE : UNKNOWN;
    }

    public final void spin(View view) {
        // Rotates about the view's own centre once every 800 ms and repeats until stop clears it.
        RotateAnimation animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(800);
        animation.setRepeatCount(Animation.INFINITE);
        view.setVisibility(View.VISIBLE);
        view.startAnimation(animation);
    }

    public final void stop(View view) {
        view.clearAnimation();
        // INVISIBLE rather than GONE keeps the spinner's space, so the row does not shift.
        view.setVisibility(View.INVISIBLE);
    }

    /** 0 open, 1 WEP, 2 WPA, 3 WPA2/WPA3, read from ScanResult.capabilities. */
    public static int security(String capabilities) {
        if (capabilities == null) return 0;
        // Tested from strongest down, because WPA2 text also contains "WPA". For example,
        // "[WPA2-PSK-CCMP][RSN-PSK-CCMP][ESS]" gives 3, "[WEP][ESS]" gives 1 and "[ESS]" gives 0.
        if (capabilities.contains("RSN") || capabilities.contains("WPA2") || capabilities.contains("WPA3") || capabilities.contains("SAE")) return 3;
        if (capabilities.contains("WPA")) return 2;
        return capabilities.contains("WEP") ? 1 : 0;
    }

    public static ScanResult findCurrent(WifiInfo info, List<ScanResult> scans) {
        if (info == null) return null;
        // WifiInfo may wrap the SSID in quotes, so they are stripped before comparing with
        // ScanResult.SSID.
        String ssid = info.getSSID() == null ? null : info.getSSID().replace("\"", "");
        // BSSID matches are tried across all scans before any SSID match. A name seen on several
        // access points therefore resolves to the connected one when its BSSID is listed.
        for (ScanResult scan : scans) {
            if (scan.BSSID != null && scan.BSSID.equalsIgnoreCase(info.getBSSID())) return scan;
        }
        for (ScanResult scan : scans) {
            if (scan.SSID != null && scan.SSID.equals(ssid)) return scan;
        }
        return null;
    }

    /** The same network name seen with another security setting points to a fake access point. */
    public static int checkPhishing(ScanResult current, List<ScanResult> scans) {
        if (current == null) return UNKNOWN;
        for (ScanResult scan : scans) {
            // The current network's own entry has the same security level, so only a differing
            // entry triggers. For example, the same SSID listed at level 3 and at level 0 gives
            // RISK.
            if (current.SSID.equals(scan.SSID) && security(scan.capabilities) != security(current.capabilities)) return RISK;
        }
        return SAFE;
    }

    /** The DNS server handed out should be the gateway or another address of the local network. */
    public static int checkDns(DhcpInfo dhcp) {
        if (dhcp == null || dhcp.dns1 == 0) return UNKNOWN;
        int first = dhcp.dns1 & 0xFF, second = (dhcp.dns1 >> 8) & 0xFF;
        // Tests the 10/8, 172.16/12 and 192.168/16 ranges. Any other DNS address is RISK unless it
        // equals the gateway.
        boolean local = first == 10 || (first == 172 && second >= 16 && second <= 31) || (first == 192 && second == 168);
        return dhcp.dns1 == dhcp.gateway || local ? SAFE : RISK;
    }

    /** ARP spoofing shows as the gateway's MAC address answering for another IP as well. */
    public static int checkArp(DhcpInfo dhcp, List<String[]> arp) {
        if (dhcp == null || dhcp.gateway == 0 || arp == null) return UNKNOWN;
        // Rebuilds dotted text from the lowest byte up, to match the IP column of the ARP table.
        String gateway = (dhcp.gateway & 0xFF) + "." + ((dhcp.gateway >> 8) & 0xFF) + "." + ((dhcp.gateway >> 16) & 0xFF) + "." + ((dhcp.gateway >> 24) & 0xFF);
        String mac = null;
        for (String[] entry : arp) {
            // If the gateway appears more than once, the last matching row wins.
            if (entry[0].equals(gateway)) mac = entry[1];
        }
        if (mac == null) return UNKNOWN;
        for (String[] entry : arp) {
            // RISK when any other IP shares the gateway's MAC, compared with case ignored.
            if (!entry[0].equals(gateway) && entry[1].equalsIgnoreCase(mac)) return RISK;
        }
        return SAFE;
    }

    /** A TLS handshake with a certificate valid for the host is safe; a failed handshake is a risk. */
    public static int checkSsl(String hostAndPort) {
        int colon = hostAndPort.lastIndexOf(':');
        String host = colon < 0 ? hostAndPort : hostAndPort.substring(0, colon);
        int port = colon < 0 ? 443 : Integer.parseInt(hostAndPort.substring(colon + 1));
        try (SSLSocket socket = (SSLSocket) SSLSocketFactory.getDefault().createSocket()) {
            // Connect and read timeouts of 3 s each bound how long the SSL row can spin beyond
            // stepMillis.
            socket.connect(new InetSocketAddress(host, port), 3000);
            socket.setSoTimeout(3000);
            try {
                // An SSLException, such as a rejected certificate, means RISK. A handshake that
                // passes is SAFE only if the certificate also matches the host name.
                socket.startHandshake();
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(host, socket.getSession()) ? SAFE : RISK;
            } catch (SSLException e) {
                return RISK;
            }
        } catch (IOException | RuntimeException e) {
            return UNKNOWN;
        }
    }

    /** [ip, mac] of each complete entry of the ARP table, or null when it cannot be read. */
    public static List<String[]> readArp() {
        List<String[]> entries = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new FileReader(arpPath))) {
            // Skips the header line.
            reader.readLine();
            for (String line; (line = reader.readLine()) != null; ) {
                // Columns are IP, HW type, flags, MAC and so on. Flags 0x0 marks an incomplete
                // entry and an all-zero MAC an unresolved one; both are skipped.
                String[] parts = line.trim().split("\\s+");
                if (parts.length >= 4 && !"0x0".equals(parts[2]) && !"00:00:00:00:00:00".equals(parts[3])) {
                    entries.add(new String[]{parts[0], parts[3]});
                }
            }
            return entries;
        } catch (IOException e) {
            // null rather than an empty list, so the device count and the ARP check both turn
            // unknown.
            return null;
        }
    }
}
