package com.telrolia.inspecttemporary.view.activity;

import static com.telrolia.inspectbase.LegacyInspectTestSupport.dialog;
import static com.telrolia.inspectbase.LegacyInspectTestSupport.localInspect;
import static com.telrolia.inspectbase.LegacyInspectTestSupport.logIn;
import static com.telrolia.inspectbase.LegacyInspectTestSupport.recordOf;
import static com.telrolia.inspectbase.LegacyInspectTestSupport.settle;
import static com.telrolia.inspectbase.LegacyInspectTestSupport.storeInspect;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.Marker;
import com.google.gson.JsonObject;
import com.telrolia.inspectbase.database.entity.Inspect;
import com.telrolia.inspecttemporary.R;
import com.telrolia.inspecttemporary.view.fragment.TemporaryFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import router.RouterManager;

@RunWith(RobolectricTestRunner.class)
public class InspectTemporaryActivityTest {

    @Test
    public void aPatrolKeptForLaterIsListedOnTheTemporaryPageAndItsDetailUploadsIt() throws Exception {
        Application application = logIn("sys-t1");
        storeInspect("local-t1", "project", "二号水库", "{\"projectId\":\"p-7\",\"planId\":\"plan-7\",\"inspectType\":\"project\"}", true);

        Bundle extras = new Bundle();
        extras.putString("inspectType", "project");
        RouterManager.getInstance().build("/patrol/temporary").with(extras).navigation();
        Intent started = shadowOf(application).getNextStartedActivity();
        assertEquals("the patrol's alias leads to /temporary/page", InspectTemporaryActivity.class.getName(), started.getComponent().getClassName());
        InspectTemporaryActivity page = Robolectric.buildActivity(InspectTemporaryActivity.class, started).setup().get();
        RecyclerView list = page.findViewById(R.id.rvTemporaryShow);
        settle(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent detailIntent = shadowOf(application).getNextStartedActivity();
        assertEquals(TemporaryDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        TemporaryDetailActivity detail = Robolectric.buildActivity(TemporaryDetailActivity.class, detailIntent).setup().get();
        TextView name = detail.findViewById(R.id.tvItemName);
        settle(() -> "二号水库".contentEquals(name.getText()));
        assertEquals("二号水库", name.getText().toString());

        detail.findViewById(R.id.btnUploadPatrol).performClick();
        dialog(detail, "确定上传本次巡查？").okView.performClick();
        settle(() -> detail.isFinishing());
        JsonObject record = recordOf("local-t1");
        assertTrue("started and ended on the server", record != null && record.get("finished").getAsBoolean() && record.has("endTime"));
        assertEquals("p-7", record.getAsJsonObject("relation").get("projectId").getAsString());
        assertNull("an uploaded patrol leaves the temporary list", localInspect("local-t1"));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void anEquipmentPatrolsTemporaryDetailOpensAsTheDevicePageAndDeletingRemovesIt() throws Exception {
        Application application = logIn("sys-t2");
        storeInspect("local-t2", "device", "一号闸门", "{\"projectId\":\"p-8\",\"inspectType\":\"device\"}", true);

        Bundle extras = new Bundle();
        extras.putString("inspectType", "device");
        extras.putString("inspectId", "local-t2");
        RouterManager.getInstance().build("/patrol/temporaryDetail").with(extras).navigation();
        Intent started = shadowOf(application).getNextStartedActivity();
        assertEquals("the pretreatment service sends a device patrol to /device/temporary/detail",
                DeviceInspectTemporaryDetailActivity.class.getName(), started.getComponent().getClassName());
        DeviceInspectTemporaryDetailActivity detail = Robolectric.buildActivity(DeviceInspectTemporaryDetailActivity.class, started).setup().get();
        TextView name = detail.findViewById(R.id.tvItemName);
        settle(() -> "一号闸门".contentEquals(name.getText()));
        assertEquals("一号闸门", name.getText().toString());

        detail.findViewById(R.id.btnDeletePatrol).performClick();
        dialog(detail, "确定删除本次巡查？").okView.performClick();
        settle(() -> detail.isFinishing());
        assertNull(localInspect("local-t2"));
        assertNull("never on the server, so nothing is sent there", recordOf("local-t2"));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void theTemporaryTabListsOnlyFinishedPatrolsOfItsType() throws Exception {
        Application application = logIn("sys-t3");
        storeInspect("local-t3a", "device", "一号闸门", "{\"projectId\":\"p-8\"}", true);
        storeInspect("local-t3b", "project", "二号水库", "{\"projectId\":\"p-7\"}", true);
        storeInspect("local-t3c", "device", "二号闸门", "{\"projectId\":\"p-8\"}", false);
        assertTrue("the tab alias leads to /temporary/tab",
                RouterManager.getInstance().build("/tab/temporary").navigation() instanceof TemporaryFragment);

        Bundle extras = new Bundle();
        extras.putString("inspectType", "device");
        RouterManager.getInstance().build("/temporary/page").with(extras).navigation();
        InspectTemporaryActivity page = Robolectric.buildActivity(InspectTemporaryActivity.class,
                shadowOf(application).getNextStartedActivity()).setup().get();
        RecyclerView list = page.findViewById(R.id.rvTemporaryShow);
        settle(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    @Test
    public void aTemporaryDetailOpenedWithItsPatrolDrawsThePatrolsKeyPoints() throws Exception {
        Application application = logIn("sys-t4");
        Inspect inspect = storeInspect("local-t4", "project", "三号水库", "{\"projectId\":\"p-9\",\"inspectType\":\"project\"}", true);
        inspect.setKeyPoint("{\"lineList\":[],\"keyPointList\":[{\"id\":\"k1\",\"point\":{\"latitude\":22.31,\"longitude\":111.94},"
                + "\"radius\":\"50\",\"detailContent\":\"闸口\"}]}");
        Intent intent = new Intent(application, TemporaryDetailActivity.class);
        intent.putExtra("inspectParcelable", inspect);
        intent.putExtra("inspectType", "project");
        TemporaryDetailActivity detail = Robolectric.buildActivity(TemporaryDetailActivity.class, intent).setup().get();
        TextView name = detail.findViewById(R.id.tvItemName);
        settle(() -> "三号水库".contentEquals(name.getText()));
        TextureMapView map = detail.findViewById(R.id.map);
        int keyPoints = 0;
        for (Marker marker : map.getMap().getMapScreenMarkers()) {
            if (marker.getPosition() != null && Math.abs(marker.getPosition().latitude - 22.31) < 1e-9) {
                keyPoints++;
            }
        }
        assertEquals("the patrol's key point is on the map", 1, keyPoints);
    }

    @Test
    public void recreatingTheTemporaryPageKeepsASingleListFragment() throws Exception {
        Application application = logIn("sys-t5");
        Intent intent = new Intent(application, InspectTemporaryActivity.class);
        intent.putExtra("inspectType", "device");
        ActivityController<InspectTemporaryActivity> controller = Robolectric.buildActivity(InspectTemporaryActivity.class, intent).setup();
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        int lists = 0;
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TemporaryFragment) {
                lists++;
            }
        }
        assertEquals(1, lists);
    }
}
