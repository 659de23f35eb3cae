package com.telrolia.module_contacts.choice.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.telrolia.module_contacts.ContactsTestSupport;
import com.telrolia.module_contacts.R;
import com.telrolia.module_contacts.api.bean.ChoiceResult;
import com.telrolia.module_contacts.choice.group.edit.GroupMemberEditActivity;
import com.telrolia.module_contacts.choice.group.member.GroupMemberListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import app.core2.AppContext;
import contacts4.GroupChoiceFragment;
import dialog.CreateGroupDialog;
import router.Router2;

@RunWith(RobolectricTestRunner.class)
public class ChoiceWithGroupActivityTest extends ContactsTestSupport {

    @Test
    public void aGroupCreatedOnTheGroupTabIsListedThereAndChosen() throws Exception {
        logIn("示范水库", "dep-1");
        Router2.build("/contacts/choiceWithGroup").start();
        ChoiceWithGroupActivity choice = open(nextStarted());
        // The second argument, false, switches to the group tab at once, without a scroll
        // animation.
        choice.viewPager.setCurrentItem(1, false);
        GroupChoiceFragment groups = (GroupChoiceFragment) choice.fragments.get(1);
        // No groups exist yet, so the tab shows its no-data layout.
        until("the empty group tab", () -> groups.getView() != null && groups.noDataLayout.isShown());

        groups.createGroupView.performClick();
        // The intent is kept because the edit screen's result must be handed back with it below.
        Intent create = nextStarted();
        GroupMemberEditActivity edit = open(create);
        RecyclerView list = edit.findViewById(R.id.rvContact);
        until("the user's department", () -> row(list, "巡查科") != null);
        row(list, "巡查科").findViewById(R.id.imgSelectStatus).performClick();
        edit.findViewById(R.id.tvConfirmCreate).performClick();
        CreateGroupDialog dialog = (CreateGroupDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etGroupName)).setText("巡查组");
        dialog.findViewById(R.id.btnConfirmCreate).performClick();
        until("the group to be created", edit::isFinishing);
        // The group stores the ticked department's id, not the ids of the people in it.
        assertEquals(Map.of("巡查组", List.of("dep-2")), contacts.groups("user-1", "sys-1"));

        // Robolectric does not pass a finished screen's result to its caller by itself. The new
        // group row appears only after this.
        shadowOf(choice).receiveResult(create, shadowOf(edit).getResultCode(), null);
        until("the new group", () -> row(groups.recyclerView, "巡查组") != null);
        row(groups.recyclerView, "巡查组").findViewById(R.id.imgSelectStatus).performClick();
        groups.choiceView.performClick();
        ChoiceResult result = AppContext.getGson().fromJson(shadowOf(choice).getResultIntent().getStringExtra("selected"), ChoiceResult.class);
        assertEquals("巡查组", result.getGroupChoiceDataList().get(0).getGroupName());
    }

    @Test
    public void aGroupsMembersAreEditedAndTheGroupDeleted() throws Exception {
        // The group starts with a single member and no departments.
        String groupId = contacts.putGroup("user-1", "sys-1", "巡查组", List.of("user-2"), List.of());
        logIn("示范水库", "dep-1");
        Bundle group = new Bundle();
        group.putString("groupId", groupId);
        group.putString("groupName", "巡查组");
        Router2.build("/contacts/groupMember").putExtras(group).start();
        GroupMemberListActivity members = open(nextStarted());
        RecyclerView list = members.findViewById(R.id.rvContact);
        until("the group's members", () -> row(list, "张伟") != null);

        members.findViewById(R.id.tvEditGroupMember).performClick();
        Intent editing = nextStarted();
        GroupMemberEditActivity edit = open(editing);
        RecyclerView departments = edit.findViewById(R.id.rvContact);
        until("the user's department", () -> row(departments, "工程科") != null);
        row(departments, "工程科").performClick();
        until("工程科's people", () -> row(departments, "张敏") != null);
        row(departments, "张敏").performClick();
        edit.findViewById(R.id.tvConfirmEdit).performClick();
        until("the members to be saved", edit::isFinishing);
        // Ticking 张敏 fills 工程科, so the saved members gain dep-3 rather than her own id.
        assertEquals(List.of("user-2", "dep-3"), contacts.groups("user-1", "sys-1").get("巡查组"));

        // Handing back RESULT_OK makes the member list show the saved members.
        shadowOf(members).receiveResult(editing, Activity.RESULT_OK, null);
        until("the members saved", () -> row(list, "张敏") != null);
        members.findViewById(R.id.tvDeleteGroup).performClick();
        until("the group to be deleted", members::isFinishing);
        assertTrue(contacts.groups("user-1", "sys-1").isEmpty());
        // Deleting closes the member list with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(members).getResultCode());
    }
}
