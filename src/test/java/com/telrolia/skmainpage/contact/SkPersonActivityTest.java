package com.telrolia.skmainpage.contact;

import static org.junit.Assert.assertEquals;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.telrolia.skmainpage.HomeTestSupport;
import com.telrolia.skmainpage.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import router.Router2;

@RunWith(RobolectricTestRunner.class)
public class SkPersonActivityTest {

    private HomeTestSupport support;

    @Before
    public void startTheStandIn() throws Exception {
        support = new HomeTestSupport();
        // A logged-in user is needed because the router opens screens only for one.
        support.logIn("/skmainpage/entry");
    }

    @After
    public void stopTheStandIn() {
        support.close();
    }

    @Test
    public void aColleaguesPageShowsTheirPostsDepartmentsPhonesAndTheReservoirsTheyFollow() {
        support.home.putPerson(JsonParser.parseString("{userId:'user-2',realName:'李四',sex:'女',telephone:'13800000002',departments:["
                + "{depId:'d-1',depName:'巡查组',fullDepName:'示范水库/巡查组',officePhone:'0571-1234',upost:'巡查员'},"
                + "{depId:'d-2',depName:'防汛办',fullDepName:'示范水库/防汛办',upost:'值班员'}]}").getAsJsonObject());
        support.home.putReservoir(HomeTestSupport.reservoir("res-1", "青山水库", "1", "中型", "330100", 30.0, 120.0));
        support.home.putReservoir(HomeTestSupport.reservoir("res-2", "绿水水库", "2", "小(1)型", "330100", 30.5, 120.5));
        // Only res-2 is followed by user-2, so the list must end with exactly one reservoir, which
        // the settle below waits for.
        support.home.follow("user-2", HomeTestSupport.ORG, "res-2");

        Router2.build("/skmainpage/person").putExtra("personId", "user-2").start(support.application);
        SkPersonActivity page = support.openStarted(SkPersonActivity.class);
        RecyclerView reservoirs = page.findViewById(R.id.rvReservoirList);
        // settle does not fail on timeout; the asserts below do.
        HomeTestSupport.settle(() -> reservoirs.getAdapter().getItemCount() == 1);

        assertEquals("李四", ((TextView) page.findViewById(R.id.tvName)).getText().toString());
        // The posts of both departments are joined with "、" in the order they were given.
        assertEquals("巡查员、值班员", ((TextView) page.findViewById(R.id.tvJob)).getText().toString());
        LinearLayout departments = page.findViewById(R.id.llDepContainer);
        // Two departments give four children; the second department's full name is at index 3.
        assertEquals(4, departments.getChildCount());
        assertEquals("示范水库/防汛办", ((TextView) departments.getChildAt(3).findViewById(R.id.tvDep)).getText().toString());
        LinearLayout phones = page.findViewById(R.id.llPlaneContainer);
        // There are two entries, with d-1's office phone at index 1; d-2 has no officePhone.
        assertEquals(2, phones.getChildCount());
        assertEquals("0571-1234", ((TextView) phones.getChildAt(1).findViewById(R.id.tvPlaneNum)).getText().toString());
    }
}
