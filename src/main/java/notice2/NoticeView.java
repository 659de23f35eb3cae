/*
 * Callbacks NoticePresenter drives: delete outcomes, the empty view, refresh and badge updates,
 * the mixed notice list, network error display, and revoke success.
 */
package notice2;

import java.util.List;

import entity.Notice;
import ui.ProgressView;

public interface NoticeView extends ProgressView {
    void onDeleteFailed();

    void onNoticeDelete(Notice notice);
    
    void onDeleteSucceeded();

    void hideEmptyView();

    void startRefresh();

    void notifyBadgeUpdate();

    void stopRefresh();
    
    void showNotices(List items);
    
    void showEmptyView();

    void hideNetworkError();

    void showNetworkError();

    void onRevokeSucceeded();
    
}
