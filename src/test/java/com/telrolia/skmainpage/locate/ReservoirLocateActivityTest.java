package com.telrolia.skmainpage.locate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrolia.skmainpage.HomeTestSupport;
import com.telrolia.skmainpage.R;
import com.telrolia.skmainpage.inspect.InspectListActivity;
import com.telrolia.skmainpage.inspect.InspectListActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReservoirLocateActivityTest {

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

    /**
     * Lays the list out first, because a RecyclerView has no view holder for position 0 until it
     * is laid out. If the list is empty, the holder is null and this throws.
     */
    private static String firstTitle(RecyclerView tasks) {
        return ((TextView) InspectListActivityTest.laidOut(tasks).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvInspectProjName)).getText().toString();
    }

    @Test
    public void aReservoirFoundInTheLocatePagesSearchBecomesTheTaskListsReservoir() {
        support.storeInspectorHome();
        // Two tasks on two reservoirs. The list opens on one reservoir, so only one task shows.
        // After picking 青山水库 it must show the other reservoir's 汛前检查.
        support.home.putTask("res-2", InspectListActivityTest.task("p-1", "日常巡查", "res-2", 0));
        support.home.putTask("res-1", InspectListActivityTest.task("p-9", "汛前检查", "res-1", 0));
        InspectListActivity list = InspectListActivityTest.openFromTheInspectorPage(support).get();
        RecyclerView tasks = list.findViewById(R.id.rvInspectList);
        HomeTestSupport.settle(() -> tasks.getAdapter().getItemCount() == 1);

        list.findViewById(R.id.tvReStartLocate).performClick();
        ReservoirLocateActivity locate = support.openStarted(ReservoirLocateActivity.class);
        RecyclerView followed = locate.findViewById(R.id.rvReservoirList);
        // Before any search, the locate page lists both reservoirs the tasks refer to.
        HomeTestSupport.settle(() -> followed.getAdapter().getItemCount() == 2);

        locate.findViewById(R.id.llSearch).performClick();
        // The search field only appears after the search bar is tapped.
        HomeTestSupport.settle(() -> locate.findViewById(R.id.etSearch) != null);
        EditText search = locate.findViewById(R.id.etSearch);
        search.setText("青山");
        // This stands in for the keyboard's search key. Setting the text alone starts no search.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = locate.findViewById(R.id.rvReservoirSearch);
        HomeTestSupport.settle(() -> found.getAdapter().getItemCount() == 1);
        InspectListActivityTest.laidOut(found).findViewHolderForAdapterPosition(0).itemView.performClick();
        // Leaving after a pick must finish with RESULT_OK, as the next line checks.
        locate.onBackPressed();

        assertEquals(Activity.RESULT_OK, shadowOf(locate).getResultCode());
        // Robolectric does not pass results between activities, so the list is handed the locate
        // page's result here.
        shadowOf(list).receiveResult(locate.getIntent(), Activity.RESULT_OK, shadowOf(locate).getResultIntent());
        // The list reloads its tasks after the result, so wait for the new first row.
        HomeTestSupport.settle(() -> "汛前检查".equals(firstTitle(tasks)));
        assertEquals("汛前检查", firstTitle(tasks));
        assertEquals(list.getString(R.string.skmainpage_cur_reservoir_text, "青山水库"), ((TextView) list.findViewById(R.id.tvInspectReservoirName)).getText().toString());
    }
}
