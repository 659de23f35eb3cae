package com.telrolia.widget.banner;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 轮播图适配器：getRealCount 为真实页数，RecBanner 按它取小圆点的位置
 */
public abstract class BannerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * The number of real pages, which RecBanner uses for dot positions instead of getItemCount.
     */
    public abstract int getRealCount();
}
