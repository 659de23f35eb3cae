/*
 * View side of the sub-menu screen; receives the loaded child list.
 */
package workbench4;

import java.util.List;

import entity.BadgeItem;

import workbench5.BaseView;

public interface SubMenuView extends BaseView {
    void showSubMenus(List<BadgeItem> subMenus);
}
