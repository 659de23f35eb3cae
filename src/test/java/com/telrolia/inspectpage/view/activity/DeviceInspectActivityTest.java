package com.telrolia.inspectpage.view.activity;

import static com.telrolia.inspectbase.LegacyInspectTestSupport.dialog;
import static com.telrolia.inspectbase.LegacyInspectTestSupport.localInspect;
import static com.telrolia.inspectbase.LegacyInspectTestSupport.logIn;
import static com.telrolia.inspectbase.LegacyInspectTestSupport.patrol;
import static com.telrolia.inspectbase.LegacyInspectTestSupport.putPageConfig;
import static com.telrolia.inspectbase.LegacyInspectTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telrolia.inspectbase.database.entity.Inspect;
import com.telrolia.inspectpage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import router.RouterManager;

@RunWith(RobolectricTestRunner.class)
public class DeviceInspectActivityTest {

    @Test
    public void theGenericPatrolRouteOpensTheEquipmentPatrolWhichStartsOnTheServerAndKeptForLaterStaysOnThePhone() throws Exception {
        Application application = logIn("sys-d1");
        // Without a page config for "device", the generic route has nothing to open.
        putPageConfig("sys-d1", "device", "设备巡查");
        Bundle extras = new Bundle();
        extras.putString("inspectType", "device");
        extras.putString("inspectRelation", "{\"projectId\":\"p-d1\",\"planId\":\"plan-d1\",\"projectName\":\"一号闸门\",\"inspectType\":\"device\"}");
        extras.putString("inspectTaskName", "一号闸门");
        extras.putBoolean("startInspectRightNow", true);
        // Robolectric only records the start. The test reads the intent from the shadow and builds
        // the activity itself.
        RouterManager.getInstance().build("/inspect/page").with(extras).navigation();
        Intent started = shadowOf(application).getNextStartedActivity();
        assertEquals("the pretreatment service sends a device patrol to /inspect/device/page",
                DeviceInspectActivity.class.getName(), started.getComponent().getClassName());

        // The server is shared, so the new patrol is found by comparing id lists.
        List<String> before = patrol().recordIds();
        DeviceInspectActivity activity = Robolectric.buildActivity(DeviceInspectActivity.class, started).setup().get();
        TextView title = activity.findViewById(R.id.tvTitle);
        settle(() -> patrol().recordIds().size() > before.size() && "巡查中".contentEquals(title.getText()));
        assertEquals("巡查中", title.getText().toString());
        List<String> fresh = patrol().recordIds();
        fresh.removeAll(before);
        String inspectId = fresh.get(0);
        assertEquals("device", patrol().record(inspectId).get("inspectType").getAsString());

        // 结束巡查 -> 暂存: the patrol ends on the phone only, to be uploaded from the temporary list
        activity.findViewById(R.id.btnStopAction).performClick();
        dialog(activity, "是否现在提交巡查任务？").cancelView.performClick();
        settle(activity::isFinishing);
        assertTrue(activity.isFinishing());
        JsonObject record = patrol().record(inspectId);
        // Kept for later, so the server record stays unfinished.
        assertFalse(record.get("finished").getAsBoolean());
        // The local patrol is found through the localId the server record carries.
        Inspect kept = localInspect(record.get("localId").getAsString());
        assertTrue("kept with its end time", kept != null && kept.getEndTime() != null && kept.getEndTime() > 0);
    }
}
