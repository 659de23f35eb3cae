/*
 * Shows notification messages in a looping RecyclerView. Each row displays a message title, and
 * tapping the row passes a fixed web route, the message's detail path and its type name to a
 * listener. The listener must be set before rows are bound, because a click handler is attached
 * only when a listener exists. View holders are inflated from the item layout and filled by
 * position from mDataBeans.
 */
package com.telrolia.skmainpage.notification;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrolia.skmainpage.R;
import com.telrolia.skmainpage.api.bean.MainPageValueBean;
import com.telrolia.skmainpage.widget.recyclerview.RExLoopRecyclerView;

public class NotificationAdapter extends RExLoopRecyclerView.LoopAdapter<NotificationAdapter.MyViewHolder> {
    private OnNotificationItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnNotificationItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindLoopViewHolder(final MyViewHolder holder, final int position) {
        final MainPageValueBean.DataBean.MessagesBean mDataBean= mDataBeans.get(position);
        holder.tvNotifyItemName.setText(mDataBean.getTitle());
        // Rows bound while no listener is set get no click handler. A recycled holder keeps
        // whatever handler an earlier bind gave it.
        if (null != mOnItemClickListener) {
            holder.llNotification.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The third argument is the type name, which the listener interface calls
                    // title.
                    mOnItemClickListener.onNotificationItemClick("/base/web",mDataBean.getDetailPath(),mDataBean.getTypeName());
                }
            });
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches item views itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.skmainpage_view_notification_item, parent, false);
        MyViewHolder mvh = new MyViewHolder(view);
        return mvh;
    }
    class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvNotifyItemName;
        public LinearLayout llNotification;

        public MyViewHolder(View view) {
            super(view);
            tvNotifyItemName = view.findViewById(R.id.tvNotifyItemName);
            llNotification = view.findViewById(R.id.llNotification);
        }

    }


    public  interface OnNotificationItemClickListener{
        void onNotificationItemClick(String route, String detailUrl,String title);
    }
}
