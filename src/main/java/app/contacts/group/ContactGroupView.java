/*
 * Callbacks the contact group presenter uses to report member loading and group deletion,
 * alongside the progress methods inherited from ProgressView.
 */
package app.contacts.group;

import com.telrolia.module_contacts.api.bean.Contacts;

import java.util.List;

import ui.ProgressView;

public interface ContactGroupView extends ProgressView {
    void onLoadFailed();
    void showMembers(List<Contacts.DataBean.UserBean> members);
    void onDeleteSuccess();

    void onDeleteFailed();
}
