package workbench4;

import java.util.List;

import menu.BadgeItem;

import mvp.BaseView;

/**
 * View that receives the child menus of one workbench entry.
 */
public interface SubMenuView extends BaseView {
    void showSubMenus(List<BadgeItem> subMenus);
}
