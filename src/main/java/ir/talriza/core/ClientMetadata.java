/*
 * A process-wide singleton holding SDK settings: the app token, SDK type, the enabled, initialized
 * and test-mode flags, and a list of banner container tokens. It also caches the device's default
 * WebView user agent in a static field, computed on the first request. Only the token list methods
 * synchronize; the flags and strings are plain fields written by their setters.
 */
package ir.talriza.core;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.norroza.anlogger.AnLogger;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

public final class ClientMetadata {
    private static volatile ClientMetadata instance = null;
    /**
     * Static and volatile, so all threads see the cached string. Two threads that arrive while it
     * is null may both compute it, and the last write remains.
     */
    private static volatile String userAgent;
    private String appToken;
    private String sdkType;
    private boolean enabled = true;
    private boolean initialized = false;
    private boolean testMode = false;
    /**
     * Guarded by this instance's monitor in both token methods.
     */
    private List<String> bannerAdContainerTokenList = new ArrayList<>();

    private ClientMetadata() {
    }

    public static ClientMetadata getInstance() {
        if (instance == null) {
            synchronized (ClientMetadata.class) {
                if (instance == null) {
                    instance = new ClientMetadata();
                }
            }
        }
        return instance;
    }

    public boolean addBannerAdContainerToken(String token) {
        synchronized (this) {
            // A non-null token already in the list makes this return false without adding it. Any
            // other token, null included, is appended and true is returned.
            if (token != null && bannerAdContainerTokenList.contains(token)) {
                return false;
            } else {
                bannerAdContainerTokenList.add(token);
                return true;
            }
        }
    }

    public void removeBannerAdContainerToken(String token) {
        synchronized (this) {
            // List.remove(Object) drops only the first matching entry.
            if (token != null && bannerAdContainerTokenList.contains(token)) {
                AnLogger.debug("ADAD_SDK", "This token removed from adContainerList: " + token);
                bannerAdContainerTokenList.remove(token);
            } else {
                AnLogger.debug("ADAD_SDK", "BannerAdContainerList does not this token to remove: " + token);
            }
        }
    }

    @Nullable
    public String getDefaultUserAgent(Context context) {
        // Computed once per process and then reused, so the Context passed by later calls is not
        // used.
        if (userAgent == null) {
            userAgent = UserAgent.getDefaultUserAgentString(context);
        }

        return userAgent;
    }

    public String getAppToken() {
        return appToken;
    }

    public void setAppToken(String appToken) {
        this.appToken = appToken;
    }

    public String getSdkType() {
        return sdkType;
    }

    public void setSdkType(String sdkType) {
        this.sdkType = sdkType;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    public boolean isTestMode() {
        return testMode;
    }

    public void setTestMode(boolean testMode) {
        this.testMode = testMode;
    }

    private static class UserAgent {

        @Nullable
        public static String getDefaultUserAgentString(@NonNull final Context context) {
            // From API 17, WebSettings.getDefaultUserAgent provides the string without creating a
            // WebView.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                return WebSettings.getDefaultUserAgent(context.getApplicationContext());
            } else {
                String userAgent = null;
                try {
                    // Older platforms: instantiate WebSettings through its hidden constructor
                    Constructor<WebSettings> WebSettingsConstructor = WebSettings.class.getDeclaredConstructor(Context.class, WebView.class);
                    WebSettingsConstructor.setAccessible(true);
                    try {
                        // A null WebView is passed to the constructor. Any failure here, including
                        // reflection errors, falls through to the catch below.
                        WebSettings webSettings = WebSettingsConstructor.newInstance(context.getApplicationContext(), null);
                        userAgent = webSettings.getUserAgentString();
                    } finally {
                        try {
                            // Restores the accessibility flag whether or not instantiation
                            // succeeded.
                            WebSettingsConstructor.setAccessible(false);
                        } catch (SecurityException exception) {
                            // Access flag could not be reset; ignored.
                        }
                    }
                } catch (Exception e) {
                    // Any exception from the reflective path, not only a missing constructor,
                    // leads to the WebView fallback.
                    userAgent = getUserAgentFromWebView(context.getApplicationContext());
                }

                return userAgent;
            }
        }

        static private String getUserAgentFromWebView(@NonNull final Context context) {
            // The application context is used so the temporary WebView holds no Activity.
            WebView webView = new WebView(context.getApplicationContext());
            String userAgentString = webView.getSettings().getUserAgentString();
            // The WebView is torn down right after reading the string. onPause pauses this WebView
            // only; pauseTimers would pause the timers of every WebView in the process.
            webView.clearHistory();
            webView.clearCache(true);
            webView.loadUrl("about:blank");
            webView.freeMemory();
            webView.onPause();
            webView.destroy();

            return userAgentString;
        }
    }
}
