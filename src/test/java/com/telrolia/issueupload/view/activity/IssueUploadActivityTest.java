package com.telrolia.issueupload.view.activity;

import static com.telrolia.inspectbase.LegacyInspectTestSupport.await;
import static com.telrolia.inspectbase.LegacyInspectTestSupport.deliver;
import static com.telrolia.inspectbase.LegacyInspectTestSupport.dialog;
import static com.telrolia.inspectbase.LegacyInspectTestSupport.endpoints;
import static com.telrolia.inspectbase.LegacyInspectTestSupport.logIn;
import static com.telrolia.inspectbase.LegacyInspectTestSupport.prepareLocationService;
import static com.telrolia.inspectbase.LegacyInspectTestSupport.settle;
import static com.telrolia.inspectbase.LegacyInspectTestSupport.storeInspect;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telrolia.skeg.FreshProcess;
import com.telrolia.inspectbase.database.entity.Inspect;
import com.telrolia.inspectbase.database.entity.Issue;
import router.RouterManager;
import com.telrolia.inspectbase.service.LocationService;
import com.telrolia.inspectbase.util.InspectDataBaseUtil;
import com.telrolia.issueupload.R;
import com.telrolia.issueupload.item.widget.ItemSelectDialog;
import com.telrolia.issueupload.item.widget.ShowInfoIssueItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IssueUploadActivityTest {

    @Before
    public void setUp() {
        FreshProcess.reset();
    }

    /** The org's module configuration: one issue form (a "{type}_{code}" module) with its items and buttons. */
    static void putForm(String sysId, String code, String name, JsonArray line, JsonArray btn) {
        JsonObject form = new JsonObject();
        form.addProperty("name", name);
        form.addProperty("route", "");
        form.addProperty("url", "");
        form.add("line", line);
        form.add("btn", btn);
        JsonObject module = new JsonObject();
        module.addProperty("code", code);
        module.add("config", form);
        module.addProperty("isEnable", 1);
        module.addProperty("name", name);
        module.addProperty("router", "/issue/upload");
        module.addProperty("sort", 1);
        module.addProperty("sysId", sysId);
        module.addProperty("sysName", "示范水库");
        module.addProperty("version", 1);
        JsonArray modules = new JsonArray();
        modules.add(module);
        JsonObject config = new JsonObject();
        config.add("module", modules);
        config.addProperty("isEnable", 1);
        config.addProperty("sysId", sysId);
        config.addProperty("sysName", "示范水库");
        config.addProperty("version", 1);
        endpoints().putModuleConfig(sysId, config);
    }

    static JsonObject item(String view, String name, String param, String mustDes) {
        JsonObject item = new JsonObject();
        item.addProperty("view", view);
        item.addProperty("name", name);
        item.addProperty("param", param);
        item.addProperty("mark", param);
        item.addProperty("mustDes", mustDes);
        item.addProperty("mode", "");
        item.addProperty("value", "");
        item.addProperty("def", "");
        item.addProperty("format", "");
        return item;
    }

    static JsonObject button(String name, String router) {
        JsonObject btn = new JsonObject();
        btn.addProperty("name", name);
        btn.addProperty("router", router);
        btn.addProperty("url", "");
        btn.addProperty("bgColor", "#FF4EA8EC");
        btn.addProperty("textColor", "#FFFFFFFF");
        return btn;
    }

    static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    static View button(Activity page, String text) {
        LinearLayout buttons = page.findViewById(R.id.llBtnRoot);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            TextView btn = ((ViewGroup) buttons.getChildAt(i)).findViewById(R.id.btnAction);
            if (text.contentEquals(btn.getText())) return btn;
        }
        throw new AssertionError("no button " + text);
    }

    static List<Issue> issuesOf(String localInspectId) {
        return await((scope, c) -> InspectDataBaseUtil.INSTANCE.issueRepositoryOf().getAllTypeIssueByLocalInspectId(localInspectId, c));
    }

    @Test
    public void theServerConfiguredFormChecksItsRequiredFieldsKeepsTheIssueOnItsPatrolAndItsButtonsOpenTheirRoutes() throws Exception {
        Application application = logIn("sys-u1");
        JsonArray line = new JsonArray();
        line.add(item("edit", "问题描述", "des", "请填写问题描述"));
        line.add(item("media", "现场照片", "photos", "请添加现场照片"));
        JsonArray btn = new JsonArray();
        btn.add(button("保存", "save"));
        btn.add(button("处理记录", "/issue/self"));
        putForm("sys-u1", "reservoir_issueUpload", "隐患上报", line, btn);
        Inspect inspect = storeInspect("local-u1", "reservoir", "一号水库", "{\"projectId\":\"p-1\"}", false);

        Bundle extras = new Bundle();
        extras.putParcelable("inspectParcelable", inspect);
        extras.putString("inspectType", "reservoir");
        RouterManager.getInstance().build("/issue/upload").with(extras).navigation();
        Intent started = shadowOf(application).getNextStartedActivity();
        assertEquals(IssueUploadActivity.class.getName(), started.getComponent().getClassName());

        ServiceController<LocationService> locationService = prepareLocationService(application);
        ActivityController<IssueUploadActivity> controller = Robolectric.buildActivity(IssueUploadActivity.class, started).setup();
        IssueUploadActivity page = controller.get();
        RecyclerView list = page.findViewById(R.id.rvUploadItem);
        settle(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        TextView title = page.findViewById(R.id.tvTitle);
        assertEquals("the form's name is the title", "隐患上报", title.getText().toString());
        layOut(list);

        // a route the server names opens its page
        button(page, "处理记录").performClick();
        Intent record = shadowOf(application).getNextStartedActivity();
        assertEquals(DealBySelfRecordActivity.class.getName(), record.getComponent().getClassName());

        deliver(22.2928, 111.9281);
        locationService.startCommand(0, 1);
        settle(() -> page.getPosition() != null);

        // a required field left empty: the form says which, and keeps nothing
        button(page, "保存").performClick();
        dialog(page, "请填写问题描述").okView.performClick();
        assertTrue(issuesOf("local-u1").isEmpty());

        EditText description = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.etIssueDetailInput);
        description.setText("坝顶裂缝");
        Intent photo = new Intent().putExtra("path", "/sdcard/crack.jpg").putExtra("type", 0);
        // the camera page's answer (request 7669): the picture joins the media item
        page.onActivityResult(7669, Activity.RESULT_OK, photo);
        button(page, "保存").performClick();
        settle(() -> page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        List<Issue> issues = issuesOf("local-u1");
        assertEquals(1, issues.size());
        assertTrue(issues.get(0).getRelationData(), issues.get(0).getRelationData().contains("坝顶裂缝"));
        assertTrue(issues.get(0).getRelationData().contains("crack.jpg"));
        assertNotNull("kept where it was reported", issues.get(0).getPosition());
        controller.destroy();
        locationService.destroy();
    }

    @Test
    public void theFormIsMadeAgainWhenThePhoneTurnsWhileItsContractChoiceIsOpen() throws Exception {
        Application application = logIn("sys-u3");
        JsonObject contract = item("text", "合同段", "contract", "");
        JsonObject onclick = new JsonObject();
        onclick.addProperty("route", "dialog");
        contract.add("onclick", onclick);
        JsonArray line = new JsonArray();
        line.add(contract);
        JsonArray btn = new JsonArray();
        btn.add(button("保存", "save"));
        putForm("sys-u3", "reservoir_issueUpload", "隐患上报", line, btn);
        Inspect inspect = storeInspect("local-u3", "reservoir", "一号水库", "{\"projectId\":\"p-1\",\"operators\":[{\"groupId\":\"g-1\","
                + "\"groupName\":\"一标段\",\"id\":\"c-1\",\"name\":\"一号合同\",\"status\":\"approved\",\"type\":\"contract\"}]}", false);
        Bundle extras = new Bundle();
        extras.putParcelable("inspectParcelable", inspect);
        extras.putString("inspectType", "reservoir");
        RouterManager.getInstance().build("/issue/upload").with(extras).navigation();
        Intent started = shadowOf(application).getNextStartedActivity();
        ServiceController<LocationService> locationService = prepareLocationService(application);
        ActivityController<IssueUploadActivity> controller = Robolectric.buildActivity(IssueUploadActivity.class, started).setup();
        RecyclerView list = controller.get().findViewById(R.id.rvUploadItem);
        settle(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        layOut(list);
        settle(() -> true);

        // the contract item opens its choice, one page per group
        ((ShowInfoIssueItem) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.showInfoItem)).performClick();
        ItemSelectDialog choice = (ItemSelectDialog) ShadowDialog.getLatestDialog();
        choice.getWindow().getDecorView().measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1344, View.MeasureSpec.EXACTLY));
        choice.getWindow().getDecorView().layout(0, 0, 1080, 1344);
        settle(() -> true);

        controller.recreate();
        settle(() -> true);
        assertEquals("隐患上报", ((TextView) controller.get().findViewById(R.id.tvTitle)).getText().toString());
        controller.destroy();
        locationService.destroy();
    }
}
