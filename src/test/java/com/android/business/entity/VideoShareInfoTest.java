package com.android.business.entity;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The shared video's category as the platform gives it, by index (1 restaurant, 2 school, 3 store, 4 road condition).
 */
public class VideoShareInfoTest {

    @Test
    public void everyCategoryIndexSetsItsCategory() {
        VideoShareInfo video = new VideoShareInfo();
        for (VideoShareInfo.CategoryType category : VideoShareInfo.CategoryType.values()) {
            video.setCategory(category.getIndex());
            assertEquals(category, video.getCategory());
        }
    }
}
