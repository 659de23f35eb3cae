/*
 * Calls that a workbench view offers for opening menus and sub-groups, reporting download progress
 * or failure, and starting activities, added to ProgressView.
 */
package workbench5;

import android.content.Intent;

import entity.BadgeItem;
import ui.ProgressView;

public interface BaseView extends ProgressView {
    /**
     * 打开菜单
     *
     * @param item
     */
    void showMenuItem(BadgeItem item);

    /**
     * 下载进度显示
     */
    void showDownloadProgress(final long loaded, final long total, boolean done);

    /**
     * 打开子菜单分组
     */
    void openSubGroup(BadgeItem item);

    /**
     * 下载失败
     */
    void onDownloadFailed();

    /**
     * 打开某个页面
     * @param intent
     */
    void startActivity(Intent intent);

}
