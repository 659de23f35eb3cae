package notification3;

import com.telrolia.module_notification.readaction.ReceiversReadActivity;

import notification.ConfirmReceiversFragment;

/**
 * 已读的接收人：无需确认的通知里，服务端按 display=true 给出已读的人，人数显示在回执情况页的“已读”标签上
 */
public class ReadReceiversFragment extends ConfirmReceiversFragment {

    /**
     * The host must be a ReceiversReadActivity; any other host throws ClassCastException.
     */
    @Override
    public void showCount(int count) {
        ((ReceiversReadActivity) getActivity()).setReadCount(count);
    }
}
