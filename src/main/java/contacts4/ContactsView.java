/*
 * Callbacks ContactsPresenter uses to show progress, the item list, or the empty state.
 */
package contacts4;

import java.util.List;
import java.util.Map;

import ui.ProgressView;

public interface ContactsView extends ProgressView {
    void showEmpty();

    void showList();

    void showItems(List<Map<String, Object>> items);
}
