package com.telrolia.skmainpage.inspect;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.didi.drouter.api.DRouter;
import com.didi.drouter.router.Request;
import com.didi.drouter.store.IRegister;
import com.didi.drouter.store.RouterKey;
import com.google.gson.Gson;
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

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InspectListActivityTest {

    private HomeTestSupport support;
    private final List<Request> patrolsStarted = new ArrayList<>();
    private IRegister patrolRoute;

    @Before
    public void startTheStandIn() throws Exception {
        support = new HomeTestSupport();
        support.logIn("/skmainpage/entry");
        // the patrol screens are another part's: the route is caught where the program hands it on
        patrolRoute = DRouter.register(RouterKey.build("/patrol/start"), (request, result) -> patrolsStarted.add(request));
    }

    @After
    public void stopTheStandIn() {
        patrolRoute.unregister();
        support.close();
    }

    static RecyclerView laidOut(RecyclerView view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    private InspectListActivity openFromTheInspectorPage() {
        MainActivity activity = support.openMainScreen();
        HomeTestSupport.settle(() -> HomeTestSupport.module(activity) != null && HomeTestSupport.module(activity).getView() != null
                && ((RecyclerView) HomeTestSupport.module(activity).getView().findViewWithTag("inspect")).getAdapter().getItemCount() == 2);
        RecyclerView items = HomeTestSupport.module(activity).getView().findViewWithTag("inspect");
        laidOut(items).findViewHolderForAdapterPosition(0).itemView.performClick();
        return support.openStarted(InspectListActivity.class);
    }

    private static boolean inRange(InspectListActivity list) {
        return shadowOf(list.findViewById(R.id.btnTemporaryInspect).getBackground()).getCreatedFromResId() == R.mipmap.skmainpage_icon_temporary_inspect;
    }

    @Test
    public void theInspectorsTaskListStartsAPatrolOfATaskNotStartedWhenNearTheReservoir() {
        support.storeInspectorHome();
        support.home.putTask("res-2", JsonParser.parseString("{planId:'p-1',title:'日常巡查',projectId:'res-2',projectName:'绿水水库',"
                + "inspectObject:'project',inspectStatus:0,isEasy:false}").getAsJsonObject());
        InspectListActivity list = openFromTheInspectorPage();
        RecyclerView tasks = list.findViewById(R.id.rvInspectList);
        HomeTestSupport.settle(() -> tasks.getAdapter().getItemCount() == 1 && inRange(list));

        laidOut(tasks).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnStartInspect).performClick();
        HomeTestSupport.settle(() -> !patrolsStarted.isEmpty());
        assertEquals(1, patrolsStarted.size());
        assertEquals("project", patrolsStarted.get(0).getString("configCode"));
        InspectTask relation = new Gson().fromJson(patrolsStarted.get(0).getString("inspectRelation"), InspectTask.class);
        assertEquals(List.of("p-1", "res-2", "日常巡查"), List.of(relation.getPlanId(), relation.getReservoirId(), relation.getTitle()));
    }
}
