package com.telrolia.inspectbase.util;

import static com.telrolia.inspectbase.LegacyInspectTestSupport.logIn;
import static com.telrolia.inspectbase.LegacyInspectTestSupport.settle;
import static com.telrolia.inspectbase.LegacyInspectTestSupport.storeInspect;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.telrolia.inspectbase.database.entity.Inspect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.beans.PropertyChangeEvent;

import router.RouterManager;

@RunWith(RobolectricTestRunner.class)
public class ModuleDataFragmentTest {

    @Test
    public void theModuleDataFragmentTellsWhetherThePlansPatrolOfTodayIsFinished() throws Exception {
        logIn("sys-m1");
        // Both started a second ago, so they count as today's: one finished, one still running.
        storeInspect("local-m1", "project", "五号水库", "{\"planId\":\"plan-m1\"}", true);
        storeInspect("local-m2", "project", "五号水库", "{\"planId\":\"plan-m2\"}", false);

        assertEquals(Boolean.TRUE, ask("{\"planId\":\"plan-m1\"}").getSource());
        PropertyChangeEvent running = ask("{\"planId\":\"plan-m2\"}");
        assertEquals("started today, not finished", Boolean.FALSE, running.getSource());
        assertEquals("local-m2", ((Inspect) running.getNewValue()).getId());
    }

    /** What the fragment the home page takes from /transform/module/data reports for a plan's relation. */
    private static PropertyChangeEvent ask(String relation) {
        // The fragment the home page takes from this route.
        Fragment fragment = (Fragment) RouterManager.getInstance().build("/transform/module/data").navigation();
        assertTrue(fragment instanceof ModuleDataFragment);
        PropertyChangeEvent[] answer = new PropertyChangeEvent[1];
        // The relation goes in as the exit transition and the listener as the enter transition;
        // reading the enter transition asks the question. The answer's source says finished or
        // not, and its new value is the patrol.
        fragment.setExitTransition(relation);
        fragment.setEnterTransition((java.beans.PropertyChangeListener) event -> answer[0] = event);
        fragment.getEnterTransition();
        // The answer may come after Room's thread has run, so the main looper is run until it
        // does.
        settle(() -> answer[0] != null);
        assertNotNull(answer[0]);
        return answer[0];
    }
}
