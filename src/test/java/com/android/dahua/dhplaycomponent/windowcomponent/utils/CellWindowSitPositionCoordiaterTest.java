package com.android.dahua.dhplaycomponent.windowcomponent.utils;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The selection rectangle of a drag in a play window: a new drag point or a clear on a shown view of the same
 * size is drawn again.
 */
@RunWith(RobolectricTestRunner.class)
public class CellWindowSitPositionCoordiaterTest {

    @Test
    public void aNewDragPointOrAClearRedrawsTheRectangle() {
        CellWindowSitPositionCoordiater rect = new CellWindowSitPositionCoordiater(RuntimeEnvironment.getApplication());
        rect.layout(0, 0, 320, 180);
        rect.setPointStart(10, 10);
        shadowOf(rect).clearWasInvalidated();
        rect.setPointRect(120, 90);
        assertTrue(shadowOf(rect).wasInvalidated());
        shadowOf(rect).clearWasInvalidated();
        rect.clearDate();
        assertTrue(shadowOf(rect).wasInvalidated());
    }
}
