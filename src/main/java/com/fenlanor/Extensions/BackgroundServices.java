/*
 * Makes the GPS provider report a chosen point. onCreate gets the location manager and a handler,
 * and onStartCommand reads the point, adds the test provider once and starts the sendMock loop.
 * sendMock sets the location and reposts itself every PERIOD. A new start command only changes lat
 * and lon and restarts the loop. A SecurityException at any step ends the service, and onDestroy
 * stops the loop and removes the provider it added.
 */
package com.fenlanor.Extensions;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;

/**
 * Mock location service. Started with action "send.mock" and the String extras "lat" and "lon", it
 * adds a GPS test provider and sets that point as its location every second until it is stopped;
 * onDestroy removes the test provider.
 */
public class BackgroundServices extends Service {

    /**
     * Milliseconds between two mock fixes.
     */
    private static final long PERIOD = 1000;

    private LocationManager locationManager;
    private Handler handler;
    private double lat, lon;
    private boolean providerAdded;

    private final Runnable sendMock = new Runnable() {
        @Override
        public void run() {
            Location location = new Location(LocationManager.GPS_PROVIDER);
            location.setLatitude(lat);
            location.setLongitude(lon);
            // The time and the elapsed-realtime nanos are both set because the platform rejects a
            // test location that lacks them.
            location.setAccuracy(1);
            location.setTime(System.currentTimeMillis());
            location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            try {
                locationManager.setTestProviderLocation(LocationManager.GPS_PROVIDER, location);
                // Reposting only after a successful set means a failure ends the loop.
                handler.postDelayed(this, PERIOD);
            } catch (SecurityException e) {
                // Mock location was withdrawn from this app meanwhile.
                stopSelf();
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Created in onCreate on the main thread, so sendMock runs on the main looper.
        handler = new Handler();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && "send.mock".equals(intent.getAction())) {
            try {
                // The extras are decimal text, for example "35.6892".
                lat = Double.parseDouble(intent.getStringExtra("lat"));
                lon = Double.parseDouble(intent.getStringExtra("lon"));
                // Only the first start command adds and enables the provider; later ones reuse it.
                if (!providerAdded) {
                    // The flags say the provider needs satellites but no network or cell, costs
                    // nothing, and supports altitude, speed and bearing, with low power and fine
                    // accuracy.
                    locationManager.addTestProvider(LocationManager.GPS_PROVIDER, false, true, false, false,
                            true, true, true, Criteria.POWER_LOW, Criteria.ACCURACY_FINE);
                    locationManager.setTestProviderEnabled(LocationManager.GPS_PROVIDER, true);
                    providerAdded = true;
                }
                // Removing the pending run first keeps a single loop. Without it, two start
                // commands would send fixes twice per second.
                handler.removeCallbacks(sendMock);
                sendMock.run();
            } catch (SecurityException e) {
                // This app is not the selected mock location app: nothing can be set.
                stopSelf();
            }
        }
        // If the system kills the service it is not recreated, so the mock stops until it is
        // started again.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(sendMock);
        // The provider is removed only when this instance added it.
        if (providerAdded) {
            try {
                locationManager.removeTestProvider(LocationManager.GPS_PROVIDER);
            } catch (RuntimeException ignored) {
                // Already removed, or mock location withdrawn.
            }
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
