/*
 * Keeps one process-wide helper that answers location questions from Android's LocationManager.
 * getLastLocation picks the freshest cached fix of all enabled providers and remembers it in
 * lastLocation. The one-shot locationListener also writes lastLocation, so each refreshes what the
 * other returns. A caller that registers the listener gets at most one update before it
 * unregisters itself.
 */
package com.zensatix.smart.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import java.util.List;

/**
 * Last known phone location and the GPS switch. When no fix is cached the caller asks for updates
 * with locationListener, which keeps the newest fix and then stops listening.
 */
public class LocationHelper {

    private static LocationHelper instance;

    public final Context context;
    public final LocationManager locationManager;
    public String provider = LocationManager.NETWORK_PROVIDER;
    public Location lastLocation;

    /**
     * Stores the first fix it receives and then removes itself, so one registration yields a
     * single update.
     */
    public final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            lastLocation = location;
            locationManager.removeUpdates(this);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    /**
     * Keeps the application context, so the singleton never holds on to the activity that first
     * asked for it.
     */
    private LocationHelper(Context context) {
        this.context = context.getApplicationContext();
        locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Synchronized so that two threads cannot build two helpers; the context passed on later calls
     * is ignored.
     */
    public static synchronized LocationHelper getInstance(Context context) {
        if (instance == null) {
            instance = new LocationHelper(context);
        }
        return instance;
    }

    public boolean isGpsEnabled() {
        return locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /** Newest cached fix of the enabled providers, or null without permission or fix. */
    public Location getLastLocation() {
        // Without either location permission, only the remembered fix is returned, which may be
        // null.
        if (locationManager == null
                || (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
            return lastLocation;
        }
        Location best = lastLocation;
        List<String> providers = locationManager.getProviders(true);
        // Keeps the newest fix by timestamp, starting from lastLocation. A network fix at time
        // 2000 beats a stored fix at 1000, and a provider with no cached fix is skipped.
        for (String name : providers) {
            Location location = locationManager.getLastKnownLocation(name);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        lastLocation = best;
        return best;
    }
}
