/*
 * Declares the stored menu row operations: bulk insert, deletion of the rows for one appId, depId
 * and userId, and three ordered lookups scoped the same way.
 */
package workbench2;

import java.util.List;

import entity.BadgeItem;

public interface MenuDao {

    void insertAll(List<BadgeItem> bannerList);

    void deleteMenus(String appId, String depId, String userId);

    List<BadgeItem> findMenusByParent(String appId, String depId, String userId, String menuParentId);

    List<BadgeItem> findGroups(String appId, String depId, String userId);

    List<BadgeItem> findGroupMenus(String appId, String depId, String userId, String groupId);


}
