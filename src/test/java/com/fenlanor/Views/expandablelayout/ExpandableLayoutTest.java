/*
 * Checks ExpandableLayout's visibility and measured height through expand and collapse, with and
 * without animation. A child 120 pixels high sets the full height. measuredHeight measures at an
 * exact 400 px width and unspecified height, so the result is the height the layout asks for.
 * Animated steps are finished by advancing the main looper 400 ms.
 */
package com.fenlanor.Views.expandablelayout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExpandableLayoutTest {

    @Test
    public void expandShowsTheContentAndCollapseShrinksItAway() {
        Context context = RuntimeEnvironment.getApplication();
        ExpandableLayout layout = new ExpandableLayout(context);
        layout.addView(new View(context), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 120));
        // A new layout starts collapsed: GONE, and measuring to 0.
        assertEquals(View.GONE, layout.getVisibility());
        assertEquals(0, measuredHeight(layout));

        // expand(false) applies at once, without idling the looper.
        layout.expand(false);
        assertTrue(layout.isExpanded());
        assertEquals(View.VISIBLE, layout.getVisibility());
        assertEquals(120, measuredHeight(layout));

        // Animated: the content is still shown until the animation has run.
        layout.collapse(true);
        assertEquals(View.VISIBLE, layout.getVisibility());
        assertEquals(120, measuredHeight(layout));
        // 400 ms is taken to be longer than the animation; after it the layout is GONE with height
        // 0.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(400));
        assertFalse(layout.isExpanded());
        assertEquals(View.GONE, layout.getVisibility());
        assertEquals(0, measuredHeight(layout));

        layout.expand(true);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(View.VISIBLE, layout.getVisibility());
        assertEquals(120, measuredHeight(layout));
    }

    private static int measuredHeight(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }
}
