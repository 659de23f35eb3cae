package com.telrolia.issueupload.view.activity;

import static com.telrolia.inspectbase.LegacyInspectTestSupport.await;
import static com.telrolia.inspectbase.LegacyInspectTestSupport.deliver;
import static com.telrolia.inspectbase.LegacyInspectTestSupport.logIn;
import static com.telrolia.inspectbase.LegacyInspectTestSupport.prepareLocationService;
import static com.telrolia.inspectbase.LegacyInspectTestSupport.settle;
import static com.telrolia.inspectbase.LegacyInspectTestSupport.storeInspect;
import static com.telrolia.issueupload.view.activity.IssueUploadActivityTest.button;
import static com.telrolia.issueupload.view.activity.IssueUploadActivityTest.issuesOf;
import static com.telrolia.issueupload.view.activity.IssueUploadActivityTest.item;
import static com.telrolia.issueupload.view.activity.IssueUploadActivityTest.layOut;
import static com.telrolia.issueupload.view.activity.IssueUploadActivityTest.putForm;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.telrolia.inspectbase.GenericInspect;
import com.telrolia.inspectbase.data.wrapper.IssueRelationWrapper;
import com.telrolia.inspectbase.data.wrapper.IssueServerJsonWrapper;
import com.telrolia.inspectbase.data.wrapper.ItemBridge;
import com.telrolia.inspectbase.database.entity.Inspect;
import com.telrolia.inspectbase.database.entity.Issue;
import com.telrolia.inspectbase.service.LocationService;
import com.telrolia.inspectbase.util.InspectDataBaseUtil;
import com.telrolia.issueupload.R;
import com.telrolia.skeg.FreshProcess;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.util.Collections;

import router.RouterManager;

@RunWith(RobolectricTestRunner.class)
public class DealBySelfActivityTest {

    @Before
    public void setUp() {
        // Runs before every test, as in IssueUploadActivityTest.
        FreshProcess.reset();
    }

    @Test
    public void anIssueToDealWithYourselfIsListedDealtWithOnItsFormAndShownInThePatrolsIssueRecords() throws Exception {
        Application application = logIn("sys-u2");
        JsonArray line = new JsonArray();
        line.add(item("edit", "处理结果", "result", "请填写处理结果"));
        JsonArray btn = new JsonArray();
        btn.add(IssueUploadActivityTest.button("保存", "save"));
        // The code's prefix matches the patrol's type, "reservoir", so this form is the one served
        // for the patrol stored below.
        putForm("sys-u2", "reservoir_selfDeal", "自行处理", line, btn);
        Inspect inspect = storeInspect("local-u2", "reservoir", "一号水库", "{\"projectId\":\"p-2\"}", false);
        // an issue reported on the patrol with "deal with it yourself" chosen (isDealBySelf 1)
        ItemBridge place = new ItemBridge("lxxz", 0, "{\"outSideShowValue\":\"东坝段\"}", 0, false, "{}");
        String relation = GenericInspect.getGSONInstance().toJson(new IssueRelationWrapper(null, false,
                Collections.singletonList(place), new IssueServerJsonWrapper(Collections.emptyList(), "{}"), null));
        // After saving on the form, this flag reads -1, as asserted further down.
        Issue issue = new Issue("issue-u2", "local-u2", null, System.currentTimeMillis(), null, relation, 0, 1, false);
        await((scope, c) -> InspectDataBaseUtil.INSTANCE.issueRepositoryOf().insertIssue(issue, c));

        Bundle extras = new Bundle();
        extras.putParcelable("inspectParcelable", inspect);
        RouterManager.getInstance().build("/issue/self").with(extras).navigation();
        Intent started = shadowOf(application).getNextStartedActivity();
        assertEquals(DealBySelfRecordActivity.class.getName(), started.getComponent().getClassName());
        // The controller is kept so the records page can be paused and resumed after the issue has
        // been dealt with.
        ActivityController<DealBySelfRecordActivity> records = Robolectric.buildActivity(DealBySelfRecordActivity.class, started).setup();
        RecyclerView list = records.get().findViewById(R.id.rvSelfDealRecord);
        settle(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        layOut(list);
        TextView deal = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivGoDealIssue);
        assertEquals("东坝段", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvProjectName)).getText().toString());
        assertEquals("立即处理", deal.getText().toString());
        deal.performClick();

        Intent dealIntent = shadowOf(application).getNextStartedActivity();
        assertEquals(DealBySelfActivity.class.getName(), dealIntent.getComponent().getClassName());
        // The location service is prepared before the page is built. Its fix is delivered
        // afterwards, and saving waits until the page holds a position.
        ServiceController<LocationService> locationService = prepareLocationService(application);
        ActivityController<DealBySelfActivity> controller = Robolectric.buildActivity(DealBySelfActivity.class, dealIntent).setup();
        DealBySelfActivity page = controller.get();
        RecyclerView form = page.findViewById(R.id.rvUploadItem);
        settle(() -> form.getAdapter() != null && form.getAdapter().getItemCount() == 1);
        assertEquals("自行处理", ((TextView) page.findViewById(R.id.tvTitle)).getText().toString());
        layOut(form);
        deliver(22.2928, 111.9281);
        locationService.startCommand(0, 1);
        settle(() -> page.getPosition() != null);
        ((EditText) form.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.etIssueDetailInput)).setText("已填补裂缝");
        button(page, "保存").performClick();
        settle(() -> page.isFinishing());
        Issue dealt = issuesOf("local-u2").get(0);
        assertEquals("dealt with", -1, dealt.isDealBySelf());
        assertTrue(dealt.getRelationData(), dealt.getRelationData().contains("已填补裂缝"));
        // The form page and the service are torn down before returning to the records page.
        controller.destroy();
        locationService.destroy();

        // the records list it again, now with its result; the patrol's issue records list it too
        records.pause().resume();
        settle(() -> {
            if (list.getAdapter() == null || list.getAdapter().getItemCount() != 1) return false;
            // Rows are rebound after the reload, so the list is laid out again on every try before
            // its holder is read.
            layOut(list);
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
            return row != null && "处理结果".contentEquals(((TextView) row.itemView.findViewById(R.id.ivGoDealIssue)).getText());
        });
        records.destroy();
        // The same extras, carrying the patrol parcelable, open the patrol's issue records.
        Intent recordIntent = new Intent(application, IssueRecordActivity.class).putExtras(extras);
        ActivityController<IssueRecordActivity> issueRecords = Robolectric.buildActivity(IssueRecordActivity.class, recordIntent).setup();
        settle(() -> {
            RecyclerView shown = issueRecords.get().findViewById(R.id.rvIssueRecordShow);
            return shown != null && shown.getAdapter() != null && shown.getAdapter().getItemCount() == 1;
        });
        issueRecords.destroy();
    }
}
