/*
 * Callbacks the group presenter uses to show loaded groups, the empty page and progress.
 */
package contacts4;

import com.telrolia.module_contacts.bean.GroupChoiceData;

import java.util.List;

import ui.ProgressView;

public interface GroupChoiceView extends ProgressView {
    void showGroups(List<GroupChoiceData> data);
    void showEmpty();
}
