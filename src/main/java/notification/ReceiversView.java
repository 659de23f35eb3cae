/*
 * Callbacks a presenter uses to deliver each receivers page: appended rows, empty state, total
 * count and end of paging.
 */
package notification;

import com.telrolia.module_notification.api.bean.Receivers;

import java.util.List;

import ui.ProgressView;

public interface ReceiversView extends ProgressView {

    void showReceivers(List<Receivers.DataBean.ReceiversBean> receivers);

    void showEmpty();

    void showCount(int count);

    void showLoadEnd();
}
