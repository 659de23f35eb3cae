package badge;

import io.reactivex.Flowable;

import java.util.List;

/**
 * 工作台角标服务，经 DRouter 以 "/workbench/badgeService" 取得
 */
public interface BadgeService {

    /**
     * 本地菜单角标合计
     */
    Flowable<Integer> countUnread();

    /**
     * 从服务器读取各菜单的角标
     */
    Flowable<List<BadgeCount>> fetchBadges();

    /**
     * 上次读取的角标，未读取过时为 null
     */
    List<BadgeCount> getBadgeGroups();

    /**
     * 一个菜单的角标数
     */
    class BadgeCount {
        /**
         * menuId is null and count is 0 until the setters run.
         */
        private String menuId;
        private int count;

        public String getMenuId() {
            return menuId;
        }

        public void setMenuId(String menuId) {
            this.menuId = menuId;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
