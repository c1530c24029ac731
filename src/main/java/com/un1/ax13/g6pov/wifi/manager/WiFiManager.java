/*
 * Reads WiFi state through the platform WifiManager and ConnectivityManager, both fetched once
 * from the application context when an instance is built. getInstance keeps one shared instance
 * and rebuilds it whenever a caller's application context is a different object from the stored
 * one. getSSID combines two sources: the connectivity check decides whether WiFi is the active
 * connected network, and only then is the SSID from the connection info used.
 */
package com.un1.ax13.g6pov.wifi.manager;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.ArrayList;
import java.util.List;

/**
 * What the WiFi screens read from the system: the current connection, the scan results and the
 * DHCP data. Missing data comes back empty or null, never as an exception.
 */
public class WiFiManager {
    public static WiFiManager instance;
    public Context appContext;
    public WifiManager wifiManager;
    public ConnectivityManager connectivityManager;

    public WiFiManager(Context context) {
        // Only the application context is kept, so this object never holds the Activity or Service
        // that was passed in.
        appContext = context.getApplicationContext();
        wifiManager = (WifiManager) appContext.getSystemService(Context.WIFI_SERVICE);
        connectivityManager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static synchronized WiFiManager getInstance(Context context) {
        if (instance == null || instance.appContext != context.getApplicationContext()) {
            instance = new WiFiManager(context);
        }
        return instance;
    }

    public WifiInfo getConnectionInfo() {
        return wifiManager.getConnectionInfo();
    }

    /** The SSID without its quotes, or null when not connected to a WiFi network. */
    public String getSSID() {
        WifiInfo info = getConnectionInfo();
        // Any one of these gives null: WiFi not the active connected network, no connection info,
        // no SSID, or the platform's unknown-SSID placeholder.
        if (!isWifiConnected() || info == null || info.getSSID() == null || WifiManager.UNKNOWN_SSID.equals(info.getSSID())) {
            return null;
        }
        // Every double quote is removed, not only the enclosing pair, so a quoted name such as
        // "Home" comes back as Home.
        return info.getSSID().replace("\"", "");
    }

    public boolean isWifiConnected() {
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A connected mobile or other non-WiFi network gives false, as does having no active
        // network at all.
        return networkInfo != null && networkInfo.isConnected() && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public List<ScanResult> getScanResults() {
        try {
            List<ScanResult> results = wifiManager.getScanResults();
            // A null list and a SecurityException from the platform both become a new empty list,
            // so callers can iterate without a null check.
            return results == null ? new ArrayList<>() : results;
        } catch (SecurityException e) {
            return new ArrayList<>();
        }
    }

    public DhcpInfo getDhcpInfo() {
        return wifiManager.getDhcpInfo();
    }
}
