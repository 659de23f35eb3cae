/*
 * Callbacks NoticePresenter uses to show a notice, its read or confirmation counts, and
 * confirmation results.
 */
package notice;

import entity.Notice;
import ui.ProgressView;

public interface NoticeView extends ProgressView {
    void showReadCount(int readCount, int rcvNum, boolean confirmed);

    void showNotice(Notice notice);

    void showUnreadDialog();

    void showConfirmed();

    void onConfirmSuccess();

}
