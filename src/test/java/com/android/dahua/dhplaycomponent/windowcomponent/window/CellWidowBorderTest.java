package com.android.dahua.dhplaycomponent.windowcomponent.window;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The focus border of a play window: a new colour or width on a shown border of the same size is drawn again.
 */
@RunWith(RobolectricTestRunner.class)
public class CellWidowBorderTest {

    @Test
    public void aNewColourOrWidthRedrawsTheBorder() {
        CellWidowBorder border = new CellWidowBorder(RuntimeEnvironment.getApplication(), Color.GREEN);
        border.layout(0, 0, 320, 180);
        shadowOf(border).clearWasInvalidated();
        border.setColorID(Color.RED);
        assertTrue(shadowOf(border).wasInvalidated());
        shadowOf(border).clearWasInvalidated();
        border.setWidth(4);
        assertTrue(shadowOf(border).wasInvalidated());
    }
}
