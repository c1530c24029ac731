// Stand-in for the Tencent location SDK's TencentLocationManager (com.tencent.map.geolocation): takes
// the newest last known fix of the device's LocationManager, names it with the platform Geocoder and
// reports it once, on the main looper, to the listener. Without the location permission the error is
// ERROR_BAD_JSON (2), which this app reads as "permission needed"; a Geocoder failure is
// ERROR_NETWORK; no fix or no address is ERROR_WGS84 (4).
package com.tencent.map.geolocation;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class TencentLocationManager {

    private static TencentLocationManager instance;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<TencentLocationListener, Runnable> pending = new HashMap<>();
    private final Geocoder geocoder;

    private TencentLocationManager(Context context) {
        this.context = context;
        geocoder = new Geocoder(context, Locale.getDefault());
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) instance = new TencentLocationManager(app);
        return instance;
    }

    /** Returns 0: the request was accepted; the outcome goes to the listener. */
    public int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener) {
        // The request object is never read and only one answer follows, while the SDK keeps
        // sending fixes until removeUpdates is called. onStatusUpdate is never called here, while
        // the SDK reports the state of providers through it.
        removeUpdates(listener);
        Runnable r = () -> {
            pending.remove(listener);
            locate(listener);
        };
        pending.put(listener, r);
        main.post(r);
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        Runnable r = pending.remove(listener);
        if (r != null) main.removeCallbacks(r);
    }

    private void locate(TencentLocationListener listener) {
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            listener.onLocationChanged(null, TencentLocation.ERROR_BAD_JSON, "no location permission");
            return;
        }
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            for (String provider : lm.getAllProviders()) {
                Location l = lm.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
            }
        } catch (SecurityException e) {
            listener.onLocationChanged(null, TencentLocation.ERROR_BAD_JSON, "no location permission");
            return;
        }
        if (best == null) {
            listener.onLocationChanged(null, TencentLocation.ERROR_WGS84, "no location fix");
            return;
        }
        List<Address> found;
        try {
            found = geocoder.getFromLocation(best.getLatitude(), best.getLongitude(), 1);
        } catch (IOException | IllegalArgumentException e) {
            listener.onLocationChanged(null, TencentLocation.ERROR_NETWORK, String.valueOf(e.getMessage()));
            return;
        }
        if (found == null || found.isEmpty()) {
            listener.onLocationChanged(null, TencentLocation.ERROR_WGS84, "no address for this fix");
            return;
        }
        Address a = found.get(0);
        String city = a.getLocality() != null ? a.getLocality() : a.getSubAdminArea();
        listener.onLocationChanged(new Fix(a.getAdminArea(), city, a.getSubLocality(), a.getThoroughfare()),
                TencentLocation.ERROR_OK, "");
    }

    private static final class Fix implements TencentLocation {
        private final String province, city, district, street;

        Fix(String province, String city, String district, String street) {
            this.province = province == null ? "" : province;
            this.city = city == null ? "" : city;
            this.district = district == null ? "" : district;
            this.street = street == null ? "" : street;
        }

        @Override
        public String getProvince() {
            return province;
        }

        @Override
        public String getCity() {
            return city;
        }

        @Override
        public String getDistrict() {
            return district;
        }

        @Override
        public String getStreet() {
            return street;
        }
    }
}
