/*
 * Backs a receivers list with one row per receiver plus a single trailing footer, which shows
 * either a loading indicator or an all-loaded message. Rows are only ever appended, page by page,
 * through addReceivers. The footer exists only once the list holds at least one receiver, and
 * setLoadComplete switches it to its finished look. Row taps are forwarded to the registered
 * OnReceiverClickListener.
 */
package notification;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrolia.ecloudbase.widget.textview.CircleNameTextView;
import com.telrolia.module_notification.R;
import com.telrolia.module_notification.api.bean.Receivers;

import java.util.ArrayList;
import java.util.List;

public class ReceiversAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public OnReceiverClickListener listener;

    public int footerState; // 0 加载中，1 加载结束，没有更多数据

    public List<Receivers.DataBean.ReceiversBean> receivers;

    public ReceiversAdapter() {
        receivers = new ArrayList<>();
        footerState = 0;
    }

    /**
     * View type 1 marks the footer at index receivers.size(), one past the last receiver; every
     * other index is a receiver row of type 0.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == receivers.size()) {
            return 1;
        }
        return 0;
    }

    /**
     * An empty list reports zero items, so no footer appears before data arrives. Otherwise the
     * count is the receivers plus one footer: 50 receivers give 51 items.
     */
    @Override
    public int getItemCount() {
        if (receivers == null || receivers.size() == 0) {
            return 0;
        }
        return receivers.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new LoadingViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.notification_item_loading, parent, false));
        } else {
            return new ReceiverViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.notification_item_receiver, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            ReceiverViewHolder holder2 = (ReceiverViewHolder) holder;

            // Type 0 positions are always below receivers.size(), so the position indexes the list
            // directly.
            final Receivers.DataBean.ReceiversBean receiversBean = receivers.get(position);

            holder2.nameView.setSexText(receiversBean.getSex());
            holder2.nameView.setOriText(receiversBean.getUserName());

            holder2.nameText.setText(receiversBean.getUserName());
            // Both branches set visibility because holders are recycled and may still carry the
            // previous row's state.
            if (!TextUtils.isEmpty(receiversBean.getUserDepPath())) {
                holder2.depsText.setVisibility(View.VISIBLE);
                holder2.depsText.setText(receiversBean.getUserDepPath());
            } else {
                holder2.depsText.setVisibility(View.GONE);
            }

            // The listener is read at click time, so a listener set later still receives taps on
            // rows that are already bound.
            holder2.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onReceiverClick(receiversBean);
                    }
                }
            });
        } else {
            // A footerState other than 0 or 1 leaves the footer's visibility untouched.
            LoadingViewHolder holder2 = (LoadingViewHolder) holder;
            if (footerState == 0) {
                holder2.llLoading.setVisibility(View.VISIBLE);
                holder2.tvAll.setVisibility(View.GONE);
            } else if (footerState == 1) {
                holder2.llLoading.setVisibility(View.GONE);
                holder2.tvAll.setVisibility(View.VISIBLE);
            }
        }
    }

    public void addReceivers(List<Receivers.DataBean.ReceiversBean> receiversBeans) {
        // A null page is ignored. An empty page notifies a zero-length insert and adds no footer.
        if (receiversBeans == null) {
            return;
        }

        // The old row count is the start of the insert. For example, a first page of 50 on an
        // empty list notifies 51 items inserted from index 0, the rows plus the footer, while a
        // later page of 20 on 50 notifies 20 from index 50.
        int lastItemCount = 0;
        if (receivers != null) {
            lastItemCount = receivers.size();
        }

        receivers.addAll(receiversBeans);
        // Once present, the footer row is not re-notified, so it moves from index 50 to 70 through
        // the insert notice alone. On the first non-empty page the footer is inserted with the rows.
        int insertedCount = receiversBeans.size();
        if (lastItemCount == 0 && insertedCount > 0) {
            insertedCount++;
        }
        notifyItemRangeInserted(lastItemCount, insertedCount);
    }

    /**
     * Rebinds only the footer, which lives at index receivers.size().
     */
    public void setLoadComplete() {
        footerState = 1;
        notifyItemChanged(receivers.size());
    }

    public void setListener(OnReceiverClickListener listener) {
        this.listener = listener;
    }

    public class ReceiverViewHolder extends RecyclerView.ViewHolder {

        public TextView depsText;
        public CircleNameTextView nameView;
        public TextView nameText;

        public ReceiverViewHolder(View itemView) {
            super(itemView);

            depsText = (TextView) itemView.findViewById(R.id.tvDeps);
            nameView = (CircleNameTextView) itemView.findViewById(R.id.ctvName);
            nameText = (TextView) itemView.findViewById(R.id.tvName);
        }
    }

    public class LoadingViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout llLoading;
        public TextView tvAll;

        public LoadingViewHolder(View itemView) {
            super(itemView);

            llLoading = (LinearLayout) itemView.findViewById(R.id.llLoading);
            tvAll = (TextView) itemView.findViewById(R.id.tvAll);
        }
    }

    public interface OnReceiverClickListener {
        void onReceiverClick(Receivers.DataBean.ReceiversBean receiversBean);
    }
}
