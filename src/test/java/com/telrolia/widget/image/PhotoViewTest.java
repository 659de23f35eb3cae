package com.telrolia.widget.image;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhotoViewTest {

    @Test
    public void zoomIsCappedAndZoomingBackOutRestoresTheScaleType() {
        PhotoView view = new PhotoView(RuntimeEnvironment.getApplication());
        ColorDrawable drawable = new ColorDrawable(Color.RED);
        // A 100 by 100 drawable, so the focus point 50,50 is its centre.
        drawable.setBounds(0, 0, 100, 100);
        view.setImageDrawable(drawable);
        view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        view.enable();

        // A tenfold zoom passes the cap. The scale stops at MAX_SCALE and the view switches to
        // MATRIX.
        view.zoomBy(10f, 50f, 50f);
        assertEquals(PhotoView.MAX_SCALE, view.getScale(), 0f);
        assertEquals(ImageView.ScaleType.MATRIX, view.getScaleType());

        // Zooming far back out stops at 1 and restores the scale type set before enable.
        view.zoomBy(0.1f, 50f, 50f);
        assertEquals(1f, view.getScale(), 0f);
        assertEquals(ImageView.ScaleType.CENTER_INSIDE, view.getScaleType());
    }
}
