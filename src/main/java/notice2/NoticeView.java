package notice2;

import java.util.List;

import entity.Notice;
import ui.ProgressView;

/**
 * View for the notice list screen with refresh, empty, error and delete states.
 */
public interface NoticeView extends ProgressView {
    void showDeleteFailure();

    void removeNotice(Notice notice);
    
    void finishLoad();

    void showListContent();

    void showRefreshing();

    void showRefreshComplete();

    void hideRefreshing();
    
    /**
     * Receives a mixed list of Notice and TaskRecord entries.
     */
    void updateList(List items);
    
    void showListEmpty();

    void dismissError();

    void showNetworkError();

    void showEmpty();
    
}
