/*
 * Checks geocoding requests sent to a local StubServer: M.searchNameCityInMap turns a city name
 * into a LatLng, and GetNameLocation turns a point into the server's JSON answer. Both answer
 * asynchronously through a listener, so each test stores the answer in an AtomicReference, and
 * await sleeps and idles the main looper until it is set. setUp starts the server and points the
 * app's requests at it before building SplashActivity; tearDown stops it.
 */
package com.fenlanor;

import com.fenlanor.Activities.Splash.SplashActivity;
import com.fenlanor.Extensions.GetNameLocation;
import com.fenlanor.Models.GoogleApi.GoogleApiModelResponseRoot;
import com.fenlanor.stubs.StubServer;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Geocoding against the stand-in server: M.searchNameCityInMap by name, GetNameLocation by point.
 */
@RunWith(RobolectricTestRunner.class)
public class GeocodingTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        // Must come before any request, so that requests go to the local server.
        server.pointAppAtMe();
        // An activity of the app, whose Maps key the requests carry.
        Robolectric.buildActivity(SplashActivity.class).setup();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void searchFindsACityByItsEnglishOrPersianName() throws Exception {
        LatLng tehran = search("Tehran");
        assertEquals(35.6892, tehran.latitude, 1e-6);
        assertEquals(51.3890, tehran.longitude, 1e-6);
        // A Persian-script name must resolve just as an English one does.
        LatLng isfahan = search("اصفهان");
        assertEquals(32.6546, isfahan.latitude, 1e-6);
        assertEquals(51.6680, isfahan.longitude, 1e-6);
    }

    @Test
    public void searchGivesNullForAnUnknownNameOrWhenTheServerIsDown() throws Exception {
        // Null for a name the server does not know.
        assertNull(search("Atlantis"));
        // With the server stopped the request fails; search must still answer, with null, rather
        // than leave the listener uncalled.
        server.stop();
        assertNull(search("Tehran"));
    }

    @Test
    public void reverseGeocodingNamesTheNearestCity() throws Exception {
        final AtomicReference<String> json = new AtomicReference<>();
        new GetNameLocation(new I.OnGetNameLocationListener() {
            @Override
            public void onGetNameLocation(String answer) {
                json.set(answer);
            }
        }).execute(new LatLng(29.70, 52.40));
        await(json);
        // The answer is raw JSON, parsed here with Gson into the app's response model.
        GoogleApiModelResponseRoot root = new Gson().fromJson(json.get(), GoogleApiModelResponseRoot.class);
        assertEquals("Shiraz, Iran", root.getResults().get(0).getFormattedAddress());
    }

    private static LatLng search(String name) throws Exception {
        // The LatLng is wrapped in an array so that a null answer still sets the reference and
        // ends await.
        final AtomicReference<LatLng[]> result = new AtomicReference<>();
        M.searchNameCityInMap(name, new I.LatLngCityResultReceiverListener() {
            @Override
            public void onReceivedLatLngCity(LatLng latLng) {
                result.set(new LatLng[]{latLng});
            }
        });
        await(result);
        return result.get()[0];
    }

    /**
     * Runs the main looper until the reference is set, for 5 s at most.
     */
    private static void await(AtomicReference<?> reference) throws InterruptedException {
        // 250 rounds of 20 ms make the 5 s limit; idling the looper each round lets callbacks
        // posted to the main thread run.
        for (int i = 0; i < 250 && reference.get() == null; i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue("no answer in 5 s", reference.get() != null);
    }
}
