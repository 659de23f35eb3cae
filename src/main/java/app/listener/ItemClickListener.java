package app.listener;

import listener.ListItemClickListener;

/**
 * 列表项点击回调（ChoiceDialogFragment 的选项点击）
 */
public interface ItemClickListener extends ListItemClickListener {
}
