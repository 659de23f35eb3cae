/*
 * Shows work menu entries as a three-column grid, or a no-data image when the list is null or
 * empty. The constructors inflate the layout and create the adapter with no data. Callers set a
 * click listener, then call setWorkMenuData, which passes both the listener and the list to the
 * adapter; a listener set after the last data call does not reach the adapter.
 */
package com.telrolia.module_usercenter.widget.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrolia.module_usercenter.R;
import com.telrolia.module_usercenter.api.bean.UserInfoBean;

import java.util.List;

/**
 * 菜单
 */
public class MenuView extends LinearLayout {
    private MenuAdapter adapter;
    private MenuAdapter.OnMenuItemClickListener menuItemClickListener;

    public MenuView(Context context) {
        this(context, null);
    }

    public MenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaching the inflated layout to this view must happen before init, so that findViewById
        // can find rvMenu.
        LayoutInflater.from(context).inflate(R.layout.usercenter_view_menu, this, true);
        init();
    }

    private void init() {
        initRecyclerView();
    }

    private void initRecyclerView() {
        RecyclerView rvMenu = findViewById(R.id.rvMenu);
        rvMenu.setHasFixedSize(true);
        rvMenu.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new MenuAdapter(null);
        rvMenu.setAdapter(adapter);
    }

    public void setMenuItemClickListener(MenuAdapter.OnMenuItemClickListener menuItemClickListener) {
        this.menuItemClickListener = menuItemClickListener;
    }

    public void setWorkMenuData(List<UserInfoBean.DataBean.MenusBean> workMenuData) {
        // A null list and an empty list both hide the grid and show ivNoData.
        if (workMenuData != null && workMenuData.size() != 0) {
            findViewById(R.id.ivNoData).setVisibility(View.GONE);
            findViewById(R.id.rvMenu).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.rvMenu).setVisibility(View.GONE);
            findViewById(R.id.ivNoData).setVisibility(View.VISIBLE);
        }
        adapter.setOnMenuItemClickListener(menuItemClickListener);
        adapter.setData(workMenuData);
    }


}
