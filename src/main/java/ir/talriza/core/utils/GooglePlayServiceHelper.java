/*
 * Checks whether Play services is usable and reads the advertising ID and limit-ad-tracking flag,
 * always through the reflection builder with classes found by name at runtime. When the library is
 * absent, Class.forName throws, and that is caught like any other failure.
 * fetchAdvertisingInfoAsync runs the availability check and then a FetchAdvertisingInfoTask.
 * fetchAdvertisingInfoSync does the same lookup inline and refuses the main thread. Both build the
 * result from the two reflected getters at the bottom, which fall back to null and false.
 */
package ir.talriza.core.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.support.annotation.WorkerThread;

import com.norroza.anlogger.AnLogger;

import ir.talriza.core.AdadException;
import ir.talriza.core.utils.reflection.factories.MethodBuilderFactory;

import java.lang.ref.WeakReference;

public class GooglePlayServiceHelper {

    /**
     * Status code taken to mean Play services is ready; every other status returned by
     * isGooglePlayServicesAvailable counts as unavailable.
     */
    public final static int GOOGLE_PLAY_SUCCESS_CODE = 0;

    /**
     * Fully qualified names resolved with Class.forName at call time, so a missing class only
     * fails the call that needs it.
     */
    private static String sAdvertisingIdClientClassName = "com.google.android.gms.ads.identifier.AdvertisingIdClient";
    private static String sPlayServicesUtilClassName = "com.google.android.gms.common.GooglePlayServicesUtil";

    /**
     * Calls the static isGooglePlayServicesAvailable(Context) on the util class. Returns true only
     * for a non-null result equal to GOOGLE_PLAY_SUCCESS_CODE. Any exception, including a missing
     * class, gives false without logging.
     */
    @Deprecated
    public static boolean isPlayServicesAvailableOld(Context context) {
        boolean isGmsAvailable = false;
        try {
            Object isGooglePlayServicesAvailableResult = MethodBuilderFactory
                    .create(null, "isGooglePlayServicesAvailable")
                    .setStatic(Class.forName(sPlayServicesUtilClassName))
                    .addParam(Context.class, context)
                    .execute();

            if (isGooglePlayServicesAvailableResult != null) {
                // Unboxes the returned Integer; a result of another type throws
                // ClassCastException, which the catch turns into false.
                int isGooglePlayServicesAvailable = (int) isGooglePlayServicesAvailableResult;
                if (isGooglePlayServicesAvailable == GOOGLE_PLAY_SUCCESS_CODE) {
                    isGmsAvailable = true;
                }
            }
        } catch (Exception e) {
            isGmsAvailable = false;
        }

        return isGmsAvailable;
    }

    /**
     * Works in two steps: the static getInstance supplies the availability object, then its
     * instance method isGooglePlayServicesAvailable is called with the context. Unlike the old
     * variant, it logs the failure reason before returning false.
     */
    public static boolean isPlayServicesAvailableNew(Context context) {
        boolean isGmsAvailable = false;
        try {
            Object googleApiAvailability = MethodBuilderFactory
                    .create(null, "getInstance")
                    .setStatic(Class.forName("com.google.android.gms.common.GoogleApiAvailability"))
                    .execute();

            Object isGooglePlayServicesAvailableResult = MethodBuilderFactory
                    .create(googleApiAvailability, "isGooglePlayServicesAvailable")
                    .addParam(Context.class, context)
                    .execute();

            // A null result fails the unboxing and is reported below as unavailable
            int isGooglePlayServicesAvailable = (int) isGooglePlayServicesAvailableResult;
            if (isGooglePlayServicesAvailable == GOOGLE_PLAY_SUCCESS_CODE) {
                isGmsAvailable = true;
            }
        } catch (Exception e) {
            AnLogger.error("ADAD_SDK", "google play is not available: " + e.getLocalizedMessage());
            isGmsAvailable = false;
        }

        return isGmsAvailable;
    }

    /**
     * Immutable result pair. advertisingId can be null when getId failed or returned null, and
     * limitAdTracking is false when its getter failed.
     */
    public static class AdvertisingInfo {
        public final String advertisingId;
        public final boolean limitAdTracking;

        public AdvertisingInfo(String advertisingId, boolean limitAdTracking) {
            this.advertisingId = advertisingId;
            this.limitAdTracking = limitAdTracking;
        }
    }

    /**
     * The lookup runs in doInBackground, so the listener is called on the background thread, not
     * the UI thread. The context and the listener are held weakly, so if either is collected the
     * result is dropped without a call.
     */
    @Deprecated
    private static class FetchAdvertisingInfoTask extends AsyncTask<Void, Void, Void> {
        private WeakReference<GpsHelperListener> mGpsHelperListenerWeakReference;
        private WeakReference<Context> mContextWeakReference;

        public FetchAdvertisingInfoTask(Context context, GpsHelperListener gpsHelperListener) {
            mContextWeakReference = new WeakReference<>(context);
            mGpsHelperListenerWeakReference = new WeakReference<>(gpsHelperListener);
        }

        @Override
        protected Void doInBackground(final Void... params) {

            try {
                Context context = mContextWeakReference.get();
                // The context was collected before the task ran, so nothing is fetched or
                // delivered.
                if (context == null) return null;

                Object getAdvertisingIdInfoResult = MethodBuilderFactory
                        .create(null, "getAdvertisingIdInfo")
                        .setStatic(Class.forName(sAdvertisingIdClientClassName))
                        .addParam(Context.class, context)
                        .execute();

                if (getAdvertisingIdInfoResult == null) return null;
                Object advertisingIdInfo = getAdvertisingIdInfoResult;

                if (advertisingIdInfo != null) {
                    String advertisingId = reflectedGetAdvertisingId(advertisingIdInfo, null);
                    boolean limitAdTracking = reflectedIsLimitAdTrackingEnabled(advertisingIdInfo, false);
                    AdvertisingInfo adInfo = new AdvertisingInfo(advertisingId, limitAdTracking);

                    // The listener is read only after the fetch, so one released during the lookup
                    // gets no call.
                    GpsHelperListener gpsHelperListener = mGpsHelperListenerWeakReference.get();
                    if (gpsHelperListener != null) {
                        gpsHelperListener.onFetchAdInfoCompleted(context, adInfo);
                    }
                }
            } catch (Exception exception) {
                // On any reflection failure the listener is never called, so callers can't tell a
                // failure from a lookup still running.
                AnLogger.debug("ADAD_SDK", "Unable to obtain Google AdvertisingIdClient.Info via reflection.");
            }

            return null;
        }
    }

    public interface GpsHelperListener {
        void onFetchAdInfoCompleted(Context context, AdvertisingInfo adInfo);
    }

    /**
     * Checks availability on the calling thread first and returns at once, with no callback, when
     * Play services is unavailable. Errors in scheduling the task are logged, not thrown.
     */
    @Deprecated
    @UiThread
    public static void fetchAdvertisingInfoAsync(final Context context, final GpsHelperListener gpsHelperListener) {
        if (!isPlayServicesAvailableNew(context)) {
            return;
        }

        try {
            AsyncTasks.safeExecuteOnExecutor(new FetchAdvertisingInfoTask(context, gpsHelperListener));
        } catch (Exception exception) {
            AnLogger.debug("ADAD_SDK", "Error executing FetchAdvertisingInfoTask", exception);
        }
    }

    /**
     * Returns null for a null context, a failed or null lookup. Throws AdadException when called
     * on the main thread. A thread without a Looper has a null myLooper(), which is not equal to
     * the main looper, so it counts as a worker thread.
     */
    @Nullable
    @WorkerThread
    public static AdvertisingInfo fetchAdvertisingInfoSync(final Context context) {
        if (context == null) return null;
        if (!Looper.getMainLooper().equals(Looper.myLooper())) {
            Object advertisingIdInfo = null;
            try {
                Object getAdvertisingIdInfoResult = MethodBuilderFactory
                        .create(null, "getAdvertisingIdInfo")
                        .setStatic(Class.forName(sAdvertisingIdClientClassName))
                        .addParam(Context.class, context)
                        .execute();

                if (getAdvertisingIdInfoResult == null) return null;
                advertisingIdInfo = getAdvertisingIdInfoResult;
            } catch (Exception e) {
                //silently fail
            }

            if (advertisingIdInfo != null) {
                String advertisingId = reflectedGetAdvertisingId(advertisingIdInfo, null);
                boolean limitAdTracking = reflectedIsLimitAdTrackingEnabled(advertisingIdInfo, false);
                return new AdvertisingInfo(advertisingId, limitAdTracking);
            }

        } else {
            // Not allowed on the main (UI) thread.
            throw new AdadException("MUST_BE_CALLED_ON_WORKER_THREAD");
        }

        return null;
    }

    /**
     * Calls getId on the info object. A null result is returned as null, not as defaultValue. Any
     * exception, including ClassCastException from a non-String result, yields defaultValue.
     */
    static String reflectedGetAdvertisingId(final Object advertisingIdInfo, final String defaultValue) {
        try {
            final Object result = MethodBuilderFactory
                    .create(advertisingIdInfo, "getId")
                    .execute();
            return (String) result;
        } catch (Exception exception) {
            // Method not found or method returned an unexpected value.
            return defaultValue;
        }
    }

    /**
     * A Boolean result is unboxed, so Boolean.TRUE returns true. A null result, or any exception
     * such as a missing method or a non-Boolean value, returns defaultValue.
     */
    static boolean reflectedIsLimitAdTrackingEnabled(final Object advertisingInfoObject, final boolean defaultValue) {
        try {
            final Object result = MethodBuilderFactory
                    .create(advertisingInfoObject, "isLimitAdTrackingEnabled")
                    .execute();
            Boolean isLimitAdTrackingEnabled = (Boolean) result;
            if (isLimitAdTrackingEnabled != null) {
                return isLimitAdTrackingEnabled;
            }
        } catch (Exception exception) {
            // Method not found or method returned an unexpected value.
            return defaultValue;
        }

        return defaultValue;
    }
}
