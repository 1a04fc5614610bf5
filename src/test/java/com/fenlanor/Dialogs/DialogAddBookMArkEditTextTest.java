/*
 * Shows DialogAddBookMArkEditText over a TutorialTurnOnMockLocationActivity and presses its save
 * text. A missing point or an empty name must each keep the dialog open with a message and store
 * nothing. A named point must close the dialog, show a confirmation, and be appended to the stored
 * bookmarks, which are also checked in the preferences XML file on disk. open and save idle the
 * main looper after each step, so posted messages and dismissals have run before the asserts.
 */
package com.fenlanor.Dialogs;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fenlanor.Activities.TutorialTurnOnMockLocation.TutorialTurnOnMockLocationActivity;
import com.fenlanor.C;
import com.fenlanor.Extensions.AddLocationIntoBookMarks;
import com.fenlanor.Models.BookMark.BookMarkModelParamsData;
import com.fenlanor.R;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Saving a bookmark, the dialog on top of a screen of the app.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogAddBookMArkEditTextTest {

    private TutorialTurnOnMockLocationActivity screen;

    @Before
    public void openScreen() {
        screen = Robolectric.buildActivity(TutorialTurnOnMockLocationActivity.class).setup().get();
    }

    @Test
    public void withoutAPointItAsksToSetTheLocationOnTheMap() {
        // The name is filled but the point is null, so the point is the only thing missing.
        DialogAddBookMArkEditText dialog = open(null, "Naqsh-e Jahan Square");
        save(dialog);
        assertTrue(shows(screen.getString(R.string.setLocationOnMap)));
        assertTrue(dialog.isShowing());
        // Null, not an empty list, while nothing has been saved.
        assertNull(AddLocationIntoBookMarks.getBookMarks());
    }

    @Test
    public void withAnEmptyNameItAsksForTheName() {
        // A real point with an empty name isolates the name rule.
        DialogAddBookMArkEditText dialog = open(new LatLng(32.6576, 51.6777), "");
        save(dialog);
        assertTrue(shows(screen.getString(R.string.writeNamePlace)));
        assertTrue(dialog.isShowing());
        assertNull(AddLocationIntoBookMarks.getBookMarks());
    }

    @Test
    public void aNamedPointIsStoredOnDiskAndTheDialogClosesWithItsMessage() throws Exception {
        DialogAddBookMArkEditText dialog = open(new LatLng(32.6576, 51.6777), "Naqsh-e Jahan Square");
        EditText name = dialog.findViewById(R.id.editTextSaveLocation);
        // The name passed in is prefilled in the field, and the edited text is what gets saved.
        assertEquals("Naqsh-e Jahan Square", name.getText().toString());
        name.setText("The square");
        save(dialog);
        assertFalse(dialog.isShowing());
        assertTrue(shows(screen.getString(R.string.addPlaceInBookMarks)));

        save(open(new LatLng(32.6389, 51.6675), "Si-o-se-pol"));
        // Index 0 is the bookmark saved first, so saving appends; the 1e-9 tolerance means the
        // coordinates come back as given.
        BookMarkModelParamsData first = AddLocationIntoBookMarks.getBookMarks().getBookMarkModelParamsData().get(0);
        assertEquals("The square", first.getNameLocation());
        assertEquals(32.6576, first.getLatLon().latitude, 1e-9);
        assertEquals(51.6777, first.getLatLon().longitude, 1e-9);
        assertEquals(2, AddLocationIntoBookMarks.getBookMarks().getBookMarkModelParamsData().size());
        // The preferences file on disk is what the next start of the app reads.
        String file = new String(Files.readAllBytes(new File(screen.getDataDir(),
                "shared_prefs/" + C.SP_BOOKMARK_NAME + ".xml").toPath()), StandardCharsets.UTF_8);
        // Both names appear in the XML, so the second save kept the first rather than overwriting
        // it.
        assertTrue(file.contains("The square") && file.contains("Si-o-se-pol"));
    }

    private DialogAddBookMArkEditText open(LatLng point, String name) {
        DialogAddBookMArkEditText dialog = new DialogAddBookMArkEditText(point, name);
        dialog.show();
        // Runs what show posted before the test reads or taps the dialog.
        shadowOf(getMainLooper()).idle();
        return dialog;
    }

    private static void save(DialogAddBookMArkEditText dialog) {
        dialog.findViewById(R.id.txtSavingLocation).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private boolean shows(String text) {
        return shows(screen.getWindow().getDecorView(), text);
    }

    /**
     * Whether a shown text view under view (a snackbar's, say) holds the text.
     */
    public static boolean shows(View view, String text) {
        // isShown is true only when this view and every ancestor are visible and the view is
        // attached to a window, so text in a closed dialog does not count.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
