/*
 * Places the fragment of one InfoWindow at a time into a container over the map, using the given
 * FragmentManager. show swaps in the fragment and fades the container in. hide fades the container
 * out and then removes the fragment, but only for the window currently shown. Nothing is shown
 * until setContainer has run, and current records which window hide may act on.
 */
package com.fenlanor.Views.infowindow;

import android.support.v4.app.FragmentManager;
import android.view.View;

/**
 * Shows one InfoWindow at a time: its fragment goes into a container that lies over the map.
 * Showing a window replaces the one shown before.
 */
public class InfoWindowManager {

    /**
     * Fade length in milliseconds.
     */
    private static final long DURATION = 200;

    private final FragmentManager fragmentManager;
    private View container;
    /**
     * Set by show and cleared by hide before the fade starts, so a second hide of the same window
     * during the fade does nothing.
     */
    private InfoWindow current;

    InfoWindowManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * The container exists once the map fragment has its view.
     */
    void setContainer(View container) {
        this.container = container;
    }

    public void show(InfoWindow window, boolean animated) {
        if (container == null || window == null) return;
        current = window;
        // Cancelling a pending fade-out skips its end action, which would otherwise hide the
        // container and remove the new fragment.
        container.animate().cancel();
        // Allowing state loss: a bookmark chosen on another screen comes back while this one is
        // stopped.
        fragmentManager.beginTransaction().replace(container.getId(), window.getWindowFragment()).commitNowAllowingStateLoss();
        container.setVisibility(View.VISIBLE);
        // Alpha is reset on every show, so a container left part-way through a cancelled fade
        // becomes fully visible.
        container.setAlpha(animated ? 0f : 1f);
        if (animated) container.animate().alpha(1f).setDuration(DURATION);
    }

    /**
     * Does nothing unless the window is the one shown, so a null or stale window is harmless.
     */
    public void hide(final InfoWindow window, boolean animated) {
        if (window == null || window != current) return;
        current = null;
        // container is not null here, because current is set only by show after its null check.
        container.animate().cancel();
        if (animated) {
            container.animate().alpha(0f).setDuration(DURATION).withEndAction(new Runnable() {
                @Override
                public void run() {
                    remove(window);
                }
            });
        } else {
            remove(window);
        }
    }

    private void remove(InfoWindow window) {
        container.setVisibility(View.GONE);
        fragmentManager.beginTransaction().remove(window.getWindowFragment()).commitNowAllowingStateLoss();
    }
}
