/*
 * Gives static access to the menu table through the app-wide AppDatabase instance, passing lookups
 * on to its MenuDao. replaceMenus swaps one scope's rows for a new list in a single transaction,
 * and getMenuGroups builds an ordered list of groups, each holding its direct menus, from one
 * findGroups call plus one findGroupMenus call per group.
 */
package workbench2;

import com.telrolia.module_database.AppDatabase;

import java.util.ArrayList;
import java.util.List;

import entity.BadgeItem;

public class MenuRepository {

    /**
     * One group as built by getMenuGroups: name and id from the group row, plus that group's
     * direct menus in menuSort order.
     */
    public static class MenuGroup {

        public String groupName;
        public String groupId;
        public List<BadgeItem> menus;
    }

    /**
     * Deletes first, then inserts, inside one outer transaction, so a failed insert also undoes
     * the delete and the old rows stay in place.
     */
    public static void replaceMenus(final String appId, final String depId, final String userId, final List<BadgeItem> menus) {
        AppDatabase.getInstance().runInTransaction(new Runnable() {
            @Override
            public void run() {
                AppDatabase.getInstance().getMenuDao().deleteMenus(appId, depId, userId);
                AppDatabase.getInstance().getMenuDao().insertAll(menus);
            }
        });
    }

    public static List<BadgeItem> findMenusByParent(String appId, String depId, String userId, String menuParentId) {
        return AppDatabase.getInstance().getMenuDao().findMenusByParent(appId, depId, userId, menuParentId);
    }

    public static List<BadgeItem> findGroups(String appId, String depId, String userId) {
        return AppDatabase.getInstance().getMenuDao().findGroups(appId, depId, userId);
    }

    public static List<BadgeItem> findGroupMenus(String appId, String depId, String userId, String groupId) {
        return AppDatabase.getInstance().getMenuDao().findGroupMenus(appId, depId, userId, groupId);
    }

    /**
     * Failures inside the per-group loop are printed and the groups built so far are returned; a
     * failure in findGroups itself is not caught.
     */
    public static List<MenuGroup> getMenuGroups(String appId, String depId, String userId) {
        List<MenuGroup> menuGroups = new ArrayList<>();
        List<BadgeItem> groups = findGroups(appId, depId, userId);
        try {
            for (BadgeItem group : groups) {
                MenuGroup menuGroup = new MenuGroup();
                menuGroup.groupName = group.groupName;
                menuGroup.groupId = group.groupId;
                menuGroup.menus = findGroupMenus(appId, depId, userId, group.groupId);
                menuGroups.add(menuGroup);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return menuGroups;
    }


}
