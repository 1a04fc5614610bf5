/*
 * Run it with execute(point); only the first LatLng is used. The request goes out on the worker
 * thread, and the answer is handed over on the main thread.
 */
package com.fenlanor.Extensions;

import android.os.AsyncTask;

import com.fenlanor.I;
import com.fenlanor.M;
import com.fenlanor.WebServise.AppConstURL;
import com.google.android.gms.maps.model.LatLng;

/**
 * Reverse geocoding: looks up the place at a point and hands the geocoding answer, raw JSON, to
 * the listener on the main thread (null on failure). The place name is results[0]'s
 * formatted_address.
 */
public class GetNameLocation extends AsyncTask<LatLng, Void, String> {

    private final I.OnGetNameLocationListener listener;

    public GetNameLocation(I.OnGetNameLocationListener listener) {
        this.listener = listener;
    }

    @Override
    protected String doInBackground(LatLng... latLngs) {
        try {
            // The system property fenlanor.geocode.url, when set, replaces the geocode base URL;
            // the key comes from M.getApiKey. read already returns null on failure, and the catch
            // also covers anything that throws while the URL is built.
            return JsonTaskGoogleApi.read(System.getProperty("fenlanor.geocode.url", AppConstURL.Method.GOOGLE_API_GEOCODE) + "?latlng=" + latLngs[0].latitude + "," + latLngs[0].longitude + "&key=" + M.getApiKey());
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(String json) {
        // Called on the main thread with null when the lookup failed, so the listener must handle
        // null.
        listener.onGetNameLocation(json);
    }
}
