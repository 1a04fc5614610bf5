/*
 * Static view helpers: detaching a view from its parent, finding the content root of an activity
 * or of the window holding a view, and hiding or showing the system bars for an activity. Each
 * system-bar method branches on the API level, setting the window fullscreen flag, the action bar,
 * and the decor view's system UI flags that the running version supports.
 */
package ir.talriza.core;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.norroza.anlogger.AnLogger;

public class Views {

    /**
     * Only a ViewGroup parent can remove children, so any other parent is left as it is.
     */
    public static void removeFromParent(View view) {
        if (view != null && view.getParent() != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * Prefers the activity's content view; the view's root is used only when the context is not an
     * Activity, and either may be null.
     */
    @Nullable
    public static View getTopmostView(@Nullable Context context, @Nullable View child) {
        View activityRootView = getRootViewFromActivity(context);
        View viewRootView = getRootViewFromView(child);
        return activityRootView == null ? viewRootView : activityRootView;
    }

    /**
     * The decor view's android.R.id.content child holds the layout set by setContentView.
     */
    @Nullable
    public static View getRootViewFromActivity(@Nullable Context context) {
        if (!(context instanceof Activity)) {
            return null;
        }

        Window activityWindow = ((Activity) context).getWindow();
        return activityWindow.getDecorView().findViewById(android.R.id.content);
    }

    @Nullable
    public static View getRootViewFromView(@Nullable View child) {
        if (child == null) {
            return null;
        }

        // An unattached view's getRootView is the top of its own detached tree, so the result may
        // not be a window root; this is only logged.
        if (!ViewCompat.isAttachedToWindow(child)) {
            AnLogger.debug("ADAD_SDK", "Attempting to call View#getRootView() on an unattached View.");
        }
        View rootView = child.getRootView();
        if (rootView == null) {
            return null;
        }

        // Prefers the content container under the root; a root without one is returned itself.
        View contentView = rootView.findViewById(android.R.id.content);
        if (contentView == null) {
            return rootView;
        }

        return contentView;
    }

    /**
     * Enters fullscreen: sets the window flag, hides the action bar, then on KitKat and later
     * applies sticky immersive flags so bars swiped in hide again; Jelly Bean up to KitKat uses
     * the same flags without sticky mode, and older versions only try hideSystemNavigation.
     */
    public static void hideSystemUI(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ActionBar actionBar = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            actionBar = activity.getActionBar();
        }
        if (actionBar != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            actionBar.hide();
        }
        int flags;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
        } else {
            hideSystemNavigation(activity);
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            activity.getWindow().getDecorView().setSystemUiVisibility(flags);
        }
    }

    /**
     * Clears fullscreen and shows the action bar, and on Jelly Bean and later keeps only the
     * layout flags, so content still lays out behind the bars while they become visible.
     */
    public static void showSystemUI(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ActionBar actionBar = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            actionBar = activity.getActionBar();
        }
        if (actionBar != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            actionBar.show();
        }
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            activity.getWindow().getDecorView().setSystemUiVisibility(flags);
        }
    }

    /**
     * Hides the navigation bar only when the device reports neither a permanent menu key nor a
     * back key, and only from Ice Cream Sandwich on.
     */
    public static void hideSystemNavigation(Activity activity) {
        boolean hasMenuButton = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            hasMenuButton = ViewConfiguration.get(activity).hasPermanentMenuKey();
        }
        boolean hasBackButton = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        if (!hasMenuButton && !hasBackButton
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }
}
