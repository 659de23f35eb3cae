/*
 * Shows reservoirs as cards with an image, name, type and address, and tracks one selected
 * position. A row click updates mLastCheckPos, sends the chosen DataBean to the registered
 * listener (or null when a reverse-select click clears the choice) and redraws all rows. The check
 * icon instead sends the row's route, url and name for a detail page. setReservoirDataList with an
 * id and checkItemNotify select a row from outside and also inform the listener. onBindViewHolder
 * draws the blue border only on the row at mLastCheckPos.
 */
package com.telrolia.skmainpage.contact;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.telrolia.skmainpage.R;
import com.telrolia.skmainpage.api.bean.CareReservoirBean;
import com.telrolia.skmainpage.util.SKMainPageUtil;

import app.glide.GlideApp;

import java.util.List;

import app.core2.AppContext;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public class SkPersonReservoirRecAdapter extends RecyclerView.Adapter<SkPersonReservoirRecAdapter.MyViewHolder> {

    private List<CareReservoirBean.DataBean> mReservoirDataList;
    /**
     * Selected row index, or -1 when nothing is selected; onBindViewHolder compares it with each
     * bound position to pick the border.
     */
    private int mLastCheckPos = -1;
    /**
     * When true, clicking the selected row again clears the selection; when false, repeated clicks
     * keep it selected.
     */
    private boolean isSupportReverseSelect = false;

    /**
     * The list may be null; getItemCount then reports an empty list.
     */
    public SkPersonReservoirRecAdapter(List<CareReservoirBean.DataBean> mReservoirDataList) {
        this.mReservoirDataList = mReservoirDataList;
    }

    /**
     * 根据调用方注册事件
     */
    public interface OnReservoirItemClickListener {
        void onReservoirItemClick(CareReservoirBean.DataBean reservoirData);

        void onDetailItemClick(String route, String url, String resName);//跳转到水库详情界面
    }

    private OnReservoirItemClickListener mOnReservoirItemClickListener;

    public void setOnReservoirItemClickListener(OnReservoirItemClickListener onReservoirItemClickListener) {
        mOnReservoirItemClickListener = onReservoirItemClickListener;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rlReservoirItem;
        ImageView ivReservoir;//水库图片
        TextView tvReservoirName;//水库名称
        TextView tvReservoirType;//水库类型
        TextView tvReservoirAddr;//水库地址
        ImageView ivCheck;//选中图标

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            rlReservoirItem = itemView.findViewById(R.id.rlReservoirItem);
            ivReservoir = itemView.findViewById(R.id.ivReservoir);
            tvReservoirName = itemView.findViewById(R.id.tvReservoirName);
            tvReservoirType = itemView.findViewById(R.id.tvReservoirType);
            tvReservoirAddr = itemView.findViewById(R.id.tvReservoirAddr);
            ivCheck = itemView.findViewById(R.id.ivCheck);
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        final MyViewHolder viewHolder = new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.skmainpage_view_reservoir_item, viewGroup, false));
        // The listener is set once per holder and reads the position at click time, so it follows
        // the row after views are recycled.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int curPos = viewHolder.getAdapterPosition();
                // With no listener registered, clicks leave the selection unchanged.
                if (mOnReservoirItemClickListener != null) {
                    if (isSupportReverseSelect) {
                        // Example with reverse select on: clicking row 2 sets the index to 2, and
                        // clicking row 2 again sets it to -1, so the listener receives null.
                        if (mLastCheckPos == curPos) {//如果在反复点击选中得话 则赋值无效
                            mLastCheckPos = -1;
                        } else {
                            mLastCheckPos = curPos;
                        }
                    } else {
                        mLastCheckPos = curPos;//赋值上一次选择
                    }
                    // An index of -1 is mapped to null instead of being used to index the list.
                    mOnReservoirItemClickListener.onReservoirItemClick(mLastCheckPos == -1 ? null : mReservoirDataList.get(mLastCheckPos));
                    // A full refresh is needed so the previously selected row also loses its blue
                    // border.
                    notifyDataSetChanged();//通知刷新
                }
            }
        });
        //设置水库详情
        viewHolder.ivCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final int adapterPosition = viewHolder.getAdapterPosition();
                // Ignores clicks that arrive while the holder has no adapter position, for example
                // during removal.
                if (adapterPosition == RecyclerView.NO_POSITION) return;
                CareReservoirBean.DataBean dataBean = mReservoirDataList.get(adapterPosition);
                if (mOnReservoirItemClickListener != null) {
                    mOnReservoirItemClickListener.onDetailItemClick(dataBean.getRoute(), dataBean.getUrl(), dataBean.getResName());
                }
            }
        });
        return viewHolder;
    }

    /**
     * 设置水库数据列表
     */
    public void setReservoirDataList(List<CareReservoirBean.DataBean> reservoirDataList) {
        // mLastCheckPos is left as it is, so the highlighted index now points into the new list.
        mReservoirDataList = reservoirDataList;
        notifyDataSetChanged();
    }

    /**
     * Linear search by project id that returns the first matching index. It returns -1 for a null
     * id or when nothing matches; for example, a list whose second item has the id yields 1.
     */
    public int getIndexByReservoirId(String reservoirId) {
        if (reservoirId == null) return -1;
        for (int i = 0; i < mReservoirDataList.size(); i++) {
            if (reservoirId.equals(mReservoirDataList.get(i).getProjectId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 设置选中对应的水库
     */
    public void setReservoirDataList(List<CareReservoirBean.DataBean> reservoirDataList, String reservoirId) {
        mReservoirDataList = reservoirDataList;
        // An id that is not found sets the selection to -1, and in that case the listener is not
        // called.
        mLastCheckPos = getIndexByReservoirId(reservoirId);//获取上次是否选择过
        if (mOnReservoirItemClickListener != null && mLastCheckPos != -1) {
            mOnReservoirItemClickListener.onReservoirItemClick(mReservoirDataList.get(mLastCheckPos));
        }
        notifyDataSetChanged();
    }

    /**
     * 选中状态
     */
    public void checkItemNotify(CareReservoirBean.DataBean curReservoirData) {
        CareReservoirBean.DataBean dataBean;
        for (int i = 0; i < mReservoirDataList.size(); i++) {
            dataBean = mReservoirDataList.get(i);
            // Matches on both resName and projectId, calling equals on the passed bean's values,
            // so those two must be non-null. If no row matches, mLastCheckPos keeps its old value,
            // but the list is still redrawn.
            if (curReservoirData.getResName().equals(dataBean.getResName()) && curReservoirData.getProjectId().equals(dataBean.getProjectId())) {
                mLastCheckPos = i;
                if (mOnReservoirItemClickListener != null) {
                    mOnReservoirItemClickListener.onReservoirItemClick(mReservoirDataList.get(i));
                }
                break;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
        CareReservoirBean.DataBean reservoirData = mReservoirDataList.get(i);
        String url = reservoirData.getFilePath();
        // Paths without "http" are treated as relative and get the base url prepended; for
        // example, /img/a.jpg becomes the base url followed by /img/a.jpg. A null path is passed
        // on unchanged.
        if (url != null && !url.contains("http") ) {
            url =  SKMainPageUtil.getBaseUrl() + url;
        }
        //设置水库图片
        GlideApp.with(myViewHolder.itemView)
                .load(url)
                .placeholder(R.drawable.skmainpage_shape_bg_white_radius_10)
                .error(R.mipmap.skmainpage_reservoir_def)//发生错误得时候加载指定资源
                .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(
                        AppContext.getApplication().getResources().getDimensionPixelSize(R.dimen.dp_10)
                )))
                .into(myViewHolder.ivReservoir);
        //设置水库名称
        myViewHolder.tvReservoirName.setText(reservoirData.getResName());
        //设置水库类型
        myViewHolder.tvReservoirType.setText(reservoirData.getResTypeName());
        //设置水库地址
        myViewHolder.tvReservoirAddr.setText(reservoirData.getResLoc());

        // The icon is hidden here, but this method never makes it visible, so otherwise it keeps
        // the layout's visibility.
        if (mOnReservoirItemClickListener == null) {//没有点击监听时隐藏详情图标
            myViewHolder.ivCheck.setVisibility(View.GONE);
        }
        //处理选中背景色
        if (mLastCheckPos == i) {
            myViewHolder.rlReservoirItem.setBackground(ResourcesCompat.getDrawable(myViewHolder.itemView.getResources(), R.drawable.skmainpage_shape_bg_white_stroke_blue_radius_10, null));
        } else {
            myViewHolder.rlReservoirItem.setBackground(ResourcesCompat.getDrawable(myViewHolder.itemView.getResources(), R.drawable.skmainpage_shape_bg_white_stroke_gray_radius_10, null));
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (mReservoirDataList != null) {
            return mReservoirDataList.size();
        }
        return 0;
    }

    /**
     * Applies from the next row click; the current selection is not changed.
     */
    public void setSupportReverseSelect(boolean supportReverseSelect) {
        isSupportReverseSelect = supportReverseSelect;
    }
}
