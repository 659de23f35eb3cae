package com.telrolia.inspectpage.view.activity;

import static com.telrolia.inspectbase.LegacyInspectTestSupport.awaitServiceStart;
import static com.telrolia.inspectbase.LegacyInspectTestSupport.deliver;
import static com.telrolia.inspectbase.LegacyInspectTestSupport.dialog;
import static com.telrolia.inspectbase.LegacyInspectTestSupport.patrol;
import static com.telrolia.inspectbase.LegacyInspectTestSupport.logIn;
import static com.telrolia.inspectbase.LegacyInspectTestSupport.prepareLocationService;
import static com.telrolia.inspectbase.LegacyInspectTestSupport.putPageConfig;
import static com.telrolia.inspectbase.LegacyInspectTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telrolia.inspectbase.LegacyInspectTestSupport;
import com.telrolia.inspectbase.database.entity.Trajectory;
import com.telrolia.inspectbase.service.LocationService;
import com.telrolia.inspectbase.util.LocationUtil;
import com.telrolia.inspectbase.util.InspectDataBaseUtil;
import com.telrolia.inspectpage.R;
import com.telrolia.inspectpage.data.BottomAction;

import app.dialog.AlertDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import router.RouterManager;

@RunWith(RobolectricTestRunner.class)
public class ProjectInspectActivityTest {

    private static final String RELATION = "{\"projectId\":\"p-1\",\"planId\":\"plan-1\",\"projectName\":\"一号水库\",\"inspectTypeName\":\"工程巡查\",\"inspectType\":\"project\"}";

    private ServiceController<LocationService> locationService;

    @Test
    public void theGenericPatrolRouteOpensTheProjectPatrolWhichStartsOnTheServerAtTheFirstFix() throws Exception {
        Application application = logIn("sys-p1");
        putPageConfig("sys-p1", "project", "工程巡查");
        JsonArray points = JsonParser.parseString("[{\"id\":\"g1\",\"name\":\"大坝\",\"sub\":[{\"id\":\"p1\",\"name\":\"坝顶\"}]}]").getAsJsonArray();
        patrol().putCheckpoints("p-1", points.toString());

        Bundle extras = new Bundle();
        extras.putString("inspectType", "project");
        extras.putString("inspectRelation", RELATION);
        extras.putString("inspectTaskName", "一号水库");
        extras.putBoolean("startInspectRightNow", true);
        RouterManager.getInstance().build("/inspect/page").with(extras).navigation();

        Intent started = shadowOf(application).getNextStartedActivity();
        assertNotNull("the pretreatment service sends /inspect/page on", started);
        assertNotNull(application.getPackageManager().resolveActivity(started, 0));
        assertEquals(ProjectInspectActivity.class.getName(), started.getComponent().getClassName());

        ServiceController<LocationService> locationService = prepareLocationService(application);
        ActivityController<ProjectInspectActivity> page = Robolectric.buildActivity(ProjectInspectActivity.class, started).setup();
        ProjectInspectActivity activity = page.get();
        TextView title = activity.findViewById(R.id.tvTitle);
        settle(() -> "工程巡查".contentEquals(title.getText()));
        assertEquals("the page configuration comes from the org's module config", "工程巡查", title.getText().toString());

        // Android starts the location service the page asks for
        assertNotNull(awaitServiceStart(application, LocationService.class));
        List<String> before = patrol().recordIds();
        // the location source has a fix: the started service hands it over at once
        deliver(22.2928, 111.9281);
        locationService.startCommand(0, 1);
        settle(() -> patrol().recordIds().size() > before.size() && "巡查中".contentEquals(title.getText()));
        assertEquals("巡查中", title.getText().toString());
        List<String> fresh = patrol().recordIds();
        fresh.removeAll(before);
        JsonObject inspect = patrol().record(fresh.get(0));
        assertEquals("project", inspect.get("inspectType").getAsString());
        assertEquals("plan-1", inspect.getAsJsonObject("relation").get("planId").getAsString());
        assertEquals(22.2928, inspect.getAsJsonObject("startPosition").get("lttd").getAsDouble(), 1e-6);
        assertTrue(activity.findViewById(R.id.bsv).getVisibility() == View.VISIBLE);

        // 结束巡查 -> 上报: the issues and track go up, then the patrol ends on the server and the page closes
        String inspectId = inspect.get("inspectId").getAsString();
        clickBottomButton(activity, BottomAction.ACTION_STOP.getAction());
        AlertDialogFragment dialog = dialog(activity, "是否现在提交巡查任务？");
        assertEquals("上报", dialog.okView.getText().toString());
        dialog.okView.performClick();
        settle(() -> patrol().record(inspectId).has("endTime") && activity.isFinishing());
        assertTrue(patrol().record(inspectId).has("endTime"));
        assertEquals("the first fix is the start of the track", 1, patrol().record(inspectId).getAsJsonArray("path").size());
        assertTrue(activity.isFinishing());
        page.destroy();
        locationService.destroy();
    }

    @Test
    public void aFixAfterTheStartGoesOnTheTrackAndStartsNoSecondPatrol() throws Exception {
        ActivityController<ProjectInspectActivity> page = openPage("sys-p2", "startInspectRightNow");
        ProjectInspectActivity activity = page.get();
        TextView title = activity.findViewById(R.id.tvTitle);
        List<String> before = patrol().recordIds();
        deliver(22.2928, 111.9281);
        locationService.startCommand(0, 1);
        settle(() -> patrol().recordIds().size() > before.size() && "巡查中".contentEquals(title.getText()));
        List<String> fresh = patrol().recordIds();
        fresh.removeAll(before);
        String inspectId = fresh.get(0);
        String localId = patrol().record(inspectId).get("localId").getAsString();
        // the first fix is kept as the track's start once the page collects
        settle(() -> !LegacyInspectTestSupport.<List<Trajectory>>await((scope, c) ->
                InspectDataBaseUtil.INSTANCE.trajectoryRepositoryOf().getTrajectoryByLocalInspectId(localId, c)).isEmpty());

        // a second later the patrol has moved 11 m
        Thread.sleep(1100);
        deliver(22.2929, 111.9281);
        TextView distance = activity.findViewById(R.id.tvDistance);
        settle(() -> "0.01 km".contentEquals(distance.getText()));
        clickBottomButton(activity, BottomAction.ACTION_STOP.getAction());
        dialog(activity, "是否现在提交巡查任务？").okView.performClick();
        settle(() -> patrol().record(inspectId).has("endTime") && activity.isFinishing());

        assertEquals("0.01 km", distance.getText().toString());
        assertEquals("the fix is on the track", 2, patrol().record(inspectId).getAsJsonArray("path").size());
        assertEquals("one patrol is started", before.size() + 1, patrol().recordIds().size());
        page.destroy();
        locationService.destroy();
    }

    @Test
    public void theStartPressedBeforeAnyFixStartsThePatrolAtTheFirstFix() throws Exception {
        ActivityController<ProjectInspectActivity> page = openPage("sys-p3", null);
        ProjectInspectActivity activity = page.get();
        TextView title = activity.findViewById(R.id.tvTitle);
        List<String> before = patrol().recordIds();

        // no fix yet: the location service has not located
        clickBottomButton(activity, BottomAction.ACTION_START.getAction());
        shadowOf(Looper.getMainLooper()).idle();
        // the first fix comes after the press has been handled
        deliver(22.2928, 111.9281);
        locationService.startCommand(0, 1);
        settle(() -> patrol().recordIds().size() > before.size() && "巡查中".contentEquals(title.getText()));

        assertEquals("one patrol is started", before.size() + 1, patrol().recordIds().size());
        assertEquals("巡查中", title.getText().toString());
        page.destroy();
        locationService.destroy();
    }

    @Test
    public void theStartPressedAfterThePagesOnlyFixStartsThePatrolFromIt() throws Exception {
        ActivityController<ProjectInspectActivity> page = openPage("sys-p4", "justFirstLocationPoint");
        ProjectInspectActivity activity = page.get();
        TextView title = activity.findViewById(R.id.tvTitle);
        TextView gps = activity.findViewById(R.id.tvGpsAccuracy);
        List<String> before = patrol().recordIds();
        deliver(22.2928, 111.9281);
        locationService.startCommand(0, 1);
        settle(() -> "强".contentEquals(gps.getText()));
        // the page needs only its first fix: location has stopped
        assertNull(LocationUtil.INSTANCE.getNowLocationPoint());

        clickBottomButton(activity, BottomAction.ACTION_START.getAction());
        settle(() -> patrol().recordIds().size() > before.size() && "巡查中".contentEquals(title.getText()));

        List<String> fresh = patrol().recordIds();
        fresh.removeAll(before);
        assertEquals("one patrol is started", 1, fresh.size());
        assertEquals(22.2928, patrol().record(fresh.get(0)).getAsJsonObject("startPosition").get("lttd").getAsDouble(), 1e-6);
        assertEquals("巡查中", title.getText().toString());
        page.destroy();
        locationService.destroy();
    }

    @Test
    public void anotherPagesResultReachesTheSubclassWithItsData() {
        ResultKeepingPage page = Robolectric.buildActivity(ResultKeepingPage.class, new Intent().putExtra("inspectType", "project")).get();
        Intent data = new Intent().putExtra("picked", "p-7");

        page.onActivityResult(7, Activity.RESULT_OK, data);

        assertSame(data, page.received);
    }

    /** A page built on the project patrol page that takes other pages' results. */
    public static class ResultKeepingPage extends ProjectInspectActivity {
        Intent received;

        @Override
        protected void dealOtherActivityResult(int requestCode, int resultCode, Intent intent) {
            received = intent;
        }
    }

    /** Routes /inspect/page for the reservoir's project patrol (with the given flag set) and opens it once its location service is started. */
    private ActivityController<ProjectInspectActivity> openPage(String system, String flag) throws Exception {
        Application application = logIn(system);
        putPageConfig(system, "project", "工程巡查");
        patrol().putCheckpoints("p-1", "[{\"id\":\"g1\",\"name\":\"大坝\",\"sub\":[{\"id\":\"p1\",\"name\":\"坝顶\"}]}]");
        Bundle extras = new Bundle();
        extras.putString("inspectType", "project");
        extras.putString("inspectRelation", RELATION);
        extras.putString("inspectTaskName", "一号水库");
        if (flag != null) {
            extras.putBoolean(flag, true);
        }
        RouterManager.getInstance().build("/inspect/page").with(extras).navigation();
        Intent started = shadowOf(application).getNextStartedActivity();
        locationService = prepareLocationService(application);
        ActivityController<ProjectInspectActivity> page = Robolectric.buildActivity(ProjectInspectActivity.class, started).setup();
        assertNotNull(awaitServiceStart(application, LocationService.class));
        return page;
    }

    private static void clickBottomButton(ProjectInspectActivity activity, String action) {
        LinearLayout buttons = activity.findViewById(R.id.llBtnRoot);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            View button = buttons.getChildAt(i).findViewById(R.id.btnAction);
            if (action.equals(button.getTag())) {
                button.performClick();
                return;
            }
        }
        throw new AssertionError("no bottom button " + action);
    }
}
