/*
 * Feeds a RecyclerView of notices and work-notice records from one untyped list, with a
 * zero-height spacer row at adapter position 0, so each list element sits at adapter position
 * index + 1. getItemViewType sorts each row into one of three kinds: a Notice the current user
 * sent, a Notice from someone else, or any other record. onCreateViewHolder and onBindViewHolder
 * switch on the same codes to pick a layout, a holder and a bind method. The bind methods fill the
 * holder views and route taps and delete taps to the ItemActionListener, which is read at tap
 * time, so it may be set after rows are bound. setItems replaces the whole list, while removeItem
 * drops one Notice and animates only that row.
 */
package com.telrolia.module_notification;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrolia.ecloudbase.widget.swip.SwipeLayout;
import com.telrolia.ecloudbase.widget.textview.CircleNameTextView;
import com.telrolia.module_notification.widget.textview.RadiusTextView;

import java.util.List;

import app.core2.AppContext;
import app.core2.DateFormatter;
import androidx.core.content.ContextCompat;
import entity.Notice;
import entity.TaskRecord;

public class NotificationAdapter extends RecyclerView.Adapter {
    /**
     * Backing list, held by reference from setItems. While it is null the adapter shows no rows at
     * all, not even the spacer. Binding casts each element to Notice or TaskRecord.
     */
    public List items;
    /**
     * Compared with each Notice's senderId, both to choose the sent or received row type and to
     * label the delete button.
     */
    public String currentUserId;
    /**
     * Only selects between the swipeable and non-swipe layout variants in onCreateViewHolder, so a
     * later change affects only holders created afterwards.
     */
    public boolean swipeEnabled = false;

    public NotificationAdapter(String currentUser, boolean isSwipeEnabled) {
        swipeEnabled = isSwipeEnabled;
        // A null user is replaced so that currentUserId.equals(...) in getItemViewType can always
        // be called.
        currentUserId = (currentUser == null) ? "" : currentUser;
    }

    @Override
    public int getItemViewType(int position) {
        // Codes are 2 for the spacer, 0 for a sent Notice, 1 for a received Notice and 3 for
        // anything else. Example with currentUserId "u1" and items [Notice from "u1", TaskRecord]:
        // position 0 gives 2, position 1 gives 0 and position 2 gives 3.
        if (position == 0) {
            return 2;
        }
        // Shift by one to skip the spacer row.
        Object o = items.get(position - 1);

        if (o instanceof Notice) {
            // A Notice with a null senderId never equals the user id, so it is treated as
            // received.
            if (currentUserId.equals(((Notice) o).senderId)) {
                return 0;
            } else {
                return 1;
            }
        } else {
            return 3; //work notice.
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 2) {//第一条
            // The spacer is a bare View of zero height, so it fills position 0 without being
            // visible.
            View v = new View(parent.getContext());
            v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            return new SpacerViewHolder(v);
        } else if (viewType == 0) {
            // Both branches build the same holder type; only the layout differs, and both are read
            // through the same view ids.
            if (swipeEnabled) {
                return new SentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_item_mysend, parent, false));
            } else {
                return new SentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_item_mysend_no_swip, parent, false));
            }
        } else if (viewType == 1) {
            if (swipeEnabled) {
                return new ReceivedViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_item_myreceive, parent, false));
            } else {
                return new ReceivedViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_item_myreceiver_no_swip, parent, false));
            }
        } else {
            // Every other code, in practice 3, gets the work-notice holder.
            return new WorkNoticeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_item_entry_worknotice, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The spacer (code 2) matches no branch and is left unbound. The list index is position -
        // 1, not the adapter position passed as the last argument.
        if (getItemViewType(position) == 0) {
            bindSentItem((SentViewHolder) holder, (Notice) items.get(position - 1), holder.getAdapterPosition());
        } else if (getItemViewType(position) == 1) {
            bindReceivedItem((ReceivedViewHolder) holder, (Notice) items.get(position - 1), holder.getAdapterPosition());
        } else if (getItemViewType(position) == 3) {
            bindWorkNotice((WorkNoticeViewHolder) holder, (TaskRecord) items.get(position - 1));
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the spacer: three list elements give four rows, and a null list gives
        // none.
        return (items == null) ? 0 : items.size() + 1;
    }

    public void setItems(List items) {
        this.items = items;
        // Rebinds every row, so no per-item change animation is shown.
        notifyDataSetChanged();
    }

    /**
     * Fills a row for a Notice the current user sent; unlike received rows it shows no read
     * status, and its tap goes to onNoticeClick.
     */
    public final void bindSentItem(SentViewHolder holder, final Notice notice, int pos) {

        holder.avatarView.setOriText(notice.senderName);
        holder.avatarView.setSexText(notice.senderSex);

        holder.nameView.setText(notice.senderName);
        holder.timeView.setText(DateFormatter.formatShortTime(notice.createdTime));
        holder.titleView.setText(notice.title);

        // 删除按钮的名称显示
        if (holder.deleteButton != null) {
            // A notice from the current user labels the button as a revoke, any other as a delete;
            // bindReceivedItem runs the same test.
            if (notice != null && notice.senderId != null && notice.senderId.equals(currentUserId)) {
                holder.deleteButton.setText("撤回");
            } else {
                // 接受列表
                holder.deleteButton.setText("删除");
            }
        }

        // Taps go to the content area when the layout has one, otherwise to the whole row; the
        // listener also receives the title view.
        if (holder.contentRoot != null) {
            holder.contentRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemListener != null) {
                        itemListener.onNoticeClick(notice, holder.titleView);
                    }
                }
            });
        } else {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemListener != null) {
                        itemListener.onNoticeClick(notice, holder.titleView);
                    }
                }
            });
        }

        if (holder.deleteButton != null) {
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Close an opened swipe before reporting, so the row does not stay slid open
                    // on its button.
                    if (holder.itemView instanceof SwipeLayout) {
                        ((SwipeLayout) holder.itemView).close();
                    }
                    if (itemListener != null) {
                        itemListener.onNoticeDeleteRequest(notice);
                    }
                }
            });
        }
    }

    /**
     * Fills a row for a Notice from another sender and adds a status badge; its tap goes to
     * onNoticeItemClick instead of onNoticeClick.
     */
    public final void bindReceivedItem(ReceivedViewHolder holder, final Notice notice, int pos) {


        holder.avatarView.setOriText(notice.senderName);
        holder.avatarView.setSexText(notice.senderSex);

        holder.nameView.setText(notice.senderName);
        holder.timeView.setText(DateFormatter.formatShortTime(notice.createdTime));
        holder.titleView.setText(notice.title);

        // 删除按钮的名称显示
        if (holder.deleteButton != null) {
            if (notice != null && notice.senderId != null && notice.senderId.equals(currentUserId)) {
                holder.deleteButton.setText("撤回");
            } else {
                // 接受列表
                holder.deleteButton.setText("删除");
            }
        }

        // The badge text depends first on needReceipt: notices that need a receipt show confirmed
        // or unconfirmed, and only the others show read or unread, so isRead is ignored when a
        // receipt is required.
        String status = "";
        if (notice.needReceipt) {
            // 需要回执
            if (notice.isConfirm) {
                status = holder.itemView.getResources().getString(R.string.notification_confirmed);
            } else {
                status = holder.itemView.getResources().getString(R.string.notification_unconfirm);
            }
        } else {
            if (notice.isRead) {
                status = holder.itemView.getResources().getString(R.string.notification_read);
            } else {
                status = holder.itemView.getResources().getString(R.string.notification_unread);
            }
        }
        holder.readStatusView.setText(status);
        // Colours follow the same split. Settled states (confirmed or read) get gray text on a
        // transparent background, a pending receipt gets white on the warning colour, and an
        // unread notice gets white on the theme colour.
        if (notice.needReceipt) {
            // 需要回执
            if (notice.isConfirm) {
                holder.readStatusView.setTextColor(ContextCompat.getColor(AppContext.getApplication(), R.color.base_color_gray));
                holder.readStatusView.setBgColor(ContextCompat.getColor(AppContext.getApplication(), R.color.base_color_transparent));
            } else {
                holder.readStatusView.setTextColor(ContextCompat.getColor(AppContext.getApplication(), R.color.base_color_white));
                holder.readStatusView.setBgColor(ContextCompat.getColor(AppContext.getApplication(), R.color.base_color_warn));
            }
        } else {
            if (notice.isRead) {
                holder.readStatusView.setTextColor(ContextCompat.getColor(AppContext.getApplication(), R.color.base_color_gray));
                holder.readStatusView.setBgColor(ContextCompat.getColor(AppContext.getApplication(), R.color.base_color_transparent));
            } else {
                holder.readStatusView.setTextColor(ContextCompat.getColor(AppContext.getApplication(), R.color.base_color_white));
                holder.readStatusView.setBgColor(ContextCompat.getColor(AppContext.getApplication(), R.color.theme_color));
            }
        }

        // Same tap target rule as sent rows.
        if (holder.contentRoot != null) {
            holder.contentRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemListener != null) {
                        itemListener.onNoticeItemClick(notice, holder.titleView);
                    }
                }
            });
        } else {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemListener != null) {
                        itemListener.onNoticeItemClick(notice, holder.titleView);
                    }
                }
            });
        }

        if (holder.deleteButton != null) {
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.itemView instanceof SwipeLayout) {
                        ((SwipeLayout) holder.itemView).close();
                    }
                    if (itemListener != null) {
                        itemListener.onNoticeDeleteRequest(notice);
                    }
                }
            });
        }

    }

    public final void bindWorkNotice(WorkNoticeViewHolder holder, final TaskRecord taskRecord) {
        // The red dot shows only while the record is unread; a tap hands the whole record to
        // onWorkNoticeClick.
        if (taskRecord.isRead) {
            holder.redCircle.setVisibility(View.GONE);
        } else {
            holder.redCircle.setVisibility(View.VISIBLE);
        }

        holder.titleView.setText(taskRecord.title);
        holder.timeView.setText(DateFormatter.formatShortTime(taskRecord.createdTime));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onWorkNoticeClick(taskRecord);
                }
            }
        });
    }

    public void removeItem(Notice item) {
        // The index must be found before removal. Adding one turns it into the adapter position
        // past the spacer, so removing list index 2 notifies adapter position 3.
        int index = items.indexOf(item);
        items.remove(item);
        notifyItemRemoved(index + 1);
    }

    /**
     * Holder for the position-0 spacer; it has no views to bind.
     */
    public class SpacerViewHolder extends RecyclerView.ViewHolder {
        public SpacerViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class SentViewHolder extends RecyclerView.ViewHolder {
        /**
         * contentRoot and deleteButton come back null when the inflated layout lacks those ids;
         * the bind methods check both and fall back to itemView for taps.
         */
        public LinearLayout contentRoot;
        public TextView deleteButton;
        public CircleNameTextView avatarView;
        public TextView nameView;
        public TextView timeView;
        public TextView titleView;

        public SentViewHolder(View itemView) {
            super(itemView);
            contentRoot = itemView.findViewById(R.id.llNoticeContentRoot);
            deleteButton = itemView.findViewById(R.id.tv_delete);
            avatarView = itemView.findViewById(R.id.ctvName);
            nameView = itemView.findViewById(R.id.tvName);
            timeView = itemView.findViewById(R.id.tvTime);
            titleView = itemView.findViewById(R.id.tvTitle);
        }
    }

    public class ReceivedViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout contentRoot;
        public TextView deleteButton;
        public CircleNameTextView avatarView;
        public TextView nameView;
        public TextView timeView;
        public TextView titleView;
        /**
         * Only received rows carry this status badge.
         */
        public RadiusTextView readStatusView;

        public ReceivedViewHolder(View itemView) {
            super(itemView);
            contentRoot = itemView.findViewById(R.id.llNoticeContentRoot);
            deleteButton = itemView.findViewById(R.id.tv_delete);
            avatarView = itemView.findViewById(R.id.ctvName);
            nameView = itemView.findViewById(R.id.tvName);
            timeView = itemView.findViewById(R.id.tvTime);
            titleView = itemView.findViewById(R.id.tvTitle);
            readStatusView = itemView.findViewById(R.id.tvReadStatus);
        }
    }

    public class WorkNoticeViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatarImage;
        public View redCircle;
        public TextView titleView;
        public TextView timeView;

        public WorkNoticeViewHolder(View itemView) {
            super(itemView);
            avatarImage = itemView.findViewById(R.id.imgAvator);
            redCircle = itemView.findViewById(R.id.vRedCircle);
            titleView = itemView.findViewById(R.id.tvWorkNoticeTitle);
            timeView = itemView.findViewById(R.id.tvTime);
        }
    }

    /**
     * Callbacks for row actions. Sent notices report taps through onNoticeClick and received ones
     * through onNoticeItemClick, while both report delete taps through onNoticeDeleteRequest.
     */
    public interface ItemActionListener {
        void onNoticeClick(Notice notice, View snapetView);

        void onWorkNoticeClick(TaskRecord taskRecord);

        void onNoticeDeleteRequest(Notice target);

        void onNoticeItemClick(Notice item, View v);
    }

    /**
     * May stay null; every call site checks it at tap time.
     */
    public ItemActionListener itemListener;

    public void setItemListener(ItemActionListener itemListener) {
        this.itemListener = itemListener;
    }

}
