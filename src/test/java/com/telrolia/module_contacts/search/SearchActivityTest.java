package com.telrolia.module_contacts.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.telrolia.module_contacts.ContactsTestSupport;
import com.telrolia.module_contacts.R;
import com.telrolia.module_contacts.search.singletype.SearchSingleTypeActivity;
import com.telrolia.skeg.server.ContactsEndpoints;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import androidx.paging.PagingDataAdapter;
import router.Router2;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest extends ContactsTestSupport {

    /** The people rows the paged list holds; reading them near the end asks for the next page, as scrolling does. */
    private static int people(PagingDataAdapter<Map<String, Object>, ?> adapter) {
        int people = 0;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A row counts only when its "type" equals the Integer 2. A Long or a String 2 would
            // not match.
            if (Integer.valueOf(2).equals(adapter.getItem(i).get("type"))) {
                people++;
            }
        }
        return people;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theSearchShowsMatchingPeopleAndMoreListsEveryPageOfThem() throws Exception {
        // 22 more people, 张4 to 张25, join 张伟 and 张敏: 24 matches for "张", more than one page holds.
        for (int i = 4; i <= 25; i++) {
            contacts.putUser("sys-1", ContactsEndpoints.ORG, "user-" + i, "张" + i, "139000000" + i, "dep-2", "巡查员");
        }
        logIn("示范水库", "");
        Router2.build("/contacts/search").start();
        SearchActivity search = open(nextStarted());
        ((EditText) search.findViewById(R.id.etSearch)).setText("张");
        until("the people found", () -> holds(search.findViewById(R.id.llPersonListContainer), "张伟"));
        assertTrue(holds(search.findViewById(R.id.llPersonListContainer), "张敏"));
        // No department name matches, so the department section stays hidden.
        assertEquals(View.GONE, search.findViewById(R.id.llDepContainer).getVisibility());

        search.findViewById(R.id.llMorePerson).performClick();
        SearchSingleTypeActivity all = open(nextStarted());
        RecyclerView list = all.findViewById(R.id.recList);
        PagingDataAdapter<Map<String, Object>, ?> adapter = (PagingDataAdapter<Map<String, Object>, ?>)
                ((androidx.recyclerview.widget.ConcatAdapter) list.getAdapter()).getAdapters().get(0);
        // Each check reads the rows, and reading near the end loads the next page until all 24 are
        // in.
        until("both pages of people", () -> people(adapter) == 24);
    }

    @Test
    public void aSearchWithNoMatchShowsTheErrorView() throws Exception {
        logIn("示范水库", "");
        Router2.build("/contacts/search").start();
        SearchActivity search = open(nextStarted());
        ((EditText) search.findViewById(R.id.etSearch)).setText("李");
        // Nobody in this test's data has 李 in their name.
        until("the error view", () -> search.findViewById(R.id.flError).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, search.findViewById(R.id.llPersonContainer).getVisibility());
    }
}
