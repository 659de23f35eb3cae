package com.telrolia.ecloudinspectbase.base.issue.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.telrolia.dialog.datepicker.DatePickerDialog;
import com.telrolia.ecloudbase.record.RecordActivity;
import com.telrolia.ecloudinspectbase.base.issue.bean.IssueBundleShowValue;
import com.telrolia.ecloudinspectbase.base.issue.item.IssueLineEditItem;
import com.telrolia.ecloudinspectbase.base.issue.item.IssueMediaItem;
import com.telrolia.ecloudinspectbase.base.issue.item.IssueTimeSelectorItem;
import com.telrolia.ecloudinspectbase.bean.common.IssueItem;
import com.telrolia.ecloudinspectbase.bean.common.ItemValue;
import com.telrolia.ecloudinspectbase.database.InspectDatabase;
import com.telrolia.inspect_for_skeg.issuepage.view.SkegIssueActivity;
import com.telrolia.skeg.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import app.dialog.AlertDialogFragment;
import app.dialog.ChoiceDialogFragment;
import app.inspect2.InspectTestSupport;
import app.inspect3.InspectConfigLoader;
import app.location.filter.AMapLocationWrapper;
import com.amap.api.location.AMapLocation;
import inspect.data.Attachment;
import inspect.data.InspectRecord;
import inspect.data.InspectReport;

/** The issue form of a patrol (BaseIssueActivity as SkegIssueActivity), opened as the patrol screen opens it. */
@RunWith(RobolectricTestRunner.class)
public class BaseIssueActivityTest extends InspectTestSupport {

    @Test
    public void theFormRefusesAnEmptyRequiredFieldThenSavesTheNameTypeWatermarkedPhotoAndPlace() throws Exception {
        SkegIssueActivity form = open("local-5");
        form.findViewById(R.id.btnSave).performClick();
        until("the refusal", () -> message(form) != null);
        assertEquals("请填写问题名称", message(form).content.toString());
        message(form).dismissAllowingStateLoss();

        ((EditText) find(form, IssueLineEditItem.class).findViewById(R.id.etItem)).setText("坝顶裂缝");
        ((Spinner) form.findViewById(R.id.spinner)).setSelection(1);
        // a photo: the camera opens with the patrol's watermark and hands back its file
        IssueMediaItem media = find(form, IssueMediaItem.class);
        media.onAddClick();
        until("the capture choice", () -> choice(form) != null);
        RecyclerView choices = choice(form).getDialog().findViewById(R.id.recList);
        until("the choices", () -> choices.getChildCount() > 0);
        choices.getChildAt(0).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(RecordActivity.class.getName(), camera.intent.getComponent().getClassName());
        JSONObject watermark = new JSONObject(camera.intent.getStringExtra("watermarkText"));
        assertEquals("阳春市一号水库", watermark.getString("address"));
        assertEquals(LAT, watermark.getDouble("lat"), 1e-9);
        File photo = new File(app.getFilesDir(), "dam.jpg");
        Files.write(photo.toPath(), "photo-bytes".getBytes(StandardCharsets.UTF_8));
        shadowOf(form).receiveResult(camera.intent, Activity.RESULT_OK,
                new Intent().putExtra("path", photo.getAbsolutePath()).putExtra("type", 0));
        until("the photo in the form", media::isValueValid);

        form.findViewById(R.id.btnSave).performClick();
        until("the form to close with its issue", form::isFinishing);
        InspectReport report = shadowOf(form).getResultIntent().getParcelableExtra("bindIssueParcelable");
        JSONObject values = new JSONObject(report.getReportCustom());
        assertEquals("坝顶裂缝", values.getString("issueName"));
        assertEquals("crack", values.getString("issueType"));
        assertEquals("大坝管理房", values.getString("address"));
        assertEquals("c1", report.getExtend().getTaskItemTaskId());
        List<InspectReport> stored = run((scope, c) -> InspectDatabase.Companion.getDatabase().getReportDao().getReportsByInspectId("local-5", c));
        assertEquals(1, stored.size());
        List<Attachment> photos = run((scope, c) -> InspectDatabase.Companion.getDatabase().getAttachmentDao().getAttachmentsByRelateId(report.getId(), c));
        assertEquals(1, photos.size());
        assertEquals("photo-bytes", new String(Files.readAllBytes(new File(photos.get(0).getSandboxPath()).toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void aTimeFieldThatAlreadyHoldsATimeOpensThePickerWhenTapped() throws Exception {
        SkegIssueActivity form = open("local-6");
        IssueItem config = new IssueItem(null, "checkTime", "检查时间", "timeSelector", null, null, null, null, null, null, null,
                null, null, null, new ItemValue("{\"timeSelector\":\"2024-05-01 08:30:00\"}", "{\"checkTime\":\"2024-05-01 08:30:00\"}"),
                false, false);
        IssueTimeSelectorItem time = new IssueTimeSelectorItem(form);
        time.bindItem(config, true);
        TextView shown = time.findViewById(R.id.tvItemContent);
        assertEquals("2024-05-01 08:30:00", shown.getText().toString());
        shown.performClick();
        until("the time picker", () -> first(form, DatePickerDialog.class) != null);
    }

    /** The patrol screen's issue page for checkpoint c1 of a stored patrol, at the patrol's place. */
    private SkegIssueActivity open(String id) throws Exception {
        AMapLocation place = fix(0, 2f, 10f, System.currentTimeMillis());
        place.setAddress("大坝管理房");
        place.setCity("");
        place.setDistrict("阳春市");
        place.setPoiName("一号水库");
        InspectRecord record = newRecord(id, place);
        run((scope, c) -> inspects().insertInspect(record, c));
        Bundle extras = new Bundle();
        extras.putParcelable("reportPageConfig", InspectConfigLoader.INSTANCE.getReportConfig());
        extras.putParcelable("locationPoint", new AMapLocationWrapper(place, true, null));
        extras.putParcelable("inspectParcelable", record);
        extras.putString("taskItemTaskId", "c1");
        extras.putParcelable("issueBundle", new IssueBundleShowValue("c1", "坝顶裂缝"));
        extras.putParcelable("issueBundleGroup", new IssueBundleShowValue("dam-top", "坝顶"));
        SkegIssueActivity form = Robolectric.buildActivity(SkegIssueActivity.class,
                new Intent(app, SkegIssueActivity.class).putExtras(extras)).setup().get();
        until("the form's items", () -> find(form, IssueMediaItem.class) != null);
        return form;
    }

    private static AlertDialogFragment message(SkegIssueActivity form) {
        return first(form, AlertDialogFragment.class);
    }

    private static ChoiceDialogFragment choice(SkegIssueActivity form) {
        return first(form, ChoiceDialogFragment.class);
    }

    private static <T> T first(SkegIssueActivity form, Class<T> type) {
        for (Fragment fragment : form.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.isAdded()) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    private static <T extends View> T find(Activity activity, Class<T> type) {
        return find(activity.getWindow().getDecorView(), type);
    }
}
