/*
 * Backs one column of the area picker: it lists items, highlights one selected position, and fires
 * the callback matching its level in mType. A selection comes from a tap, which clears the
 * default-state flag, or from setAreaDataList, which finds the top item equal to or containing an
 * area code and fires the same callback without touching that flag. The fragment answers each
 * callback by calling setAreaDataList on the next adapter, which is how a preselection cascades.
 */
package com.telrolia.skmainpage.countchart.area;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telrolia.skmainpage.R;
import com.telrolia.skmainpage.api.bean.AreaTreeBean;

import java.util.List;

import app.core2.AppContext;

public class AreaItemRecAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private OnAreaItemClickListener mOnAreaItemClickListener;
    private List<AreaTreeBean.DataBean> mAreaDataList;
    /**
     * mOldSelectPos only lets a tap repaint the row that lost the highlight; -1 means no row.
     */
    private int mOldSelectPos = -1, mCurSelectPos = -1;//记录变化的Item
    private int mType = 0;//标记列表层级：一级0，二级1，三级2
    private boolean isDefCheckState = true;
    /**
     * Used only as a found flag during a search: getPosById resets it to -1 and recur sets it to
     * the matching index within some child list.
     */
    private int mBelongIndex = -1;

    public AreaItemRecAdapter(List<AreaTreeBean.DataBean> list) {
        mAreaDataList = list;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvItemName;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvItemName = itemView.findViewById(R.id.tvItemName);//区域名字
        }
    }

    @Override
    public int getItemCount() {
        return null == mAreaDataList ? 0 : mAreaDataList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.skmainpage_view_area_or_reservoir_tree_item, viewGroup, false);

        final MyViewHolder viewHolder = new MyViewHolder(v);

        //item的点击事件
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = viewHolder.getAdapterPosition();

                // getAdapterPosition gives -1 while the holder is detached or a layout change is
                // pending, so such taps are dropped.
                if (pos < 0 || pos >= mAreaDataList.size())
                    return;

                AreaTreeBean.DataBean data = mAreaDataList.get(pos);
                // Cleared before the callback because the fragment reads it there to decide
                // whether to refresh reservoir data.
                isDefCheckState = false;
                mOldSelectPos = mCurSelectPos;//记录变化的Item
                mCurSelectPos = pos;//记录变化的Item
                // Re-tapping the selected row repaints nothing but still fires the callback, with
                // a null code, so the next column gets no preselection.
                if (mOldSelectPos != mCurSelectPos) {
                    if (mOldSelectPos != -1)
                        notifyItemChanged(mOldSelectPos);
                    notifyItemChanged(mCurSelectPos);
                }

                //激活对应的选择监听
                if (mType == 0)//一级，不需要ID
                    mOnAreaItemClickListener.onAreaOneItemClick(null, data);
                else if (mType == 1)
                    mOnAreaItemClickListener.onAreaTwoItemClick(null, data);
                else if (mType == 2)
                    mOnAreaItemClickListener.onAreaThreeItemClick(data);
            }
        });

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;
        AreaTreeBean.DataBean data = mAreaDataList.get(position);

        //名称
        viewHolder.tvItemName.setText(data.getAreaName());
        // Both branches set color and drawable because holders are reused; dropping either would
        // carry a highlight onto another row.
        if (position == mCurSelectPos) {//当前需要显示的位置
            viewHolder.tvItemName.setTextColor(ResourcesCompat.getColor(AppContext.getApplication().getResources(), R.color.skmainpage_text_blue, null));
            if (mType != 2)//第三级不需要显示
                viewHolder.tvItemName.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ResourcesCompat.getDrawable(AppContext.getApplication().getResources(), R.mipmap.skmainpage_next_blue, null), null);
        } else {
            viewHolder.tvItemName.setTextColor(ResourcesCompat.getColor(AppContext.getApplication().getResources(), R.color.base_color_main_text, null));
            viewHolder.tvItemName.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        }
    }

    /***
     * 刷新数据集合
     * 按区域代码找到选中位置，并触发对应层级的选择监听
     */
    public void setAreaDataList(String areaCode, List<AreaTreeBean.DataBean> list, int type) {
        this.mAreaDataList = list;

        //处理类型显示
        mType = type;

        mOldSelectPos = -1;//设置为无
        // A null list or code gives -1. Example: for [A("1") with child B("11"), C("2")] and code
        // "11", A does not match, but B is found among its children, so position 0 is selected.
        mCurSelectPos = getPosById(list, areaCode);
        clickItem(areaCode, mCurSelectPos);

        notifyDataSetChanged();
    }

    public boolean isDefCheckState() {
        return isDefCheckState;
    }

    public void setDefCheckState(boolean b) {
        isDefCheckState = b;
    }

    //获取目标ID的位置，，
    private int getPosById(List<AreaTreeBean.DataBean> list, String neededId) {
        if (null == neededId || null == list)
            return -1;

        mBelongIndex = -1;

        //1:查自己所在的列表有木有，，2：查自己所有子列表是否存在
        for (int i = 0; i < list.size(); i++) {
            AreaTreeBean.DataBean data = list.get(i);
            if (neededId.equals(data.getAreaCode())) {
                return i;
            } else if (null != data.getItems()) {
                recur(data.getItems(), neededId);
                if (mBelongIndex != -1)
                    return i;
            }
        }

        return -1;
    }

    //递归子Item
    private void recur(List<AreaTreeBean.DataBean> list, String areaCode) {
        // Depth-first over every descendant; break ends only the current level, so outer levels
        // keep scanning, which may overwrite mBelongIndex but never back to -1.
        for (int i = 0; i < list.size(); i++) {
            AreaTreeBean.DataBean data = list.get(i);
            if (areaCode.equals(data.getAreaCode())) {
                mBelongIndex = i;
                break;
            }

            if (null != data.getItems())
                recur(data.getItems(), areaCode);
        }
    }

    public void setOnAreaItemClickListener(OnAreaItemClickListener onAreaItemClickListener) {
        this.mOnAreaItemClickListener = onAreaItemClickListener;
    }

    //按区域代码找到的位置，触发对应层级的选择监听
    private void clickItem(String areaCode, int pos) {
        // pos is -1 when no code was given or nothing matched, and then no callback fires; an
        // mType outside 0 to 2 also fires nothing.
        if (pos != -1) {
            //激活对应的选择监听
            if (mType == 0)
                mOnAreaItemClickListener.onAreaOneItemClick(areaCode, mAreaDataList.get(pos));
            else if (mType == 1)
                mOnAreaItemClickListener.onAreaTwoItemClick(areaCode, mAreaDataList.get(pos));
            else if (mType == 2)
                mOnAreaItemClickListener.onAreaThreeItemClick(mAreaDataList.get(pos));
        }
    }


}
