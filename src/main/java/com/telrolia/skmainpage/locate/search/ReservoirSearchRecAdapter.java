/*
 * Binds reservoir rows for a RecyclerView and tracks one highlighted row by its index in the
 * current list, with -1 meaning none. A highlight comes from three paths: a row tap, a match on
 * name and project id, or a match on project id when the list is replaced. When a listener is set,
 * each path reports the selected row to it and then redraws every row so the highlighted border
 * moves. With reverse selection on, a second tap on the highlighted row clears it. Tapping a row's
 * check icon asks the listener to open that reservoir's detail page.
 */
package com.telrolia.skmainpage.locate.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrolia.skmainpage.R;
import com.telrolia.skmainpage.db.model.Reservoir;
import com.telrolia.skmainpage.util.SKMainPageUtil;

import androidx.core.content.res.ResourcesCompat;

import app.glide.GlideApp;

import com.bumptech.glide.load.MultiTransformation;

import java.util.List;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import app.core2.AppContext;

public class ReservoirSearchRecAdapter extends RecyclerView.Adapter<ReservoirSearchRecAdapter.MyViewHolder> {
    private List<Reservoir> mReservoirDataList;
    private ReservoirSearchRecAdapter.OnReservoirItemClickListener mOnReservoirItemClickListener;
    /**
     * Index into mReservoirDataList of the highlighted row, or -1 when none. Because it is a
     * position and not an id, it stays on the same position when the list is swapped.
     */
    private int mLastCheckPos = -1;
    // 是否支持反选
    private boolean isSupportReverseSelect = false;

    public ReservoirSearchRecAdapter(List<Reservoir> reservoirList) {
        this.mReservoirDataList = reservoirList;
    }

    /**
     * Highlights the first row whose name and project id both equal those of topic, and reports
     * that row to the listener. If nothing matches, the previous highlight is kept and only a
     * redraw happens.
     */
    public void checkItemNotify(Reservoir topic) {
        // 寻找当前列表中的pos
        for (int i = 0; i < mReservoirDataList.size(); i++) {
            Reservoir r = mReservoirDataList.get(i);
            if (topic.getResName().equals(r.getResName())
                    && topic.getProjectId().equals(r.getProjectId())) {
                this.mLastCheckPos = i;
                if (mOnReservoirItemClickListener != null) {
                    mOnReservoirItemClickListener.onReservoirItemClick(mReservoirDataList.get(i));
                }
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the index of the first row whose project id equals resId, or -1 when resId is null
     * or no row matches. For example, ids [A, B, B] with resId B give 1.
     */
    public int getIndexByReservoirId(String resId) {
        int pos = -1;
        if (resId == null) {
            return pos;
        }
        for (int i = 0; i < mReservoirDataList.size(); i++) {
            Reservoir r = mReservoirDataList.get(i);
            if (resId.equals(r.getProjectId())) {
                pos = i;
                break;
            }
        }
        return pos;
    }

    /**
     * Replaces the list and recomputes the highlight from checkedReservoirId. A match is reported
     * to the listener immediately, so any reaction to a selection happens during this call.
     */
    public void setReservoirDataList(List<Reservoir> reservoirList, String checkedReservoirId) {
        this.mReservoirDataList = reservoirList;
        mLastCheckPos = getIndexByReservoirId(checkedReservoirId);
        if (mOnReservoirItemClickListener != null) {
            if (mLastCheckPos != -1) {
                mOnReservoirItemClickListener.onReservoirItemClick(mReservoirDataList.get(mLastCheckPos));
            }
        }
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(@NonNull ReservoirSearchRecAdapter.MyViewHolder holder, int position) {
        Reservoir reservoir = mReservoirDataList.get(position);
        String picUrl = reservoir.getFilePath();
        // Paths without "http" are treated as relative to the base URL; null paths reach Glide
        // unchanged.
        if (picUrl != null && !picUrl.contains("http")) {
            picUrl = SKMainPageUtil.getBaseUrl() + picUrl;
        }
        GlideApp
                .with(holder.itemView)
                .load(picUrl)
                .placeholder(R.mipmap.skmainpage_reservoir_def)
                .error(R.mipmap.skmainpage_reservoir_def)
                .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(AppContext.getApplication().getResources().getDimensionPixelSize(R.dimen.dp_10))))
                .into(holder.ivReservoir);
        holder.tvReservoirName.setText(reservoir.getResName());
        holder.tvReservoirType.setText(reservoir.getResTypeName());
        holder.tvReservoirAddr.setText(reservoir.getResLoc());

        // Taps on the check icon only go to the listener, so with no listener set the icon is
        // hidden.
        if (mOnReservoirItemClickListener == null) {
            holder.ivCheck.setVisibility(View.GONE);
        }
        // Only the highlighted row gets the blue border and every other row is set to gray, which
        // also clears a highlight left on a recycled view.
        if (mLastCheckPos == position) {
            holder.rlReservoirItem.setBackground(ResourcesCompat.getDrawable(
                    holder.itemView.getResources(), R.drawable.skmainpage_shape_bg_white_stroke_blue_radius_10, null));
        } else {
            holder.rlReservoirItem.setBackground(ResourcesCompat.getDrawable(
                    holder.itemView.getResources(), R.drawable.skmainpage_shape_bg_white_stroke_gray_radius_10, null));
        }
    }

    @NonNull
    @Override
    public ReservoirSearchRecAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Click listeners are attached once per holder and read the position at click time, so
        // they stay correct when the holder is rebound to another row.
        final ReservoirSearchRecAdapter.MyViewHolder myViewHolder = new ReservoirSearchRecAdapter.MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.skmainpage_view_reservoir_item, parent, false));
        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = myViewHolder.getAdapterPosition();
                if (mOnReservoirItemClickListener != null) {
                    // Example: with reverse selection on and row 2 highlighted, tapping row 2 sets
                    // -1 and the listener receives null. With it off, the same tap keeps 2 and
                    // reports row 2 again.
                    if (isSupportReverseSelect && mLastCheckPos == pos) {
                        mLastCheckPos = -1;
                    } else {
                        mLastCheckPos = pos;
                    }
                    mOnReservoirItemClickListener.onReservoirItemClick(mLastCheckPos == -1 ? null : mReservoirDataList.get(mLastCheckPos));
                    // A full redraw is needed because both the old and the new highlighted rows
                    // must change their border.
                    notifyDataSetChanged();
                }
            }
        });
        myViewHolder.ivCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = myViewHolder.getAdapterPosition();
                // A holder that is being removed or not yet laid out has no adapter position, so
                // the tap is ignored.
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                final Reservoir reservoir = mReservoirDataList.get(pos);
                if (mOnReservoirItemClickListener != null) {
                    mOnReservoirItemClickListener.onDetailItemClick(reservoir.getRoute(), reservoir.getUrl(), reservoir.getResName());
                }
            }
        });
        return myViewHolder;
    }

    /**
     * Replaces the rows without touching mLastCheckPos, so the index that was highlighted stays
     * highlighted in the new list.
     */
    public void setReservoirDataList(List<Reservoir> reservoirList) {
        this.mReservoirDataList = reservoirList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before it has data.
        return mReservoirDataList == null ? 0 : mReservoirDataList.size();
    }

    public void setOnReservoirItemClickListener(ReservoirSearchRecAdapter.OnReservoirItemClickListener onReservoirItemClickListener) {
        this.mOnReservoirItemClickListener = onReservoirItemClickListener;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rlReservoirItem;
        ImageView ivReservoir;
        TextView tvReservoirName;
        TextView tvReservoirType;
        TextView tvReservoirAddr;
        ImageView ivCheck;

        public MyViewHolder(View itemView) {
            super(itemView);

            rlReservoirItem = itemView.findViewById(R.id.rlReservoirItem);
            ivReservoir = itemView.findViewById(R.id.ivReservoir);
            tvReservoirName = itemView.findViewById(R.id.tvReservoirName);
            tvReservoirType = itemView.findViewById(R.id.tvReservoirType);
            tvReservoirAddr = itemView.findViewById(R.id.tvReservoirAddr);
            ivCheck = itemView.findViewById(R.id.ivCheck);
        }
    }

    /**
     * Callbacks from the adapter to its host: a selection change, which is null after a reverse
     * deselection, and a request to open a reservoir's detail page.
     */
    public interface OnReservoirItemClickListener {
        void onReservoirItemClick(Reservoir reservoir);

        void onDetailItemClick(String route, String url, String reservoirName);
    }

    /**
     * 设置是否支持反选
     *
     * @param supportReverse true或false
     */
    public void setSupportReverseSelect(boolean supportReverse) {
        // Read on the next row tap; changing it does not alter the current highlight.
        isSupportReverseSelect = supportReverse;
    }
}
