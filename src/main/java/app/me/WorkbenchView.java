/*
 * Screen callbacks for the workbench: show entries, an update dialog with a white-list flag,
 * no-update, and download, route and parameter error states.
 */
package app.me;

import com.telrolia.ecloudbase.api.bean.UpdateInfo;
import com.telrolia.module_me.api.bean.MineWorkbench;

import java.util.List;

import ui.ProgressView;

public interface WorkbenchView extends ProgressView {

    void showWorkbench(List<MineWorkbench.DataBean> dataBeans);

    void showUpdateDialog(UpdateInfo entryInfo, boolean isInWhiteList);

    void showNoUpdate();

    void showDownloadError();

    void showRouteError();

    void showRouteDisabled();

    void showInvalidParams();
}
