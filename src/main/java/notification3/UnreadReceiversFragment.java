package notification3;

import com.telrolia.module_notification.readaction.ReceiversReadActivity;

import notification.UnconfirmReceiversFragment;

/**
 * 未读的接收人：无需确认的通知里，服务端按 display=false 给出未读的人，人数显示在回执情况页的“未读”标签上
 */
public class UnreadReceiversFragment extends UnconfirmReceiversFragment {

    /**
     * Only works inside a ReceiversReadActivity; another host throws ClassCastException here.
     */
    @Override
    public void showCount(int count) {
        ((ReceiversReadActivity) getActivity()).setUnreadCount(count);
    }
}
