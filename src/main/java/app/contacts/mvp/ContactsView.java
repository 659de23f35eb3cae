/*
 * Presenter callbacks for showing contact rows and toggling list versus empty states.
 */
package app.contacts.mvp;

import java.util.List;
import java.util.Map;

import ui.ProgressView;

public interface ContactsView extends ProgressView {
    void showEmpty();

    void showItems(List<Map<String, Object>> list);

    void showList();
}
