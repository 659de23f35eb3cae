package com.telrolia.inspectbase.extension;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.telrolia.inspectbase.GenericInspect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdapterExtensionTest {

    @Test
    public void aHolderBoundAgainKeepsOnlyTheExtraMarginOfItsCurrentPosition() {
        Application app = RuntimeEnvironment.getApplication();
        GenericInspect.init(app);
        View item = new View(app);
        RecyclerView.LayoutParams margins = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
        item.setLayoutParams(margins);
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(item) { };

        // the first item's holder bound twice, then recycled for a middle item
        AdapterExtensionKt.setExtraMarginForFirstAndLastItem(holder, true, false);
        AdapterExtensionKt.setExtraMarginForFirstAndLastItem(holder, true, false);
        assertEquals(DimensionExtensionKt.dpOf(10), margins.topMargin);
        AdapterExtensionKt.setExtraMarginForFirstAndLastItem(holder, false, false);
        assertEquals(0, margins.topMargin);
        assertEquals(0, margins.bottomMargin);
    }
}
