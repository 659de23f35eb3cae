package com.telrolia.inspect_for_skeg.issuepage.view;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.telrolia.ecloudinspectbase.base.issue.item.IssueDialogTextItem;
import com.telrolia.skeg.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.inspect2.InspectTestSupport;
import app.inspect3.InspectConfigLoader;
import app.location.filter.AMapLocationWrapper;
import inspect.data.InspectRecord;
import ui.itemselect.ItemSelectDialog;

/** The quick patrol's issue form (SkegConvenientIssueActivity), opened as the quick patrol screen opens it. */
@RunWith(RobolectricTestRunner.class)
public class SkegConvenientIssueActivityTest extends InspectTestSupport {

    @Test
    public void theQuickFormsAssigneeIsChosenAmongTheUnitsTheServerOffersForThePatrolsProject() throws Exception {
        // Two units of group g-1. Searching "巡查" matches only the first name, which leaves a
        // single row to pick.
        patrol.putIssueOptions("指派", "p-1", "[{\"groupId\":\"g-1\",\"groupName\":\"水库管理所\",\"id\":\"u-1\","
                + "\"name\":\"巡查一组\",\"status\":\"1\",\"type\":\"1\"},{\"groupId\":\"g-1\",\"groupName\":\"水库管理所\","
                + "\"id\":\"u-2\",\"name\":\"维修二组\",\"status\":\"1\",\"type\":\"1\"}]");
        AMapLocation place = fix(0, 2f, 10f, System.currentTimeMillis());
        InspectRecord record = newRecord("local-11", place);
        run((scope, c) -> inspects().insertInspect(record, c));
        Bundle extras = new Bundle();
        // The same three extras the quick patrol screen passes: the report config, the current fix
        // and the stored record.
        extras.putParcelable("reportPageConfig", InspectConfigLoader.INSTANCE.getConvenientReportConfig());
        extras.putParcelable("locationPoint", new AMapLocationWrapper(place, true, null));
        extras.putParcelable("inspectParcelable", record);
        SkegConvenientIssueActivity form = Robolectric.buildActivity(SkegConvenientIssueActivity.class,
                new Intent(app, SkegConvenientIssueActivity.class).putExtras(extras)).setup().get();
        until("the form's items", () -> find(form.getWindow().getDecorView(), IssueDialogTextItem.class) != null);
        IssueDialogTextItem assignee = find(form.getWindow().getDecorView(), IssueDialogTextItem.class);

        assignee.findViewById(R.id.tvItemContent).performClick();
        until("the units", () -> ShadowDialog.getLatestDialog() instanceof ItemSelectDialog);
        Dialog units = ShadowDialog.getLatestDialog();
        EditText search = units.findViewById(R.id.etSearch);
        search.setText("巡查");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView offered = units.findViewById(R.id.rvItemSelect);
        until("the unit offered", () -> offered.getChildCount() == 1);
        offered.getChildAt(0).performClick();

        assertEquals("巡查一组", ((TextView) assignee.findViewById(R.id.tvItemContent)).getText().toString());
        // The item's server value is JSON whose "contract" object holds the chosen unit, and its
        // id must be u-1.
        JSONObject chosen = new JSONObject(assignee.getMainBodyItemConfig().getItemValue().getServer()).getJSONObject("contract");
        assertEquals("u-1", chosen.getString("id"));
    }
}
