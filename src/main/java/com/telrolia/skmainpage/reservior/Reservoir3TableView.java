package com.telrolia.skmainpage.reservior;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telrolia.module_shuikumainpage.api.bean.ReservoirValueBean;
import com.telrolia.module_shuikumainpage.api.bean.UserInfoBean;
import com.telrolia.skmainpage.api.bean.AreaTreeBean;
import com.telrolia.skmainpage.bean.AdminHeadBean;
import com.telrolia.skmainpage.home.widget.base.BaseAdminWidget;
import com.telrolia.skmainpage.home.widget.base.BaseAdminWidgetHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理员首页头部：当前用户、所选辖区与关注的统计项
 */
public class Reservoir3TableView extends BaseAdminWidget<AdminHeadBean> {

    /**
     * onClickArea receives the current area, which is null until setCurrentAreaData gets a value.
     */
    public interface Reservoir3TableViewClickListener {
        void onClickUser();

        void onClickArea(AreaTreeBean.DataBean nowArea);

        void onSubItemClick(ReservoirValueBean.DataBean context);
    }

    private final TextView tvUserName;
    private final TextView tvAreaName;
    private final LinearLayout llSubItemRoot;

    /**
     * While this is null, clicks on the name, the area and the items do nothing.
     */
    private Reservoir3TableViewClickListener clickListener;
    private final ArrayList<AreaTreeBean.DataBean> allAreaDataList = new ArrayList<>();
    private AreaTreeBean.DataBean currentAreaData;

    public Reservoir3TableView(@NonNull Context context) {
        this(context, null);
    }

    public Reservoir3TableView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout head = new LinearLayout(context);
        head.setOrientation(LinearLayout.HORIZONTAL);
        head.setGravity(Gravity.CENTER_VERTICAL);
        tvUserName = new TextView(context);
        tvUserName.setTextColor(Color.WHITE);
        tvUserName.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClickUser();
                }
            }
        });
        tvAreaName = new TextView(context);
        tvAreaName.setTextColor(Color.WHITE);
        tvAreaName.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClickArea(currentAreaData);
                }
            }
        });
        // Width 0 with weight 1 lets the user name take the remaining width, leaving the area name
        // at its own width on the right.
        head.addView(tvUserName, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        head.addView(tvAreaName, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        llSubItemRoot = new LinearLayout(context);
        llSubItemRoot.setOrientation(LinearLayout.HORIZONTAL);

        root.addView(head);
        root.addView(llSubItemRoot);
        root.setBackgroundColor(Color.parseColor("#2184FF"));
        addView(root, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public void setClickListener(Reservoir3TableViewClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setUserInfoData(UserInfoBean.DataBean userInfo) {
        // A null user clears the name.
        if (userInfo == null) {
            tvUserName.setText("");
            return;
        }
        String role = userInfo.getUserRole();
        // A non-empty role is appended after one space: userName + " " + role.
        tvUserName.setText(TextUtils.isEmpty(role) ? userInfo.getUserName() : userInfo.getUserName() + " " + role);
    }

    /** 辖区树的顶层数据，供辖区选择框使用 */
    public void setAreaData(List<AreaTreeBean.DataBean> areaList) {
        // The entries are copied into this view's own list; null leaves it empty.
        allAreaDataList.clear();
        if (areaList != null) {
            allAreaDataList.addAll(areaList);
        }
    }

    /**
     * Returns the internal list itself, so changes made by the caller show up here.
     */
    public ArrayList<AreaTreeBean.DataBean> getAllAreaDataList() {
        return allAreaDataList;
    }

    public AreaTreeBean.DataBean getCurrentAreaData() {
        return currentAreaData;
    }

    public void setCurrentAreaData(AreaTreeBean.DataBean areaData) {
        currentAreaData = areaData;
        // null clears the area name.
        tvAreaName.setText(areaData == null ? "" : areaData.getAreaName());
    }

    /** 关注的统计项，替换之前显示的项 */
    public void addSubItem(List<ReservoirValueBean.DataBean> subItems) {
        // Old items are removed first, so a null list also clears the row.
        llSubItemRoot.removeAllViews();
        if (subItems == null) {
            return;
        }
        for (final ReservoirValueBean.DataBean item : subItems) {
            TextView tvItem = new TextView(getContext());
            tvItem.setTextColor(Color.WHITE);
            tvItem.setGravity(Gravity.CENTER);
            // A null unit becomes "" so the word null is not shown. Value "12" with unit "个" reads
            // "12个" above showText.
            String unit = item.getUnit() == null ? "" : item.getUnit();
            tvItem.setText(item.getShowValue() + unit + "\n" + item.getShowText());
            tvItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onSubItemClick(item);
                    }
                }
            });
            // Equal weights split the row evenly: four items get a quarter each.
            llSubItemRoot.addView(tvItem, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    /**
     * Nothing is observed here; the header changes only through its setters.
     */
    @Override
    public void bindHelper(@NonNull BaseAdminWidgetHelper<AdminHeadBean> helper) {
    }
}
