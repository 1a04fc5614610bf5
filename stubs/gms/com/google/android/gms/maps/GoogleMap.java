/*
 * Stand-in for the Google Play services client library (com.google.android.gms), which only talks
 * to the Google Play services app of a phone. Written from its callers in this project, not
 * recalled from Google's sources.
 */
package com.google.android.gms.maps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.Location;
import android.view.View;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * The map of a {@link SupportMapFragment}: its type, markers and camera, drawn by the fragment's
 * view. Screen points and LatLng map onto each other linearly around the camera target: at zoom z
 * one pixel is 360 / (256 * 2^z) degrees, both ways.
 */
public final class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    /**
     * Distance between the grid lines, in pixels.
     */
    private static final int GRID = 64;

    private final Context context;
    private final List<Marker> markers = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Runnable redraw = new Runnable() {
        @Override
        public void run() {
            if (view != null) {
                view.invalidate();
            }
        }
    };
    private int mapType = MAP_TYPE_NORMAL;
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 2);
    private boolean myLocationEnabled;
    private OnMapClickListener onMapClickListener;
    /**
     * The view that shows this map; set by the fragment, null while it has none.
     */
    View view;

    GoogleMap(Context context) {
        this.context = context;
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
        redraw.run();
    }

    public int getMapType() {
        return mapType;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers, redraw);
        markers.add(marker);
        redraw.run();
        return marker;
    }

    /**
     * Removes every marker; the map type and camera stay.
     */
    public void clear() {
        markers.clear();
        redraw.run();
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.applyTo(cameraPosition);
        redraw.run();
    }

    /**
     * Moves at once: this map has no animation.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    /**
     * Shows the device's last location as a blue dot.
     *
     * @throws SecurityException when turned on while the app holds neither location permission.
     */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled && context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("my location needs ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION");
        }
        myLocationEnabled = enabled;
        redraw.run();
    }

    private double degreesPerPixel() {
        return 360 / (256 * Math.pow(2, cameraPosition.zoom));
    }

    /**
     * A tap at (x, y) of a view of the given size calls the click listener with the point there.
     */
    void onTap(float x, float y, int width, int height) {
        // Every tap reaches the map click listener, including a tap on a marker; in the library a
        // tap on a marker goes to marker handling instead.
        if (onMapClickListener != null) {
            double degrees = degreesPerPixel();
            // Latitude scales linearly here, while the library's Mercator projection stretches it
            // away from the equator, so points far from the target land elsewhere than on a real
            // map.
            onMapClickListener.onMapClick(new LatLng(cameraPosition.target.latitude + (height / 2f - y) * degrees,
                    cameraPosition.target.longitude + (x - width / 2f) * degrees));
        }
    }

    /**
     * Draws a background per map type, a grid that moves with the camera (not on satellite),
     * the markers as red dots with their titles and, when turned on, the last location in blue.
     */
    void draw(Canvas canvas, int width, int height) {
        boolean dark = mapType == MAP_TYPE_SATELLITE || mapType == MAP_TYPE_HYBRID;
        // Flat colours and a grid stand in for the library's map tiles, so no roads or places are
        // drawn.
        canvas.drawColor(dark ? Color.rgb(46, 74, 46) : mapType == MAP_TYPE_TERRAIN ? Color.rgb(220, 232, 200) : Color.rgb(242, 239, 233));
        if (mapType != MAP_TYPE_SATELLITE) {
            paint.setColor(dark ? Color.rgb(230, 200, 90) : Color.rgb(210, 204, 192));
            double degrees = degreesPerPixel();
            float left = (float) ((width / 2f - cameraPosition.target.longitude / degrees) % GRID);
            float top = (float) ((height / 2f + cameraPosition.target.latitude / degrees) % GRID);
            for (float x = left < 0 ? left + GRID : left; x < width; x += GRID) {
                canvas.drawLine(x, 0, x, height, paint);
            }
            for (float y = top < 0 ? top + GRID : top; y < height; y += GRID) {
                canvas.drawLine(0, y, width, y, paint);
            }
        }
        float radius = 6 * context.getResources().getDisplayMetrics().density;
        paint.setTextSize(2 * radius);
        for (Marker marker : markers) {
            paint.setColor(Color.RED);
            drawDot(canvas, marker.getPosition(), radius, width, height);
            // Titles are always drawn beside the dot; the library shows a title only in an info
            // window after its marker is tapped.
            if (marker.getTitle() != null) {
                paint.setColor(dark ? Color.WHITE : Color.BLACK);
                canvas.drawText(marker.getTitle(), x(marker.getPosition(), width) + 2 * radius, y(marker.getPosition(), height), paint);
            }
        }
        if (myLocationEnabled) {
            GoogleApiClient client = new GoogleApiClient.Builder(context).build();
            client.connect();
            // The dot comes from the last known location at each redraw; the library's layer
            // follows location updates itself.
            Location location = LocationServices.FusedLocationApi.getLastLocation(client);
            if (location != null) {
                paint.setColor(Color.BLUE);
                drawDot(canvas, new LatLng(location.getLatitude(), location.getLongitude()), radius, width, height);
            }
        }
    }

    private void drawDot(Canvas canvas, LatLng point, float radius, int width, int height) {
        canvas.drawCircle(x(point, width), y(point, height), radius, paint);
    }

    private float x(LatLng point, int width) {
        return (float) (width / 2f + (point.longitude - cameraPosition.target.longitude) / degreesPerPixel());
    }

    private float y(LatLng point, int height) {
        return (float) (height / 2f - (point.latitude - cameraPosition.target.latitude) / degreesPerPixel());
    }
}
