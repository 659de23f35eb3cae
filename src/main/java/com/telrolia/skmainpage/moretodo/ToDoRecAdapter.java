/*
 * Adapter that renders to-do beans as rows with a two-part styled label and a relative time, and
 * shows a single placeholder row when there is nothing to show. getItemCount and getItemViewType
 * agree on the empty case: a null or empty list yields exactly one EMPTY row, which
 * onBindViewHolder leaves untouched. setToDoData replaces the list and the click listener together
 * and refreshes the whole list. Until it is called, the adapter shows only the placeholder.
 */
package com.telrolia.skmainpage.moretodo;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telrolia.skmainpage.R;
import com.telrolia.module_shuikumainpage.api.bean.ToDoProgramBean;

import util.DateFormatUtil;

import java.util.Date;
import java.util.List;

import app.core2.AppContext;
import app.core2.DateFormatter;

/**
 * 待办事项列表适配器。
 */
public class ToDoRecAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    static final int VIEW_TYPE_ITEM = 1;
    static final int VIEW_TYPE_EMPTY = 2;
    private List<ToDoProgramBean.DataBean> mToDoList;
    private OnToDoClickListener mOnToDoClickListener;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Any view type other than VIEW_TYPE_ITEM gets the empty layout.
        if (viewType == VIEW_TYPE_ITEM) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.skmainpage_view_todo_item, parent, false);
            return new MyViewHolder(view);
        } else {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.skmainpage_view_rec_empty_item, parent, false);
            return new EmptyViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EmptyViewHolder) {
            return;
        }

        final ToDoProgramBean.DataBean bean = mToDoList.get(position);

        String project = bean.getProjectName() == null ? "" : bean.getProjectName();
        String project2 = bean.getItemName() == null ? "" : bean.getItemName();

        final SpannableString spannableString = new SpannableString(project + " " + project2);

        final int textBlack = ResourcesCompat.getColor(AppContext.getApplication().getResources(), R.color.skmainpage_text_black, null);

        // Both spans start at the end of the project name, so they cover the separating space and
        // the item name. For project "Dam A" and item "Check", the text is "Dam A Check" and the
        // spans run from 5 to 11. Null parts become empty strings, so the split point still holds.
        spannableString.setSpan(new RelativeSizeSpan(0.9f), project.length(), spannableString.length(), 0);
        spannableString.setSpan(new ForegroundColorSpan(textBlack), project.length(), spannableString.length(), 0);

        ((MyViewHolder) holder).tvToDoText.setText(spannableString);

        // The time text is reset on every bind because holders are reused; without this, a row
        // with no time would keep the time of an earlier row. A present value is parsed with the
        // pattern yyyy-MM-dd'T'HH:mm:ss and shown as a relative time.
        String happenTime = "";
        if (bean.getHappenTime() != null) {
            final long time = DateFormatUtil.parse(
                    bean.getHappenTime(),
                    "yyyy-MM-dd'T'HH:mm:ss",
                    new Date()
            ).getTime();
            happenTime = DateFormatter.formatRelativeTime(time);
        }
        ((MyViewHolder) holder).tvToDoTime.setText(happenTime);

        // The listener is replaced on each bind, so a reused row reports its current bean's detail
        // path and project name.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnToDoClickListener.onToDoItemClick(bean.getDetailPath(), bean.getProjectName());
            }
        });
    }

    @Override
    public int getItemCount() {
        if (mToDoList == null || mToDoList.size() == 0) {
            return 1;
        }
        return mToDoList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (mToDoList == null || mToDoList.size() == 0) {
            return VIEW_TYPE_EMPTY;
        }
        return VIEW_TYPE_ITEM;
    }


    /**
     * Rows can only report clicks after this call, since it also sets the listener they call.
     */
    public void setToDoData(List<ToDoProgramBean.DataBean> data, MoreToDoView view) {
        this.mToDoList = data;
        this.mOnToDoClickListener = view;
        notifyDataSetChanged();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvToDoText;
        TextView tvToDoTime;

        public MyViewHolder(View itemView) {
            super(itemView);

            tvToDoText = itemView.findViewById(R.id.tvToDoText);
            tvToDoTime = itemView.findViewById(R.id.tvToDoTime);
        }
    }

    public class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }


    public interface OnToDoClickListener {
        void onToDoItemClick(String url, String projectName);
    }
}
