/*
 * Runs AdadFullscreenBannerAd against a local server under Robolectric. setUp starts StubServer,
 * points the app at it, initializes Adad and enables it, and tearDown stops the server and
 * disables Adad. Every listener callback is appended as a short word to one list, and the
 * AdServer.ACTIONS and AdServer.FETCHES counters are read before a step and compared after it. The
 * work finishes on other threads, so each wait polls settle in small steps up to a cap and then
 * asserts; a missing event fails the test instead of hanging it.
 */
package ir.talriza.fullscreen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.fenlanor.Activities.BookMarks.BookMarksActivity;
import com.fenlanor.C;
import com.fenlanor.Models.BookMark.BookMarkModelParamsData;
import com.fenlanor.Models.BookMark.BookMarkModelParamsRoot;
import com.fenlanor.R;
import com.fenlanor.stubs.AdServer;
import com.fenlanor.stubs.StubServer;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import ir.talriza.ad.AdadAdListener;
import ir.talriza.core.Adad;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The fullscreen banner against the stand-in ad server, from the bookmarks screen as the app
 * calls it. The SDK's jobs and the server run on real threads, so the tests wait in real time.
 */
@RunWith(RobolectricTestRunner.class)
public class AdadFullscreenBannerAdTest {

    /** The container token that BookMarksActivity prepares. */
    private static final String BOOKMARKS_KEY = "YOUR_ADAD_APP_KEY";

    private StubServer server;
    /**
     * Synchronized so that adds from any thread don't race the test's reads. Tests compare its
     * toString whole, so both the order and the number of events matter.
     */
    private final List<String> events = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Records each callback as a word. onActionOccurred keeps its code, as in "action 1", and
     * onError drops its code and message.
     */
    private final AdadAdListener recorder = new AdadAdListener() {
        @Override
        public void onActionOccurred(int actionCode) {
            events.add("action " + actionCode);
        }

        @Override
        public void onClosed() {
            events.add("closed");
        }

        @Override
        public void onError(int code, String message) {
            events.add("error");
        }

        @Override
        public void onLoaded() {
            events.add("loaded");
        }

        @Override
        public void onShowed() {
            events.add("showed");
        }
    };

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        server.pointAppAtMe();
        // Runs before every test. That is why disabledSdkFetchesNothing has to switch the SDK off
        // again inside the test itself.
        Adad.initialize("test-app-token");
        Adad.setEnabled(true);
    }

    @After
    public void tearDown() {
        server.stop();
        // Adad stays initialized for the rest of the run: later tests get no ads unless they ask.
        Adad.setEnabled(false);
    }

    @Test
    public void bookmarksScreenShowsBannerTapSendsOneActionAndOpensTargetCloseReturns() {
        // The bookmark is written before the screen is built, so the list the screen loads has
        // exactly one entry, which is checked at the end.
        saveOneBookmark();
        ActivityController<BookMarksActivity> screen = Robolectric.buildActivity(BookMarksActivity.class).setup();
        // The screen asks for the banner 5 s after it opens.
        Intent shown = null;
        // settle(10) sleeps twice, so up to 1000 rounds wait about 20 s for the banner's start
        // intent. If none comes, shown stays null and the next line throws.
        for (int i = 0; i < 1000 && shown == null; i++) {
            settle(10);
            shown = shadowOf(screen.get()).getNextStartedActivity();
        }
        assertEquals(FullscreenBannerActivity.class.getName(), shown.getComponent().getClassName());
        // From here on recorder gets the callbacks. The expected list starts at showed, so the
        // load that happened before this line is not reported to it.
        AdadFullscreenBannerAd.prepare(screen.get(), BOOKMARKS_KEY, recorder);
        screen.pause().stop();
        // Robolectric records the started intent but does not launch it, so the banner activity is
        // built by hand from that intent.
        ActivityController<FullscreenBannerActivity> banner = Robolectric.buildActivity(FullscreenBannerActivity.class, shown).setup();
        settle(0);
        // The views are found by position: the content view's first child holds the image at index
        // 0 and the close button at index 1. Reordering that layout breaks these casts.
        ViewGroup root = banner.get().findViewById(android.R.id.content);
        ImageView image = (ImageView) ((ViewGroup) root.getChildAt(0)).getChildAt(0);
        Button close = (Button) ((ViewGroup) root.getChildAt(0)).getChildAt(1);
        // The image must be a BitmapDrawable 320 pixels wide, so a placeholder or any other kind
        // of drawable fails here.
        assertEquals(320, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());

        // Read before the tap, so that exactly one new action can be asserted at the end.
        int actions = AdServer.ACTIONS.get();
        image.performClick();
        Intent target = shadowOf(banner.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, target.getAction());
        assertEquals("https://example.com/fenlanor/bookmarks-offer", target.getDataString());
        // The action report travels on another thread, so this waits up to about 10 s for the
        // counter to move. The loop also ends at the cap, and the later assertion catches a report
        // that never came.
        for (int i = 0; i < 500 && AdServer.ACTIONS.get() == actions; i++) settle(10);

        int fetches = AdServer.FETCHES.get();
        assertEquals("Close", close.getText().toString());
        close.performClick();
        // The close button must finish the banner. Robolectric does not drive the rest of its
        // lifecycle, so the next line does it by hand.
        assertTrue(banner.get().isFinishing());
        banner.pause().stop().destroy();
        screen.restart().resume();
        // The bookmarks screen is back in front, and this waits up to about 10 s for the next ad
        // to be ready.
        for (int i = 0; i < 500 && !AdadFullscreenBannerAd.isReady(); i++) settle(10);

        assertEquals(actions + 1, AdServer.ACTIONS.get());
        // Closing fetched the next ad, whose image came from the cache.
        assertEquals("[showed, action 1, closed, loaded]", events.toString());
        // At least one fetch after the close; more than one is also accepted.
        assertTrue(AdServer.FETCHES.get() > fetches);
        assertFalse(screen.get().isFinishing());
        assertEquals(1, ((RecyclerView) screen.get().findViewById(R.id.bookMarks_recyclerView)).getAdapter().getItemCount());
        // The screen's timer outlives it; a destroyed screen shows no banner.
        screen.pause().stop().destroy();
    }

    @Test
    public void serverDownNoBannerAndTheScreenKeepsWorking() {
        // The server is stopped before the screen opens, so the screen's own fetch fails.
        // settle(6000) then waits about 6 s, past the 5 s banner delay.
        server.stop();
        saveOneBookmark();
        ActivityController<BookMarksActivity> screen = Robolectric.buildActivity(BookMarksActivity.class).setup();
        settle(6000);

        assertNull(shadowOf(screen.get()).getNextStartedActivity());
        assertFalse(AdadFullscreenBannerAd.isReady());
        assertEquals(1, ((RecyclerView) screen.get().findViewById(R.id.bookMarks_recyclerView)).getAdapter().getItemCount());
        // Tapping the up button must still finish the screen after the failed ad.
        shadowOf(screen.get()).clickMenuItem(android.R.id.home);
        assertTrue(screen.get().isFinishing());
    }

    @Test
    public void failedFetchIsRetriedAfterTheAnswersErrorInterval() {
        // A plain activity keeps the bookmarks screen's timer out of this test, so every fetch
        // comes from this test's own prepare.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdadFullscreenBannerAd.prepare(activity, BOOKMARKS_KEY, recorder);
        for (int i = 0; i < 500 && !events.contains("loaded"); i++) settle(10);
        // The answer set the error interval to 3 s; the fetch after the close finds the server down.
        server.stop();
        // show starts the banner by intent. The banner is built from the recorded intent and
        // finished at once, which acts as a close and starts the fetch that meets the stopped
        // server.
        AdadFullscreenBannerAd.show(activity);
        ActivityController<FullscreenBannerActivity> banner =
                Robolectric.buildActivity(FullscreenBannerActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        banner.get().finish();
        banner.pause().stop().destroy();
        for (int i = 0; i < 500 && !events.contains("error"); i++) settle(10);
        // One more second passes before the check. A retry sooner than the 3 s error interval
        // would add a second "error" and fail the equality check.
        settle(1000);
        assertEquals("[loaded, showed, closed, error]", events.toString());
        // Waits up to about 20 s for the retry's error, which should come about 3 s after the
        // first.
        for (int i = 0; i < 1000 && events.size() < 5; i++) settle(10);
        assertEquals("[loaded, showed, closed, error, error]", events.toString());
    }

    @Test
    public void disabledSdkFetchesNothing() {
        Adad.setEnabled(false);
        int fetches = AdServer.FETCHES.get();
        AdadFullscreenBannerAd.prepare(Robolectric.buildActivity(Activity.class).setup().get(), BOOKMARKS_KEY, recorder);
        // isReady is checked between two waits and the fetch count only after both, so a fetch
        // that isReady itself set off would also be caught.
        settle(500);

        assertFalse(AdadFullscreenBannerAd.isReady());
        settle(500);
        assertEquals(fetches, AdServer.FETCHES.get());
        assertTrue(events.isEmpty());
    }

    @Test
    public void containerWithoutAdGetsNoContentNoErrorAndNoBanner() {
        int fetches = AdServer.FETCHES.get();
        AdadFullscreenBannerAd.prepare(Robolectric.buildActivity(Activity.class).setup().get(), "container-without-ad", recorder);
        // 300 rounds give about 6 s for the single fetch to reach the server, and the extra half
        // second lets its answer be handled.
        for (int i = 0; i < 300 && AdServer.FETCHES.get() == fetches; i++) settle(10);
        settle(500);

        assertFalse(AdadFullscreenBannerAd.isReady());
        // The answer's no-content interval (60 s) holds back the next fetch, isReady included.
        settle(300);
        // Exactly one fetch: the isReady call must not start another while the no-content interval
        // runs.
        assertEquals(fetches + 1, AdServer.FETCHES.get());
        assertTrue(events.isEmpty());
    }

    private static void saveOneBookmark() {
        ArrayList<BookMarkModelParamsData> bookmarks = new ArrayList<>();
        bookmarks.add(new BookMarkModelParamsData("Naqsh-e Jahan Square", new LatLng(32.6575, 51.6776)));
        // commit() writes synchronously, so the screen built right after reads the bookmark under
        // the same keys the app uses.
        RuntimeEnvironment.getApplication().getSharedPreferences(C.SP_BOOKMARK_NAME, Context.MODE_PRIVATE).edit()
                .putString(C.SP_BOOKMARK_DATA_JSON, new Gson().toJson(new BookMarkModelParamsRoot(bookmarks)))
                .commit();
    }

    /**
     * Lets the SDK's jobs and the server work for about ms of real time while the main looper
     * delivers what they post.
     */
    private static void settle(int ms) {
        // Runs ms / 10 + 1 rounds of idle then a 10 ms sleep, and ends with one more idle. For
        // example, settle(10) sleeps twice for 20 ms, and settle(0) still sleeps once.
        for (int i = 0; i <= ms / 10; i++) {
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // settle declares no checked exception, so an interrupt becomes a test failure.
                throw new AssertionError(e);
            }
        }
        shadowOf(getMainLooper()).idle();
    }
}
