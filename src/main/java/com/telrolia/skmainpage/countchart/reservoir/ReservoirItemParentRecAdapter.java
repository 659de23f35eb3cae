/*
 * Backs the parent list. It shows each type name, and the selected row gets blue text and an end
 * drawable. Loading data through setReservoirDataList selects the first row whose type matches and
 * notifies the listener with the stored reservoir id. A tap selects by position and notifies the
 * listener with an empty id instead. The listener must be set before data is loaded with a
 * matching type or a row is tapped, since it is called without a null check.
 */
package com.telrolia.skmainpage.countchart.reservoir;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telrolia.skmainpage.R;
import com.telrolia.module_shuikumainpage.api.bean.ReservoirTreeBean;

import java.util.List;

import app.core2.AppContext;

public class ReservoirItemParentRecAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ReservoirTreeBean.DataBean> mReservoirDataList;
    private int mOldSelectPos = -1;//记录刚开始时默认的选中的item
    /**
     * -1 means no row is highlighted, which is the state until a type matches or a row is tapped.
     */
    private int mCurSelectPos = -1;
    private OnReservoirItemClickListener mOnReservoirItemClickListener;
    /**
     * Kept only so that clickItem can pass the id given to the last setReservoirDataList to the
     * listener.
     */
    private String mCurReservoirId;

    public ReservoirItemParentRecAdapter(List<ReservoirTreeBean.DataBean> reservoirDataList) {
        mReservoirDataList = reservoirDataList;
    }

    /**
     * Despite the method name, this compares the argument with each entry's type, not an id. The
     * first match wins, and a null list, a null type or no match gives -1.
     */
    private int getPosById(String resType) {
        int pos = -1;
        if (mReservoirDataList != null && resType != null) {
            for (int i = 0; i < mReservoirDataList.size(); i++) {
                if (resType.equals(mReservoirDataList.get(i).getResType())) {
                    pos = i;
                    break;
                }
            }
        }
        return pos;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        ReservoirTreeBean.DataBean dataBean = mReservoirDataList.get(position);
        myViewHolder.tvReservoirParentName.setText(dataBean.getResTypeName());
        if (position == mCurSelectPos) {
            myViewHolder.tvReservoirParentName.setTextColor(
                    ResourcesCompat.getColor(AppContext.getApplication().getResources(), R.color.skmainpage_text_blue, null));
            // Icons are set on both branches, so a recycled view never keeps the drawable of a
            // previously selected row.
            myViewHolder.tvReservoirParentName.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ResourcesCompat.getDrawable(AppContext.getApplication().getResources(), R.mipmap.skmainpage_next_blue, null), null);
        } else {
            myViewHolder.tvReservoirParentName.setTextColor(
                    ResourcesCompat.getColor(AppContext.getApplication().getResources(), R.color.base_color_main_text, null));
            myViewHolder.tvReservoirParentName.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.skmainpage_view_reservoir_parent_item, null, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        // The click listener is attached once per holder here rather than on every bind. It
        // resolves the row through getAdapterPosition when tapped and ignores taps on a holder
        // that has no position.
        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int clickPos = myViewHolder.getAdapterPosition();
                if (clickPos == RecyclerView.NO_POSITION) {
                    return;
                }
                mOldSelectPos = mCurSelectPos;
                mCurSelectPos = clickPos;
                if (mOldSelectPos != mCurSelectPos) {
                    if (mOldSelectPos != -1) {
                        notifyItemChanged(mOldSelectPos);
                    }
                    notifyItemChanged(mCurSelectPos);
                }
                // The empty id means the child adapter matches an entry only if that entry's
                // project id is empty. Otherwise no child is selected and the host keeps this
                // parent entry as the current selection.
                mOnReservoirItemClickListener.onReservoirParentItemClick("", mReservoirDataList.get(mCurSelectPos));
            }
        });
        return myViewHolder;
    }

    /**
     * Example: for types [A, B, C] and resType "B", the selection becomes 1 and the listener gets
     * reservoirId together with entry B. Row 1 then rebinds blue with its drawable.
     */
    public void setReservoirDataList(String resType, String reservoirId, List<ReservoirTreeBean.DataBean> reservoirDataList) {
        mReservoirDataList = reservoirDataList;
        mOldSelectPos = -1;//在此为了刷新的时候会重新选中并刷新此item
        // This must be set before clickItem, which reads it.
        mCurReservoirId = reservoirId;
        mCurSelectPos = getPosById(resType);
        // The callback runs synchronously, so the child list is filled before this list redraws.
        clickItem(mCurSelectPos);
        notifyDataSetChanged();
    }

    private void clickItem(int pos) {
        if (pos != -1) {
            mOnReservoirItemClickListener.onReservoirParentItemClick(mCurReservoirId, mReservoirDataList.get(pos));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, matching the null that the host's constructor passes.
        return mReservoirDataList == null ? 0 : mReservoirDataList.size();
    }

    public void setOnReservoirItemClickListener(OnReservoirItemClickListener onReservoirItemClickListener) {
        mOnReservoirItemClickListener = onReservoirItemClickListener;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvReservoirParentName;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvReservoirParentName = itemView.findViewById(R.id.tvReservoirParentName);
        }
    }

}
