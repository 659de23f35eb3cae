package com.telrolia.module_contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.telrolia.module_contacts.dep.DepActivity;
import com.telrolia.module_contacts.person.PersonActivity;
import com.telrolia.skeg.server.ContactsEndpoints;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import contacts2.SubDepFragment;
import router.Router2;

@RunWith(RobolectricTestRunner.class)
public class ContactActivityTest extends ContactsTestSupport {

    private RecyclerView list(FragmentActivity page) {
        return page.findViewById(R.id.recContacts);
    }

    @Test
    public void thePageListsTheTopDepartmentWhoseScreenListsItsPeopleAndDepartmentsAndAPersonOpensTheirPage() throws Exception {
        logIn("示范水库", "dep-1");
        Router2.build("/contacts/page").start();
        ContactActivity page = open(nextStarted());
        until("the top department", () -> row(list(page), "水库管理处") != null);
        assertEquals("共3人", ((TextView) row(list(page), "共3人")).getText().toString());

        row(list(page), "水库管理处").performClick();
        DepActivity department = open(nextStarted());
        assertEquals("水库管理处", ((TextView) department.findViewById(R.id.tvTitle)).getText().toString());
        until("its people and departments", () -> row(list(department), "巡查科") != null);
        assertNotNull(row(list(department), "工程科"));

        row(list(department), "王明").performClick();
        PersonActivity person = open(nextStarted());
        until("the person", () -> "13800000001".equals(((TextView) person.findViewById(R.id.tvPhoneNum)).getText().toString()));
        assertEquals("水库管理处 处长", ((TextView) person.findViewById(R.id.tvDeps)).getText().toString());
        assertEquals(View.VISIBLE, person.findViewById(R.id.imgCallPhone).getVisibility());
    }

    @Test
    public void theFloodOrganisationsPageAndTheExpertPageListTheirOwnContacts() throws Exception {
        contacts.putDepartment("sys-1", ContactsEndpoints.FLOOD, "flood-1", "防汛办", null);
        contacts.putDepartment("sys-1", ContactsEndpoints.EXPERT, "expert-1", "专家组", null);
        logIn("福建水利", "");
        Router2.build("/contacts/page").start();
        ContactActivity flood = open(nextStarted());
        until("the flood contacts", () -> row(list(flood), "防汛办") != null);
        assertNull(row(list(flood), "水库管理处"));

        Router2.build("/contacts_zjz/fjsl").start();
        ContactActivity2 experts = open(nextStarted());
        until("the expert contacts", () -> row(list(experts), "专家组") != null);
    }

    @Test
    public void anEmptyDirectoryShowsTheRefreshViewWhichLoadsAgain() throws Exception {
        logIn("sys-2", "二号水库", "");
        Router2.build("/contacts/page").start();
        ContactActivity page = open(nextStarted());
        // the refresh layout takes another refresh once the first one's finishing animation is over, as a user's tap
        until("the empty view", () -> page.findViewById(R.id.llNodata).getVisibility() == View.VISIBLE
                && ((SmartRefreshLayout) page.findViewById(R.id.srlContact)).getState() == RefreshState.None);

        contacts.putDepartment("sys-2", ContactsEndpoints.ORG, "dep-9", "二号管理所", null);
        page.findViewById(R.id.tvRefresh).performClick();
        until("the department", () -> row(list(page), "二号管理所") != null && list(page).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aRefreshWhileTheDepartmentsRefreshRunsStillListsItsPeople() throws Exception {
        logIn("示范水库", "dep-1");
        Router2.build("/contacts/page").start();
        ContactActivity page = open(nextStarted());
        until("the top department", () -> row(list(page), "水库管理处") != null);
        row(list(page), "水库管理处").performClick();
        DepActivity department = open(nextStarted());
        until("its people and departments", () -> row(list(department), "巡查科") != null);
        SubDepFragment fragment = (SubDepFragment) department.getSupportFragmentManager().findFragmentById(R.id.flContainer);
        contacts.putUser("sys-1", ContactsEndpoints.ORG, "user-4", "李强", "13800000004", "dep-1", "科员");

        fragment.onRefresh(fragment.refreshLayout);
        fragment.onRefresh(fragment.refreshLayout);
        until("the new person", () -> fragment.refreshLayout.getVisibility() == View.VISIBLE && row(list(department), "李强") != null);

        assertEquals(View.GONE, department.findViewById(R.id.llNodata).getVisibility());
    }
}
