package ir.talriza.core.location;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.norroza.anlogger.AnLogger;

/**
 * <b>This class is for internal purpose and should not be used directly.</b><p>
 * A wrapper class for getting location from third party SDKs.
 */
class InnerLocationApiWrapper {

    private static final String INNER_DEFAULT_LOCATION_URI = "content://com.farsitel.bazaar/info/get_jaw";

    /**
     * A wrapper method that gets the Location.
     *
     * @param context The input context.
     * @return an encrypted location
     */
    public static String getLocationFromInnerApi(Context context) {
        // A null from the query, whether it failed, returned no cursor or returned no rows,
        // becomes "", so callers never receive null.
        String locationFromInnerInternalCall = getLocationFromInnerInternalCall(context, INNER_DEFAULT_LOCATION_URI);
        return locationFromInnerInternalCall == null ? "" : locationFromInnerInternalCall;
    }

    /**
     * Gets location from third party SDK.
     *
     * @param context The input context.
     * @param locationUri The content provider uri to query.
     * @return The specified location from third party SDK.
     */
    private static String getLocationFromInnerInternalCall(Context context, String locationUri) {
        ContentResolver contentResolver = context.getContentResolver();
        Uri uri = Uri.parse(locationUri);

        String result = null;

        // try-with-resources closes the cursor even when reading throws; a null cursor is skipped
        // both here and on close.
        try (Cursor cursor = contentResolver.query(uri, null, null, null, null)) {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // Only the first column of the first row is read; any further rows or columns
                    // are ignored.
                    result = cursor.getString(0);
                }
            }
        } catch (Exception e) {
            // Any failure while resolving or reading, including access being refused, is logged
            // and the method returns null.
            AnLogger.debug("ADAD_SDK", "An unknown error occurred when getLocationFromB, " + (e.getMessage() != null ? e.getMessage() : ""));
        }
        return result;
    }

}
