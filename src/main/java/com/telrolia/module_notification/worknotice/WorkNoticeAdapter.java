/*
 * Binds a list of TaskRecord notices to RecyclerView rows and reports row taps. Each bind fills in
 * the relative time, a circular avatar that Glide loads with a placeholder, the sender, title and
 * content. It then turns the notice's extra JSON string into labelled lines and shows the detail
 * link only when the notice has a URL. setNotices swaps the whole list and redraws every row. The
 * activity registers itself through setListener to receive taps.
 */
package com.telrolia.module_notification.worknotice;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;

import app.core2.DateFormatter;
import app.glide.GlideApp;

import com.telrolia.module_notification.R;

import entity.TaskRecord;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WorkNoticeAdapter extends RecyclerView.Adapter<WorkNoticeAdapter.WorkNoticeViewHolder> {

    /**
     * Null until setNotices is first called. getItemCount reports zero rows in that case.
     */
    public List<TaskRecord> notices;
    public ItemClickListener listener;

    @Override
    public WorkNoticeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_item_worknotice, parent, false);
        return new WorkNoticeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(WorkNoticeViewHolder holder, int position) {
        // RecyclerView only asks for positions below getItemCount, so the list is non-null here.
        TaskRecord notice = notices.get(position);
        holder.time.setText(DateFormatter.formatRelativeTime(notice.createdTime));
        GlideApp.with(holder.itemView)
                .load(notice.avatorUrl)
                .placeholder(R.mipmap.notification_worknotice)
                .apply(RequestOptions.circleCropTransform())
                .into(holder.avatar);
        holder.name.setText(notice.senderName);
        holder.title.setText(notice.title);
        holder.content.setText(notice.content);
        // 扩展字段
        renderExtra(notice.extraContent, holder.extra);

        // A new listener on each bind captures this row's notice. The listener field is read at
        // tap time, so a listener set after binding still receives clicks.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onItemClick(notice);
                }
            }
        });

        // Both branches set visibility because recycled rows keep the state of the notice they
        // showed before.
        if (TextUtils.isEmpty(notice.noticeUrl)) {
            holder.separator.setVisibility(View.GONE);
            holder.showDetail.setVisibility(View.GONE);
        } else {
            holder.separator.setVisibility(View.VISIBLE);
            holder.showDetail.setVisibility(View.VISIBLE);
        }
    }

    public void setNotices(List<TaskRecord> notices) {
        this.notices = notices;
        // Redraws all rows; no per-item change is computed.
        notifyDataSetChanged();
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return null == notices ? 0 : notices.size();
    }

    public class WorkNoticeViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public TextView time;
        public ImageView avatar;
        public TextView name;
        public TextView title;
        public TextView content;
        public TextView extra;
        public View separator;
        public TextView showDetail;

        public WorkNoticeViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.llContainer);
            time = itemView.findViewById(R.id.tvTime);
            avatar = itemView.findViewById(R.id.imgAvator);
            name = itemView.findViewById(R.id.tvName);
            title = itemView.findViewById(R.id.tvTitle);
            content = itemView.findViewById(R.id.tvContent);
            extra = itemView.findViewById(R.id.tvExtra);
            separator = itemView.findViewById(R.id.vSep);
            showDetail = itemView.findViewById(R.id.tvShowDetail);
        }
    }

    public interface ItemClickListener {
        void onItemClick(TaskRecord notice);
    }

    /**
     * 处理扩展字段
     */
    public final void renderExtra(String extraStr, TextView extraView) {
        if (TextUtils.isEmpty(extraStr)) {
            // extra 字段为空，直接隐藏
            extraView.setVisibility(View.GONE);
        } else {
            // 不为空，解析后显示
            JSONArray extraArray = null;
            try {
                extraArray = new JSONArray(extraStr);
                if (extraArray.length() == 0) {
                    // Throwing here reuses the catch below, so an empty array hides the view just
                    // as a parse failure does.
                    throw new Exception("长度为0，不显示扩展字段");
                }
            } catch (Exception e) {
                extraView.setVisibility(View.GONE);
                return;
            }

            // Shown once parsing succeeds, even if every entry is later skipped and the text ends
            // up empty.
            extraView.setVisibility(View.VISIBLE);
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < extraArray.length(); i++) {
                // 对于每个 item，单独处理
                JSONObject jsonObject = extraArray.optJSONObject(i);
                // Entries that are not JSON objects are skipped.
                if (null == jsonObject) {
                    continue;
                }
                String key = jsonObject.optString("key");
                if (TextUtils.isEmpty(key)) {
                    // key 为空，跳过处理
                    continue;
                }
                // optString yields an empty string when value is absent, so the key still prints
                // on its own.
                String value = jsonObject.optString("value");
                if (i > 0) {
                    stringBuffer.append("\n");
                }
                stringBuffer.append(key);
                // A full-width space separates the key from its value.
                stringBuffer.append("　");
                stringBuffer.append(value);
            }

            extraView.setText(stringBuffer);
        }
    }
}
