/*
 * Backs the child list. It shows each entry's name and colours the selected row blue. A selection
 * made through a tap or through updateData is reported to the listener. The row is found by
 * project id when data is loaded, and by adapter position when the user taps. The listener must be
 * set before any tap, or before any updateData whose id matches, because it is called without a
 * null check.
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

public class ReservoirItemChildRecAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ReservoirTreeBean.DataBean> mReservoirDataList;
    private int mOldSelectPos = 0;//记录刚开始时默认的选中的item
    /**
     * Starts at 0, so before updateData the first row is highlighted. After updateData it is the
     * matched index, or -1 when nothing is highlighted.
     */
    private int mCurSelectPos = 0;
    private OnReservoirItemClickListener mOnReservoirItemClickListener;

    /**
     * Linear scan where the first entry whose project id equals the argument wins. A null list, a
     * null id or no match returns -1.
     */
    private int getPosById(String reservoirId) {
        int pos = -1;
        if (mReservoirDataList != null && reservoirId != null) {
            for (int i = 0; i < mReservoirDataList.size(); i++) {
                if (reservoirId.equals(mReservoirDataList.get(i).getProjectId())) {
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
        myViewHolder.tvItemName.setText(dataBean.getResName());
        if (position == mCurSelectPos) {
            myViewHolder.tvItemName.setTextColor(
                    ResourcesCompat.getColor(AppContext.getApplication().getResources(), R.color.skmainpage_text_blue, null));
        } else {
            myViewHolder.tvItemName.setTextColor(
                    ResourcesCompat.getColor(AppContext.getApplication().getResources(), R.color.base_color_main_text, null));
        }
        // A fresh listener is attached on every bind. It reads the holder's current position at
        // click time instead of capturing position, so the index stays right after inserts or
        // moves.
        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int clickedPos = myViewHolder.getAdapterPosition();
                if (clickedPos == RecyclerView.NO_POSITION) {
                    return;
                }
                mOldSelectPos = mCurSelectPos;
                mCurSelectPos = clickedPos;
                // Redraws only the old row and the new row. Tapping the already selected row
                // redraws nothing but still notifies the listener.
                if (mOldSelectPos != mCurSelectPos) {
                    if (mOldSelectPos != -1) {
                        notifyItemChanged(mOldSelectPos);
                    }
                    notifyItemChanged(mCurSelectPos);
                }
                mOnReservoirItemClickListener.onReservoirChildItemClick(mReservoirDataList.get(mCurSelectPos));
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.skmainpage_view_area_or_reservoir_tree_item, null, false);
        return new MyViewHolder(view);
    }

    /**
     * Example: with entries whose project ids are [a, b, c] and reservoirId "b", the selection
     * becomes 1, the listener receives entry b, and the whole list rebinds. Passing null for the
     * list gives position -1, no callback and an empty list.
     */
    public void updateData(String reservoirId, List<ReservoirTreeBean.DataBean> dataBeanList) {
        mReservoirDataList = dataBeanList;
        mCurSelectPos = getPosById(reservoirId);
        mOldSelectPos = -1;//在此为了刷新的时候会重新选中并刷新此item
        clickItem(mCurSelectPos);
        notifyDataSetChanged();
    }

    /**
     * A position of -1 means no match, so no callback is made.
     */
    private void clickItem(int pos) {
        if (pos != -1) {
            mOnReservoirItemClickListener.onReservoirChildItemClick(mReservoirDataList.get(pos));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the list can be cleared by passing null.
        return mReservoirDataList == null ? 0 : mReservoirDataList.size();
    }

    public void setOnReservoirItemClickListener(OnReservoirItemClickListener onReservoirItemClickListener) {
        mOnReservoirItemClickListener = onReservoirItemClickListener;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvItemName;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvItemName = itemView.findViewById(R.id.tvItemName);
        }
    }

}
