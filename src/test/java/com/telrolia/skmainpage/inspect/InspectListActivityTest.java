package com.telrolia.skmainpage.inspect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telrolia.ecloud.MainActivity;
import com.telrolia.skmainpage.HomeTestSupport;
import com.telrolia.skmainpage.R;
import com.telrolia.skmainpage.db.model.InspectTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import inspect.callback.InspectStatusListener;
import router.Router2;

@RunWith(RobolectricTestRunner.class)
public class InspectListActivityTest {

    private HomeTestSupport support;

    @Before
    public void startTheStandIn() throws Exception {
        support = new HomeTestSupport();
        support.logIn("/skmainpage/entry");
    }

    @After
    public void stopTheStandIn() {
        support.close();
    }

    public static RecyclerView laidOut(RecyclerView view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    /** The task list of the inspector page's nearest reservoir (res-2), opened from the page's patrol item. */
    public static ActivityController<InspectListActivity> openFromTheInspectorPage(HomeTestSupport support) {
        MainActivity activity = support.openMainScreen();
        HomeTestSupport.settle(() -> HomeTestSupport.module(activity) != null && HomeTestSupport.module(activity).getView() != null
                && ((RecyclerView) HomeTestSupport.module(activity).getView().findViewWithTag("inspect")).getAdapter().getItemCount() == 2
                && "绿水水库".equals(((TextView) HomeTestSupport.module(activity).getView().findViewById(R.id.tvReservoirName)).getText().toString()));
        RecyclerView items = HomeTestSupport.module(activity).getView().findViewWithTag("inspect");
        laidOut(items).findViewHolderForAdapterPosition(0).itemView.performClick();
        return support.startedController(InspectListActivity.class).setup();
    }

    private static boolean inRange(InspectListActivity list) {
        return shadowOf(list.findViewById(R.id.btnTemporaryInspect).getBackground()).getCreatedFromResId() == R.mipmap.skmainpage_icon_temporary_inspect;
    }

    public static String button(RecyclerView tasks) {
        return ((TextView) laidOut(tasks).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnStartInspect)).getText().toString();
    }

    public static JsonObject task(String planId, String title, String projectId, int inspectStatus) {
        return JsonParser.parseString("{planId:'" + planId + "',title:'" + title + "',projectId:'" + projectId + "',inspectObject:'project',"
                + "inspectStatus:" + inspectStatus + ",timeNumber:2,isEasy:false}").getAsJsonObject();
    }

    @Test
    public void theInspectorsTaskListStartsAPatrolOfATaskNotStartedWhenNearTheReservoir() {
        support.storeInspectorHome();
        support.home.putTask("res-2", task("p-1", "日常巡查", "res-2", 0));
        InspectListActivity list = openFromTheInspectorPage(support).get();
        RecyclerView tasks = list.findViewById(R.id.rvInspectList);
        HomeTestSupport.settle(() -> tasks.getAdapter().getItemCount() == 1 && inRange(list));
        assertEquals("开始巡查", button(tasks));

        laidOut(tasks).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnStartInspect).performClick();
        // /patrol/start, the patrol module's alias of its patrol screen
        Intent[] patrol = new Intent[1];
        HomeTestSupport.settle(() -> (patrol[0] = shadowOf(support.application).getNextStartedActivity()) != null);
        assertEquals("com.telrolia.inspect_for_skeg.inspectpage.view.activity.SkegInspectActivity", patrol[0].getComponent().getClassName());
        assertEquals("project", patrol[0].getStringExtra("configCode"));
        InspectTask relation = new Gson().fromJson(patrol[0].getStringExtra("inspectRelation"), InspectTask.class);
        assertEquals(List.of("p-1", "res-2", "日常巡查"), List.of(relation.getPlanId(), relation.getReservoirId(), relation.getTitle()));
    }

    @Test
    public void aTapOnStartWhileTheTaskListIsRedrawnIsIgnored() {
        support.storeInspectorHome();
        support.home.putTask("res-2", task("p-1", "日常巡查", "res-2", 0));
        InspectListActivity list = openFromTheInspectorPage(support).get();
        RecyclerView tasks = list.findViewById(R.id.rvInspectList);
        HomeTestSupport.settle(() -> tasks.getAdapter().getItemCount() == 1 && inRange(list));
        View start = laidOut(tasks).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnStartInspect);

        // a refresh redraws the rows at the next layout pass; the tap comes before it
        tasks.getAdapter().notifyDataSetChanged();
        start.performClick();

        assertNull(shadowOf(support.application).getNextStartedActivity());
    }

    @Test
    public void thePatrolScreensStatusRefreshReloadsTheTaskListItCovered() {
        support.storeInspectorHome();
        JsonObject task = task("p-1", "日常巡查", "res-2", 0);
        support.home.putTask("res-2", task);
        ActivityController<InspectListActivity> list = openFromTheInspectorPage(support);
        RecyclerView tasks = list.get().findViewById(R.id.rvInspectList);
        HomeTestSupport.settle(() -> tasks.getAdapter().getItemCount() == 1 && inRange(list.get()));
        assertEquals("开始巡查", button(tasks));

        list.pause();
        task.addProperty("inspectStatus", 1);
        InspectStatusListener refresh = Router2.build(InspectStatusListener.class)
                .setAlias("/skmainpage/inspectstatusrefresh").getService();
        refresh.onRefreshInspectStatus("inspect-1");
        list.resume();
        HomeTestSupport.settle(() -> "巡查中".equals(button(tasks)));
        assertEquals("巡查中", button(tasks));
    }
}
