/*
 * Builds a TutorialTurnOnMockLocationActivity, shows DialogAboutUS over it and taps the dialog's
 * two text views. The feedback one must start a SENDTO intent to a mailto address built from the
 * feedbackEmail string and leave the dialog open. The dismiss one must close it.
 */
package com.fenlanor.Dialogs;

import android.content.Intent;

import com.fenlanor.Activities.TutorialTurnOnMockLocation.TutorialTurnOnMockLocationActivity;
import com.fenlanor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DialogAboutUSTest {

    @Test
    public void sendFeedbackStartsAMailToTheAppAndDismissCloses() {
        TutorialTurnOnMockLocationActivity screen = Robolectric.buildActivity(TutorialTurnOnMockLocationActivity.class).setup().get();
        // The dialog takes no context argument; its started intent is found among the intents of
        // the activity built just before it.
        DialogAboutUS dialog = new DialogAboutUS();
        dialog.show();

        dialog.findViewById(R.id.txtSendFeedBack).performClick();
        Intent mail = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + screen.getString(R.string.feedbackEmail), mail.getDataString());
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.txtDismissAboutUS).performClick();
        assertFalse(dialog.isShowing());
    }
}
