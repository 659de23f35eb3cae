/*
 * View contract for the work notice screen: shows notice lists, then signals completion or
 * failure.
 */
package app.notice;

import java.util.List;

import entity.TaskRecord;

import ui.ProgressView;

public interface WorkNoticeView extends ProgressView {
    void showNotices(List<TaskRecord> records);

    void onNoticesLoaded();

    void onLoadError();
}
