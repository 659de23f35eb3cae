/*
 * Screen contract for the contacts list: rows, empty state, content state, progress.
 */
package contacts2;

import ui.ProgressView;

import java.util.List;
import java.util.Map;

public interface ContactsView extends ProgressView {
    void showItems(List<Map<String, Object>> items);

    void showEmpty();

    void showContent();
}
