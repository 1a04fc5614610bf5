/*
 * Hosts the map and the info window container in one layout, and its child FragmentManager holds
 * both the map fragment and the window fragments. The map fragment and the InfoWindowManager are
 * made in onCreate, so getMapAsync and infoWindowManager work before the view exists. The manager
 * gets its container only in onViewCreated.
 */
package com.fenlanor.Views.infowindow;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenlanor.R;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;

/**
 * Holds the map (a SupportMapFragment) and, over it, the container where the InfoWindowManager
 * shows the info window.
 */
public class MapInfoWindowFragment extends Fragment {

    private SupportMapFragment mapFragment;
    private InfoWindowManager infoWindowManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added here, so getMapAsync works as soon as this fragment is created; the map's view
        // goes into its container once this fragment has its own view.
        mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.mapInfoWindow_map);
        // After re-creation the child manager restores the map fragment, so a new one is added
        // only when none is found under that id.
        if (mapFragment == null) {
            mapFragment = SupportMapFragment.newInstance();
            // commitNow adds it right away, so mapFragment is attached before any getMapAsync call
            // reaches it.
            getChildFragmentManager().beginTransaction().add(R.id.mapInfoWindow_map, mapFragment).commitNow();
        }
        // Window fragments go through the same child manager, so they belong to this fragment, not
        // to the activity.
        infoWindowManager = new InfoWindowManager(getChildFragmentManager());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.map_info_window_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs again whenever the view is re-created, pointing the manager at the new container
        // view.
        infoWindowManager.setContainer(view.findViewById(R.id.mapInfoWindow_window));
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        mapFragment.getMapAsync(callback);
    }

    public InfoWindowManager infoWindowManager() {
        return infoWindowManager;
    }
}
