package contacts;

import java.util.List;
import java.util.Map;

import ui.ProgressView;

/**
 * View of the contacts tab: the rows of the organization's top department, or the empty view.
 */
public interface ContactsView extends ProgressView {
    void showLoading();

    void hideLoading();

    void showContacts(List<Map<String, Object>> data);

    void showNoData();

    void hideNoData();
}
