package memberedit;

import java.util.List;
import java.util.Map;

import ui.ProgressView;

/**
 * View of the group member editor (GroupMemberEditActivity): the rows of the department shown,
 * and the outcome of creating a group or saving its members.
 */
public interface GroupMemberEditView extends ProgressView {
    /**
     * 当前部门的人员与下级部门（行类型同 ContactsChoiceAdapter）
     */
    void updateAdapter(List<Map<String, Object>> dataList);

    /**
     * After each successful load exactly one of showEmptyView and showListView is called; a failed
     * load shows the empty view.
     */
    void showEmptyView();

    void showListView();

    /**
     * 群组成员已保存
     */
    void onSaveSuccess();

    /**
     * 群组已创建
     */
    void finishWithResult();

    void onCreateGroupFailed();

    void onUpdateMembersFailed();
}
