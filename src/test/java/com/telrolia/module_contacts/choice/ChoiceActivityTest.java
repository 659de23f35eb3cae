package com.telrolia.module_contacts.choice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.telrolia.module_contacts.ContactsTestSupport;
import com.telrolia.module_contacts.R;
import com.telrolia.module_contacts.api.bean.ChoiceResult;
import com.telrolia.module_contacts.api.bean.Contacts;
import com.telrolia.module_contacts.choice.group.ChoiceWithGroupActivity;
import com.telrolia.module_contacts.choice.group.search.PersonChoiceSearchActivity;
import com.telrolia.skeg.server.ContactsEndpoints;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.view.inputmethod.EditorInfo;

import java.util.ArrayList;
import java.util.List;

import app.contacts4.ContactsPresenter;
import app.contacts4.DepartmentNode;
import app.core2.AppContext;
import contacts.ContactsCache;
import contacts4.PersonChoiceFragment;
import router.Router2;

@RunWith(RobolectricTestRunner.class)
public class ChoiceActivityTest extends ContactsTestSupport {

    private static List<String> names(List<?> beans) {
        List<String> names = new ArrayList<>();
        for (Object bean : beans) {
            names.add(bean instanceof Contacts.DataBean.UserBean ? ((Contacts.DataBean.UserBean) bean).getRealName()
                    : ((Contacts.DataBean.DepartmentBean) bean).getDepName());
        }
        return names;
    }

    @Test
    public void theChoiceReturnsTheTickedDepartmentsAndPeopleLeavingOutThePeopleATickedDepartmentHolds() throws Exception {
        contacts.putUser("sys-1", ContactsEndpoints.ORG, "user-4", "李强", "13800000004", "dep-3", "工程师");
        logIn("示范水库", "dep-1");
        Router2.build("/contacts/choice").start();
        ChoiceActivity choice = open(nextStarted());
        RecyclerView list = choice.findViewById(R.id.recContacts);
        until("the user's department", () -> row(list, "巡查科") != null);
        row(list, "巡查科").findViewById(R.id.imgSelectStatus).performClick();
        row(list, "巡查科").performClick();
        until("巡查科's people", () -> row(list, "张伟") != null);
        choice.onBackPressed();
        until("the user's department again", () -> row(list, "工程科") != null);
        row(list, "工程科").performClick();
        until("工程科's people", () -> row(list, "张敏") != null);
        row(list, "张敏").performClick();

        choice.findViewById(R.id.tvChoice).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(choice).getResultCode());
        ChoiceResult result = AppContext.getGson().fromJson(shadowOf(choice).getResultIntent().getStringExtra("selected"), ChoiceResult.class);
        assertEquals(List.of("巡查科"), names(result.getDepartmentList()));
        assertEquals(List.of("张敏"), names(result.getUserList()));
    }

    @Test
    public void aRefreshWhileTheListLoadsStillListsTheDepartmentsPeople() throws Exception {
        logIn("示范水库", "dep-1");
        Router2.build("/contacts/choice").start();
        ChoiceActivity choice = open(nextStarted());
        RecyclerView list = choice.findViewById(R.id.recContacts);
        until("the user's department", () -> row(list, "巡查科") != null);
        contacts.putUser("sys-1", ContactsEndpoints.ORG, "user-4", "李强", "13800000004", "dep-1", "科员");

        choice.findViewById(R.id.tvRefresh).performClick();
        choice.findViewById(R.id.tvRefresh).performClick();
        until("the new person", () -> row(list, "李强") != null);
        assertEquals(View.GONE, choice.findViewById(R.id.rlNodata).getVisibility());
    }

    private static DepartmentNode department(String depCode) {
        Contacts.DataBean.DepartmentBean bean = new Contacts.DataBean.DepartmentBean();
        bean.setDepId(depCode);
        bean.setDepCode(depCode);
        return new DepartmentNode(bean, null, null, null);
    }

    @Test
    public void eachSubDepartmentHangsUnderItsOwnParentOnlyInTheSearchPagesDepartmentTree() {
        DepartmentNode top = department("001");
        DepartmentNode patrol = department("001001");
        DepartmentNode works = department("001002");
        DepartmentNode patrolTeam = department("001001001");
        DepartmentNode worksTeam = department("001002001");
        new ContactsPresenter().buildDepartmentTree(top, List.of(top, patrol, works, patrolTeam, worksTeam));
        assertEquals(List.of(patrol, works), top.getChildren());
        assertEquals(List.of(patrolTeam), patrol.getChildren());
        assertEquals(List.of(worksTeam), works.getChildren());
    }

    @Test
    public void thePersonSearchTicksThePersonAndTheDepartmentTheyFill() throws Exception {
        logIn("示范水库", "dep-1");
        Router2.build("/contacts/choiceWithGroup").start();
        ChoiceWithGroupActivity choice = open(nextStarted());
        PersonChoiceFragment persons = (PersonChoiceFragment) choice.fragments.get(0);
        until("the person tab", () -> persons.getView() != null && row(persons.recyclerView, "巡查科") != null);
        persons.searchLayout.performClick();
        PersonChoiceSearchActivity search = open(nextStarted());
        EditText searchText = search.findViewById(R.id.etSearch);
        searchText.setText("张敏");
        RecyclerView results = search.findViewById(R.id.rvSearchResult);
        // the search runs on the people the page loads (POST .../userlists): searched again until they are there, a
        // second apart (a new search cancels the one still running)
        long[] searched = {0};
        until("the person found", () -> {
            if (row(results, "张敏") == null && System.currentTimeMillis() - searched[0] > 1000) {
                searchText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
                searched[0] = System.currentTimeMillis();
            }
            return row(results, "张敏") != null;
        });
        row(results, "张敏").performClick();

        search.onBackPressed();
        until("the search to close", search::isFinishing);
        assertEquals(List.of("张敏"), names(ContactsCache.getInstance().getUsers()));
        assertEquals(List.of("工程科"), names(ContactsCache.getInstance().getDepartments()));
    }
}
