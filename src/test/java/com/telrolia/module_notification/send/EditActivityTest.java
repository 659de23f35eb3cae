package com.telrolia.module_notification.send;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.telrolia.ecloud.MainActivityTest;
import com.telrolia.module_contacts.ContactsTestSupport;
import com.telrolia.module_contacts.choice.group.ChoiceWithGroupActivity;
import com.telrolia.module_contacts.choice.group.edit.GroupMemberEditActivity;
import com.telrolia.module_notification.NoticeTests;
import com.telrolia.module_notification.NotificationFragment2;
import com.telrolia.module_notification.R;
import com.telrolia.module_notification.receivers.ReceiverListActivity;
import com.telrolia.module_notification.receivers.ReceiversRemoveActivity;
import com.telrolia.module_notification.receivers.RecipientAdapter;
import com.telrolia.skeg.server.BackendServer;
import com.telrolia.skeg.server.NoticeEndpoints;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.dialog.AlertDialogFragment;
import base.BaseDialog2;
import contacts4.GroupChoiceFragment;
import dialog.CreateGroupDialog;
import prefs.PreferenceUtils;
import router.Router2;

/**
 * Writing and sending a notice: choosing receivers, removing one, adding a picture, asking for
 * receipts, and sending to a group.
 */
@RunWith(RobolectricTestRunner.class)
public class EditActivityTest {

    private Application application;
    private BackendServer server;
    private NoticeEndpoints notices;

    @Before
    public void logIn() throws Exception {
        application = RuntimeEnvironment.getApplication();
        server = NoticeTests.logIn(application, "/message/entry");
        notices = NoticeEndpoints.of(server);
    }

    @After
    public void stop() {
        NoticeTests.stop(server);
    }

    /** The screen a started-for-result intent names answers RESULT_OK with this data. */
    private static void answer(Activity starter, Intent started, Intent data) {
        shadowOf(starter).receiveResult(started, Activity.RESULT_OK, data);
    }

    /**
     * Takes the first fragment once one is shown. The cast to T is unchecked, so a wrong type
     * fails only where the result is assigned.
     */
    private static <T extends BaseDialog2> T dialog(AppCompatActivity activity) {
        MainActivityTest.settle(() -> !activity.getSupportFragmentManager().getFragments().isEmpty());
        return (T) activity.getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void aNoticeIsSentWithItsPictureToTheReceiversLeftAfterOneIsRemoved() throws Exception {
        NotificationFragment2 fragment = NoticeTests.openTab(application, NotificationFragment2.class);
        fragment.editButton.performClick();
        EditActivity edit = NoticeTests.open(application, shadowOf(fragment.requireActivity()).getNextStartedActivity(), EditActivity.class);
        ((EditText) edit.findViewById(R.id.etTitle)).setText("汛期值班");
        ((EditText) edit.findViewById(R.id.etContent)).setText("请按表值班");

        edit.findViewById(R.id.llReceivers).performClick();
        Intent choose = shadowOf(edit).getNextStartedActivity();
        // One user and one department, so the receiver list holds 2.
        JSONObject selected = new JSONObject()
                .put("userList", new JSONArray().put(new JSONObject().put("userId", "user-2").put("realName", "李四")))
                .put("departmentList", new JSONArray().put(new JSONObject().put("depId", "dep-2").put("depName", "巡查队")));
        answer(edit, choose, new Intent().putExtra("selected", selected.toString()));
        assertEquals(2, edit.receiverAdapter.getItemCount());

        // the receivers' list, and from its menu the removing screen: the department goes
        edit.findViewById(R.id.llReceivers).performClick();
        // Once receivers are chosen, the same row opens their list instead of the chooser.
        Intent listIntent = shadowOf(edit).getNextStartedActivity();
        ReceiverListActivity list = NoticeTests.open(application, listIntent, ReceiverListActivity.class);
        list.findViewById(R.id.imgMore).performClick();
        BaseDialog2 menu = dialog(list);
        menu.getView().findViewById(R.id.tvRemove).performClick();
        Intent removeIntent = shadowOf(list).getNextStartedActivity();
        ReceiversRemoveActivity remove = NoticeTests.open(application, removeIntent, ReceiversRemoveActivity.class);
        RecyclerView rows = remove.findViewById(R.id.recReceivers);
        // Laid out so the rows have holders.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        // Only department rows are ticked, which leaves user-2.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            if (rows.findViewHolderForAdapterPosition(i) instanceof RecipientAdapter.DepHolder) {
                ((RecipientAdapter.DepHolder) rows.findViewHolderForAdapterPosition(i)).selectIcon.performClick();
            }
        }
        remove.findViewById(R.id.tvRemove).performClick();
        AlertDialogFragment confirm = dialog(remove);
        MainActivityTest.settle(() -> confirm.okView != null);
        confirm.okView.performClick();
        // Results are handed back by hand, innermost first: the removing screen's to the list,
        // then the list's to the edit screen after back.
        answer(list, removeIntent, shadowOf(remove).getResultIntent());
        // The list sets its result on back.
        list.onBackPressed();
        answer(edit, listIntent, shadowOf(list).getResultIntent());
        // Only user-2 is left.
        assertEquals(1, edit.receiverAdapter.getItemCount());

        File picture = new File(application.getCacheDir(), "dam.jpg");
        // The bytes only need to come back unchanged from the server; they need not be an image.
        Files.write(picture.toPath(), "a picture of the dam".getBytes());
        edit.findViewById(R.id.imgAddPic).performClick();
        ArrayList<String> picked = new ArrayList<>();
        picked.add(picture.getAbsolutePath());
        answer(edit, shadowOf(edit).getNextStartedActivity(), new Intent().putStringArrayListExtra("result", picked));

        // One click turns receipt on, so the switch starts off.
        edit.findViewById(R.id.swReceipt).performClick();
        edit.findViewById(R.id.tvSend).performClick();
        MainActivityTest.settle(edit::isFinishing);
        assertTrue(edit.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        List<JsonObject> sent = notices.notices("sys-1");
        assertEquals(1, sent.size());
        assertEquals("汛期值班", sent.get(0).get("title").getAsString());
        // dep-2 is gone, so only user-2's id is sent.
        assertEquals("[\"user-2\"]", sent.get(0).get("receivers").toString());
        assertTrue(sent.get(0).get("needReceipt").getAsBoolean());
        String attaId = sent.get(0).getAsJsonArray("attas").get(0).getAsJsonObject().get("attaId").getAsString();
        // The upload stored exactly the bytes written above.
        assertEquals("a picture of the dam", notices.file(attaId)[1]);
    }

    @Test
    public void aNoticeToAGroupCreatedOnTheContactsGroupTabReachesTheGroupsMembers() throws Exception {
        // Set before the edit screen starts, so the chooser it opens has the group page at index
        // 1.
        PreferenceUtils.put(application, "epConfig", "{\"groupEnabled\":true}");
        Router2.build("/notification/edit").start(application);
        EditActivity edit = NoticeTests.open(application, shadowOf(application).getNextStartedActivity(), EditActivity.class);
        ((EditText) edit.findViewById(R.id.etTitle)).setText("汛期值班");
        edit.findViewById(R.id.llReceivers).performClick();
        Intent choose = shadowOf(edit).getNextStartedActivity();
        ChoiceWithGroupActivity choice = NoticeTests.open(application, choose, ChoiceWithGroupActivity.class);
        choice.viewPager.setCurrentItem(1, false);
        GroupChoiceFragment groups = (GroupChoiceFragment) choice.fragments.get(1);
        // There are no groups yet, so the empty view shows.
        MainActivityTest.settle(() -> groups.getView() != null && groups.noDataLayout.isShown());

        // the group tab's new group: 巡查队 ticked on the member screen, named in the dialog
        groups.createGroupView.performClick();
        Intent create = shadowOf(choice).getNextStartedActivity();
        GroupMemberEditActivity members = NoticeTests.open(application, create, GroupMemberEditActivity.class);
        RecyclerView departments = members.findViewById(com.telrolia.module_contacts.R.id.rvContact);
        MainActivityTest.settle(() -> ContactsTestSupport.row(departments, "巡查队") != null);
        ContactsTestSupport.row(departments, "巡查队").findViewById(com.telrolia.module_contacts.R.id.imgSelectStatus).performClick();
        members.findViewById(com.telrolia.module_contacts.R.id.tvConfirmCreate).performClick();
        // The name dialog is a plain Dialog, found through ShadowDialog.
        CreateGroupDialog name = (CreateGroupDialog) ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(com.telrolia.module_contacts.R.id.etGroupName)).setText("巡查组");
        name.findViewById(com.telrolia.module_contacts.R.id.btnConfirmCreate).performClick();
        MainActivityTest.settle(members::isFinishing);
        // The member screen's result code goes back to the chooser with no data, and the chooser
        // then lists the new group.
        shadowOf(choice).receiveResult(create, shadowOf(members).getResultCode(), null);
        MainActivityTest.settle(() -> ContactsTestSupport.row(groups.recyclerView, "巡查组") != null);
        ContactsTestSupport.row(groups.recyclerView, "巡查组").findViewById(com.telrolia.module_contacts.R.id.imgSelectStatus).performClick();
        groups.choiceView.performClick();
        answer(edit, choose, shadowOf(choice).getResultIntent());

        edit.findViewById(R.id.tvSend).performClick();
        MainActivityTest.settle(edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        List<JsonObject> sent = notices.notices("sys-1");
        // The group reaches the server as member ids, and 巡查队 yields user-3.
        assertEquals("[\"user-3\"]", sent.get(0).get("receivers").toString());
    }

    @Test
    public void nothingIsSentWithoutReceivers() {
        Router2.build("/notification/edit").start(application);
        EditActivity edit = NoticeTests.open(application, shadowOf(application).getNextStartedActivity(), EditActivity.class);
        ((EditText) edit.findViewById(R.id.etTitle)).setText("汛期值班");
        edit.findViewById(R.id.tvSend).performClick();
        MainActivityTest.settle(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请选择接收人", ShadowToast.getTextOfLatestToast());
        assertTrue(notices.notices("sys-1").isEmpty());
    }
}
