/*
 * View contract the contacts presenter drives: showing contacts, toggling the search entry, and
 * switching content, empty and error states.
 */
package contacts3;

import com.telrolia.module_contacts.api.bean.Contacts;

import ui.ProgressView;

public interface ContactsView extends ProgressView {
    void showContacts(Contacts contacts);

    /**
     * 显示搜索入口
     */
    void showSearchEntry();

    /**
     * 隐藏搜索入口
     */
    void hideSearchEntry();

    void hideContent();

    void showContent();

    void hideEmptyView();

    void showError();
}
