package choicegroup;

import com.telrolia.module_contacts.api.bean.ChoiceResult;

/**
 * A tab of the person-or-group choice screen (ChoiceWithGroupActivity): it hands over what is
 * chosen on it and selects or clears all its rows.
 */
public interface ChoiceGroupFragmentView {
    /**
     * 当前标签页的选择结果
     */
    ChoiceResult getChoiceResult();

    /**
     * 全选或取消全选
     */
    void toggleSelectAll();
}
