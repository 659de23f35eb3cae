package com.telberen.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HSxmlTest {

    public static class Inner {
        public String name;
    }

    public static class Outer {
        public Inner inner;
        public String name;
    }

    @Test
    public void anOuterFieldReadsItsOwnValueNotThatOfANestedObjectsFieldOfTheSameName() {
        Outer outer = new Outer();
        outer.inner = new Inner();
        outer.inner.name = "camera";
        outer.name = "station";

        Outer read = new HSxml().fromXml(new HSxml().toXml(outer), Outer.class);

        assertEquals("station", read.name);
        assertEquals("camera", read.inner.name);
    }
}
