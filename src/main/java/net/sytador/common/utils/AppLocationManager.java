package net.sytador.common.utils;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Location for the web page. {@link #requestLocation(RequestCallback)} answers at once with a last
 * known fix when the providers have one, and otherwise with the next fix of the enabled providers;
 * every waiting request gets the fix. The caller needs the location permission; without it no fix
 * ever comes.
 */
public class AppLocationManager {
    private final Activity mActivity;
    private LocationManager mLocationManager;
    private final List<RequestCallback> mCallbacks = new ArrayList<>();
    private boolean isUpdating = false;

    private final LocationListener mListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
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

    public AppLocationManager(Activity activity) {
        mActivity = activity;
    }

    public void init() {
        mLocationManager = (LocationManager) mActivity.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public void requestLocation(RequestCallback callback) {
        if (mLocationManager == null || callback == null) return;

        mCallbacks.add(callback);
        try {
            Location lastKnown = getLastKnownLocation();
            if (lastKnown != null) {
                deliver(lastKnown);
                return;
            }
            if (!isUpdating) {
                for (String provider : mLocationManager.getProviders(true)) {
                    if (LocationManager.PASSIVE_PROVIDER.equals(provider)) continue;
                    mLocationManager.requestLocationUpdates(provider, 1000L, 0f, mListener, Looper.getMainLooper());
                    isUpdating = true;
                }
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    private Location getLastKnownLocation() {
        Location best = null;
        for (String provider : mLocationManager.getProviders(true)) {
            Location location = mLocationManager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }

    private void deliver(Location location) {
        // A callback may cancel the others while they are served, so the waiting ones are taken first.
        List<RequestCallback> callbacks = new ArrayList<>(mCallbacks);
        mCallbacks.clear();
        for (RequestCallback callback : callbacks) {
            callback.onLocationChanged(location);
            callback.onLocationChangedWithCallback(location);
        }
    }

    /**
     * Drops the requests still waiting for a fix.
     */
    public void canCelUpdate() {
        mCallbacks.clear();
    }

    /**
     * Stops the providers' updates to the given listener.
     */
    public void canCelUpdate(LocationListener listener) {
        if (mLocationManager != null && listener != null) {
            mLocationManager.removeUpdates(listener);
            if (listener == mListener) isUpdating = false;
        }
    }

    public LocationListener getListener() {
        return mListener;
    }

    public void destroy() {
        canCelUpdate();
        canCelUpdate(mListener);
    }

    public interface RequestCallback {
        void onLocationChanged(Location location);

        void onLocationChangedWithCallback(Location location);
    }
}
