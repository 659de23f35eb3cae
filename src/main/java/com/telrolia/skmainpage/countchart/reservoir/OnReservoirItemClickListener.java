/*
 * Callback contract through which the parent and child list adapters report the entry a user or a
 * programmatic selection picked.
 */
package com.telrolia.skmainpage.countchart.reservoir;

import com.telrolia.module_shuikumainpage.api.bean.ReservoirTreeBean;

public interface OnReservoirItemClickListener {
    void onReservoirChildItemClick(ReservoirTreeBean.DataBean dataBean);

    void onReservoirParentItemClick(String reservoirId, ReservoirTreeBean.DataBean dataBean);
}
