/*
 * Callbacks the presenter uses to show menus or an error, to ask whether badges are shown, and to
 * end a refresh as succeeded or failed.
 */
package workbench;

import java.util.List;

import workbench5.BaseView;
import workbench2.MenuRepository;

/**
 * 工作台View
 */

public interface WorkbenchView extends BaseView {
    void showMenus(List<MenuRepository.MenuGroup> groups);

    void showError();

    boolean isBadgeEnabled();

    /**
     * 结束刷新
     */
    void finishRefresh();

    /**
     * 刷新失败
     */
    void failRefresh();
}
