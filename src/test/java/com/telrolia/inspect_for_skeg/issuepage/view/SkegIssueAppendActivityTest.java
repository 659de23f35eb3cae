package com.telrolia.inspect_for_skeg.issuepage.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import com.google.gson.JsonObject;
import com.telrolia.inspect_for_skeg.database.SkegDatabase;
import com.telrolia.skeg.R;
import com.telrolia.skeg.server.PatrolEndpoints;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ThreadPoolExecutor;

import app.dialog.ChoiceDialogFragment;
import app.executor.ThreadPool;
import app.inspect2.InspectTestSupport;
import prefs.PreferenceUtils;
import router.Router2;
import skeg.importer.IssueAppend;

/** The patrol append (/skeg/issue/append, reached by its /patrol alias): kept as a draft, then uploaded from it. */
@RunWith(RobolectricTestRunner.class)
public class SkegIssueAppendActivityTest extends InspectTestSupport {

    @Test
    public void anAppendOfTheChosenReservoirsPartsIsKeptAsADraftThenUploadedFromItAndTheDraftRemoved() throws Exception {
        PatrolEndpoints appends = PatrolEndpoints.of(server);
        appends.putParts("p-1", "[{\"itemId\":\"dam\",\"itemName\":\"大坝\",\"enable\":1},{\"itemId\":\"spillway\",\"itemName\":\"溢洪道\",\"enable\":1}]");
        PreferenceUtils.put(app, "skeg_select_reservoir_data",
                new JSONObject().put("resCode", "r-1").put("projectId", "p-1").put("resName", "一号水库").toString());
        // the page asks for the phone, network and location permissions before it sets itself up: given
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS);
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        Router2.build("/patrol/patrolAppend").start(app);
        ActivityController<SkegIssueAppendActivity> typed = Robolectric.buildActivity(SkegIssueAppendActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        SkegIssueAppendActivity page = typed.get();
        ViewGroup parts = page.findViewById(R.id.llImportItemRoot);
        until("the reservoir's parts", () -> parts.getChildCount() == 2);
        assertEquals("溢洪道", ((TextView) parts.getChildAt(1).findViewById(R.id.tvImportPartName)).getText().toString());
        ((EditText) page.findViewById(R.id.etWaterLevel)).setText("102.5");
        page.findViewById(R.id.btnTemporaryIssueAppend).performClick();
        until("the draft kept", page::isFinishing);
        typed.pause().stop().destroy();
        List<IssueAppend> drafts = run((scope, c) -> SkegDatabase.Companion.getOrCreateInstance().getSkegDao().getIssueList("user-1", "sys-1", c));
        assertEquals(1, drafts.size());
        assertTrue(appends.appends().isEmpty());

        ActivityController<SkegIssueAppendActivity> draft = Robolectric.buildActivity(SkegIssueAppendActivity.class,
                new Intent(app, SkegIssueAppendActivity.class).putExtra("skegIssueAppend", drafts.get(0))).setup();
        draft.get().findViewById(R.id.btnUploadIssueAppend).performClick();
        until("the append uploaded", draft.get()::isFinishing);
        draft.pause().stop().destroy();

        JsonObject sent = appends.appends().get(0);
        assertEquals("p-1", sent.get("projectId").getAsString());
        assertEquals("102.5", sent.get("water").getAsString());
        assertEquals("spillway", sent.getAsJsonArray("items").get(1).getAsJsonObject().get("itemId").getAsString());
        assertEquals("user-1", sent.get("userId").getAsString());
        List<IssueAppend> left = run((scope, c) -> SkegDatabase.Companion.getOrCreateInstance().getSkegDao().getIssueList("user-1", "sys-1", c));
        assertTrue(left.isEmpty());
    }

    @Test
    public void offlineAnAppendShowsTheCachedPartsOfItsOwnReservoirNotThoseOfTheLastOneFetched() throws Exception {
        PatrolEndpoints appends = PatrolEndpoints.of(server);
        appends.putParts("p-1", "[{\"itemId\":\"dam\",\"itemName\":\"大坝\",\"enable\":1},{\"itemId\":\"spillway\",\"itemName\":\"溢洪道\",\"enable\":1}]");
        appends.putParts("p-2", "[{\"itemId\":\"gate\",\"itemName\":\"闸门\",\"enable\":1}]");
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS);
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        assertEquals(List.of("大坝", "溢洪道"), partsOfANewAppend("p-1", "一号水库"));
        assertEquals(List.of("闸门"), partsOfANewAppend("p-2", "二号水库"));

        // the server out of reach: the parts come from the cache
        server.close();
        assertEquals(List.of("大坝", "溢洪道"), partsOfANewAppend("p-1", "一号水库"));
    }

    @Test
    public void aPhotoWhoseFileIsGoneLeavesThePartWithoutAThumbnailAndTheAppRunning() throws Exception {
        PatrolEndpoints.of(server).putParts("p-1", "[{\"itemId\":\"dam\",\"itemName\":\"大坝\",\"enable\":1}]");
        PreferenceUtils.put(app, "skeg_select_reservoir_data",
                new JSONObject().put("resCode", "r-1").put("projectId", "p-1").put("resName", "一号水库").toString());
        grantPatrolPermissions();
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        Router2.build("/patrol/patrolAppend").start(app);
        ActivityController<SkegIssueAppendActivity> typed = Robolectric.buildActivity(SkegIssueAppendActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        SkegIssueAppendActivity page = typed.get();
        ViewGroup parts = page.findViewById(R.id.llImportItemRoot);
        until("the reservoir's parts", () -> parts.getChildCount() == 1);
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            parts.getChildAt(0).findViewById(R.id.ivImgAdd).performClick();
            until("the capture choice", () -> choice(page) != null);
            RecyclerView choices = choice(page).getDialog().findViewById(R.id.recList);
            until("the choices", () -> choices.getChildCount() > 0);
            choices.getChildAt(0).performClick();
            ShadowActivity.IntentForResult camera = shadowOf(page).getNextStartedActivityForResult();
            ThreadPoolExecutor pool = ThreadPool.getInstance().getExecutor();
            long loads = pool.getCompletedTaskCount();
            // the camera hands back a photo whose file is gone by the time the thumbnail loads
            shadowOf(page).receiveResult(camera.intent, Activity.RESULT_OK,
                    new Intent().putExtra("path", new File(app.getFilesDir(), "gone.jpg").getAbsolutePath()).putExtra("type", 0));
            TextView count = parts.getChildAt(0).findViewById(R.id.tvImgGroupCount);
            until("the part's photo count", () -> "1".equals(count.getText().toString()));
            until("the thumbnail's load to end", () -> pool.getCompletedTaskCount() > loads && pool.getActiveCount() == 0);
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                if (thread.getName().startsWith("线程id")) {
                    thread.join(5_000);
                }
            }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        assertEquals(List.of(), crashes);
        typed.pause().stop().destroy();
    }

    private static ChoiceDialogFragment choice(SkegIssueAppendActivity page) {
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ChoiceDialogFragment && fragment.isAdded()) {
                return (ChoiceDialogFragment) fragment;
            }
        }
        return null;
    }

    /** The part names a new append (/patrol/patrolAppend) of this reservoir shows, its page then left. */
    private List<String> partsOfANewAppend(String projectId, String name) throws Exception {
        PreferenceUtils.put(app, "skeg_select_reservoir_data",
                new JSONObject().put("resCode", "r-" + projectId).put("projectId", projectId).put("resName", name).toString());
        Router2.build("/patrol/patrolAppend").start(app);
        ActivityController<SkegIssueAppendActivity> typed = Robolectric.buildActivity(SkegIssueAppendActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        ViewGroup parts = typed.get().findViewById(R.id.llImportItemRoot);
        until("the reservoir's parts", () -> parts.getChildCount() > 0);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < parts.getChildCount(); i++) {
            names.add(((TextView) parts.getChildAt(i).findViewById(R.id.tvImportPartName)).getText().toString());
        }
        typed.pause().stop().destroy();
        return names;
    }
}
