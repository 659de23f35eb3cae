package com.telrolia.skeg;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PinnedResourcesTest {

    @Test
    public void idsKeepTheFirstCommitsValuesInEveryPackageAndResolveAtRunTime() {
        // values from src/main/java/com/telrolia/ecloud/R$id.java of the first commit
        assertEquals(0x7f0801cd, R.id.imgAppIcon);
        // The app's R class and the library's R class must give the same value for the same id.
        assertEquals(0x7f0801cd, com.telrolia.ecloud.R.id.imgAppIcon);
        assertEquals(0x7f080543, com.telrolia.module_login.R.id.tvOrgName);
        Context context = RuntimeEnvironment.getApplication();
        // The constant must also resolve by name in the running resources, not only match as a
        // number.
        assertEquals("tvOrgName", context.getResources().getResourceEntryName(0x7f080543));
    }
}
