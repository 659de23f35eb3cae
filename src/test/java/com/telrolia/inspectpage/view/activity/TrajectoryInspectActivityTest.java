package com.telrolia.inspectpage.view.activity;

import static com.telrolia.inspectbase.LegacyInspectTestSupport.awaitServiceStart;
import static com.telrolia.inspectbase.LegacyInspectTestSupport.deliver;
import static com.telrolia.inspectbase.LegacyInspectTestSupport.endpoints;
import static com.telrolia.inspectbase.LegacyInspectTestSupport.logIn;
import static com.telrolia.inspectbase.LegacyInspectTestSupport.patrol;
import static com.telrolia.inspectbase.LegacyInspectTestSupport.prepareLocationService;
import static com.telrolia.inspectbase.LegacyInspectTestSupport.putPageConfig;
import static com.telrolia.inspectbase.LegacyInspectTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.Marker;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telrolia.inspectbase.service.LocationService;
import com.telrolia.inspectpage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.util.List;

import router.RouterManager;

@RunWith(RobolectricTestRunner.class)
public class TrajectoryInspectActivityTest {

    @Test
    public void anotherPatrolTypeOpensTheTrajectoryPatrolWhichDrawsItsRouteAndStartsOnTheStartButton() throws Exception {
        Application application = logIn("sys-r1");
        putPageConfig("sys-r1", "river", "河道巡查");
        // GeoJSON coordinates are in longitude, latitude order.
        String line = "{\"type\":\"FeatureCollection\",\"features\":[{\"geometry\":{\"coordinates\":[[111.92,22.29],[111.93,22.30]]}}]}";
        // The key point's latitude, 22.295, is what keyPointMarkers counts by.
        JsonObject route = JsonParser.parseString("{\"line\":[{\"shapeId\":\"l1\"}],\"point\":[{\"shapeId\":\"k1\",\"lat\":\"22.295\","
                + "\"lng\":\"111.925\",\"pointRadius\":\"50\",\"pointText\":\"闸口\"}]}").getAsJsonObject();
        // shapeContent holds the GeoJSON as a string, not a nested object.
        route.getAsJsonArray("line").get(0).getAsJsonObject().addProperty("shapeContent", line);
        endpoints().putRoute("route-1", route);

        Bundle extras = new Bundle();
        extras.putString("inspectType", "river");
        extras.putString("inspectRelation", "{\"id\":\"route-1\",\"projectId\":\"p-r1\",\"inspectType\":\"river\"}");
        extras.putString("inspectTaskName", "清水河");
        // There is no startInspectRightNow, so the patrol waits for the start button.
        RouterManager.getInstance().build("/inspect/page").with(extras).navigation();
        Intent started = shadowOf(application).getNextStartedActivity();
        assertEquals("the pretreatment service sends other types to /inspect/trajectory/page",
                TrajectoryInspectActivity.class.getName(), started.getComponent().getClassName());

        ServiceController<LocationService> locationService = prepareLocationService(application);
        ActivityController<TrajectoryInspectActivity> page = Robolectric.buildActivity(TrajectoryInspectActivity.class, started).setup();
        TrajectoryInspectActivity activity = page.get();
        TextView title = activity.findViewById(R.id.tvTitle);
        TextureMapView map = activity.findViewById(R.id.mapView);
        // Markers are drawn once the route arrives, so the wait covers both the title and the
        // marker.
        settle(() -> "河道巡查".contentEquals(title.getText()) && keyPointMarkers(map.getMap().getMapScreenMarkers()) == 1);
        assertEquals("河道巡查", title.getText().toString());
        assertEquals("the route's key point is on the map", 1, keyPointMarkers(map.getMap().getMapScreenMarkers()));

        assertNotNull(awaitServiceStart(application, LocationService.class));
        deliver(22.2929, 111.9282);
        locationService.startCommand(0, 1);
        // Taken after the fix but before the click: the patrol starts on the server only when the
        // button is pressed.
        List<String> before = patrol().recordIds();
        LinearLayout buttons = activity.findViewById(R.id.llBtnRoot);
        // The first bottom button is the start button.
        buttons.getChildAt(0).findViewById(R.id.btnAction).performClick();
        settle(() -> patrol().recordIds().size() > before.size() && "巡查中".contentEquals(title.getText()));
        List<String> fresh = patrol().recordIds();
        fresh.removeAll(before);
        // Exactly one new patrol, so a single click starts it only once.
        assertEquals(1, fresh.size());
        assertEquals("river", patrol().record(fresh.get(0)).get("inspectType").getAsString());
        assertEquals("巡查中", title.getText().toString());
        assertTrue("the start button gives way to pause and stop", buttons.getChildAt(0).getVisibility() == View.GONE);
        page.destroy();
        locationService.destroy();
    }

    private static int keyPointMarkers(List<Marker> markers) {
        int count = 0;
        for (Marker marker : markers) {
            // Counts by the key point's latitude within 1e-9, so markers without a position or
            // elsewhere on the map are left out.
            if (marker.getPosition() != null && Math.abs(marker.getPosition().latitude - 22.295) < 1e-9) {
                count++;
            }
        }
        return count;
    }
}
