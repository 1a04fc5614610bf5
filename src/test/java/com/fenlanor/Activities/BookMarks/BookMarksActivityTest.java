/*
 * Robolectric tests of BookMarksActivity. Each test stores bookmarks through
 * AddLocationIntoBookMarks, opens the screen and acts on its RecyclerView rows, confirmation
 * dialogs and snackbar. The checks cover both what the screen shows and what is left in storage. A
 * StubServer runs around every test. After each action, the helpers drain the main looper so that
 * posted UI work is done before the asserts. The selection test sets
 * C.onSelectLocationBookMarkListener to capture the place and name the screen hands over.
 */
package com.fenlanor.Activities.BookMarks;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenlanor.Activities.TutorialTurnOnMockLocation.TutorialTurnOnMockLocationActivity;
import com.fenlanor.C;
import com.fenlanor.Dialogs.DialogAddBookMArkEditTextTest;
import com.fenlanor.Extensions.AddLocationIntoBookMarks;
import com.fenlanor.I;
import com.fenlanor.Models.BookMark.BookMarkModelParamsData;
import com.fenlanor.Models.BookMark.BookMarkModelParamsRoot;
import com.fenlanor.R;
import com.fenlanor.stubs.StubServer;
import com.google.android.gms.maps.model.LatLng;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The bookmarks list: list, empty message, delete, go to.
 */
@RunWith(RobolectricTestRunner.class)
public class BookMarksActivityTest {

    /**
     * A fresh server for every test, set in startServer and ended in stopServer.
     */
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
        server.pointAppAtMe();
    }

    @After
    public void stopServer() {
        // JUnit runs @After methods even when the test fails, so no server is left running into
        // the next test.
        server.stop();
    }

    @Test
    public void listsEveryStoredBookMarkByName() {
        // The rows must follow the storage order, not an alphabetical one.
        store("Naqsh-e Jahan Square", "Si-o-se-pol", "Chehel Sotoun");
        BookMarksActivity activity = open();
        assertEquals(Arrays.asList("Naqsh-e Jahan Square", "Si-o-se-pol", "Chehel Sotoun"), rowNames(activity));
    }

    @Test
    public void withNoneItShowsTheEmptyMessageWhoseButtonGoesBack() {
        // With nothing stored, opening the screen shows the notSavePlace message. Its action
        // button must finish the activity.
        BookMarksActivity activity = open();
        assertTrue(shows(activity, activity.notSavePlace));
        activity.findViewById(android.support.design.R.id.snackbar_action).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deleteAsksFirstThenRemovesFromListAndStorage() {
        store("Naqsh-e Jahan Square", "Si-o-se-pol");
        BookMarksActivity activity = open();

        // The first tap on a row's delete icon only asks the question, and the dialog text must be
        // the deletePlace string.
        AlertDialog question = tapDelete(activity, 0);
        assertEquals(activity.getString(R.string.deletePlace), shadowOf(question).getMessage().toString());
        // The positive button leaves both rows in place. As the next steps show, the negative
        // button is the one that deletes.
        answer(question, DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, rowNames(activity).size());

        // Deleting row 0 removes the first bookmark from the list and from storage, leaving
        // "Si-o-se-pol". The empty message stays hidden while one row remains.
        answer(tapDelete(activity, 0), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Arrays.asList("Si-o-se-pol"), rowNames(activity));
        assertEquals("Si-o-se-pol", AddLocationIntoBookMarks.getBookMarks().getBookMarkModelParamsData().get(0).getNameLocation());
        assertFalse(shows(activity, activity.notSavePlace));

        // Removing the last bookmark empties storage and brings back the empty message.
        answer(tapDelete(activity, 0), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(rowNames(activity).isEmpty());
        assertTrue(AddLocationIntoBookMarks.getBookMarks().getBookMarkModelParamsData().isEmpty());
        assertTrue(shows(activity, activity.notSavePlace));
    }

    @Test
    public void tappingARowClosesTheListAndHandsOverThePlaceAndItsName() {
        store("Naqsh-e Jahan Square", "Si-o-se-pol");
        BookMarksActivity activity = open();
        final List<Object> chosen = new ArrayList<>();
        // The listener is assigned to a static field, and nothing in this test puts the earlier
        // value back. It collects the place and then the name, so chosen.get(0) is the LatLng and
        // chosen.get(1) is the name.
        C.onSelectLocationBookMarkListener = new I.OnSelectLocationBookMarkListener() {
            @Override
            public void onSelectLocationBookMark(LatLng latLng, String nameLocation) {
                chosen.add(latLng);
                chosen.add(nameLocation);
            }
        };
        // Row 1 is the second stored name, "Si-o-se-pol". store placed it at index 1, that is at
        // (33.6389, 52.6675), which the asserts below check.
        row(activity, 1).findViewById(R.id.itemRowBookMar_rootView).performClick();
        assertTrue(activity.isFinishing());
        assertEquals("Si-o-se-pol", chosen.get(1));
        assertEquals(32.6389 + 1, ((LatLng) chosen.get(0)).latitude, 1e-9);
        assertEquals(51.6675 + 1, ((LatLng) chosen.get(0)).longitude, 1e-9);
    }

    @Test
    public void leavingTheListStopsItsAdTimer() throws InterruptedException {
        store("Si-o-se-pol");
        // A snapshot of the live threads before the screen starts, so the screen's own timer
        // thread can be picked out afterwards.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        ActivityController<BookMarksActivity> screen = Robolectric.buildActivity(BookMarksActivity.class).setup();
        Thread timer = null;
        // java.util.Timer names its threads "Timer-" followed by a number by default. If several
        // new ones match, the last one found is kept.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(thread) && thread.getName().startsWith("Timer-")) timer = thread;
        }
        // Takes the screen through its whole teardown, which must end the timer thread.
        screen.pause().stop().destroy();
        // Waits at most one second for the thread to end before its state is checked.
        timer.join(1000);
        assertFalse(timer.isAlive());
    }

    /**
     * Stores bookmarks named so, the n-th at (32.6389 + n, 51.6675 + n), from a screen of the app.
     */
    private static void store(String... names) {
        Robolectric.buildActivity(TutorialTurnOnMockLocationActivity.class).setup();
        ArrayList<BookMarkModelParamsData> list = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            list.add(new BookMarkModelParamsData(names[i], new LatLng(32.6389 + i, 51.6675 + i)));
        }
        AddLocationIntoBookMarks.addBookMarks(new BookMarkModelParamsRoot(list));
    }

    private static BookMarksActivity open() {
        BookMarksActivity activity = Robolectric.buildActivity(BookMarksActivity.class).setup().get();
        // Runs the work the screen posted while starting, such as laying out rows and showing the
        // snackbar.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private static View row(BookMarksActivity activity, int position) {
        // findViewHolderForAdapterPosition gives null for a position that has no laid-out view
        // holder, so this works only for rows already on screen.
        return activity.bookMarks_recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> rowNames(BookMarksActivity activity) {
        List<String> names = new ArrayList<>();
        RecyclerView list = activity.bookMarks_recyclerView;
        // With no adapter the list is empty. The item count is read again on every pass.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            names.add(((TextView) row(activity, i).findViewById(R.id.itemRowBookMar_nameLocation)).getText().toString());
        }
        return names;
    }

    private static AlertDialog tapDelete(BookMarksActivity activity, int position) {
        row(activity, position).findViewById(R.id.itemRowBookMar_deleteLocation).performClick();
        shadowOf(getMainLooper()).idle();
        // Picks up the dialog that the delete tap opened, after the looper has run the work it
        // posted.
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void answer(AlertDialog question, int button) {
        question.getButton(button).performClick();
        // Drains the main looper so that what the answer posted, such as updating the list and
        // storage, is done before the caller checks it.
        shadowOf(getMainLooper()).idle();
    }

    private static boolean shows(BookMarksActivity activity, String text) {
        // Searches the whole window's view tree, so both snackbar and dialog text are found.
        return DialogAddBookMArkEditTextTest.shows(activity.getWindow().getDecorView(), text);
    }
}
