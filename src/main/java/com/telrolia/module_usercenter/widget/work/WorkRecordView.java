/*
 * Shows a user's menu entries in a three-column grid and moves one feedback entry out of the list
 * into its own header view. setWorkRecordData switches between the grid and a no-data image,
 * removes the feedback entry, and hands the rest, with the stored click listener, to MenuAdapter.
 * A click on the feedback view sends its URL through that same listener.
 */
package com.telrolia.module_usercenter.widget.work;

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

public class WorkRecordView extends LinearLayout implements View.OnClickListener {

  private MenuAdapter menuAdapter;
  private MenuAdapter.MenuItemClickListener menuItemClickListener;

  public WorkRecordView(Context context) {
    this(context, null);
  }

  public WorkRecordView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public WorkRecordView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    LayoutInflater.from(context).inflate(R.layout.usercenter_view_record, this, true);
    initView();
  }

  private void setupRecyclerView() {
    RecyclerView rvMenu = findViewById(R.id.rvMenu);
    rvMenu.setHasFixedSize(true);
    GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
    rvMenu.setLayoutManager(gridLayoutManager);
    // Starts with no items; setWorkRecordData supplies them later.
    menuAdapter = new MenuAdapter(null);
    rvMenu.setAdapter(menuAdapter);
  }

  private void initView() {
    setupRecyclerView();
  }

  public void setWorkRecordData(List<UserInfoBean.DataBean.MenusBean> data) {
    if (data == null || data.size() == 0) {
      findViewById(R.id.rvMenu).setVisibility(GONE);
      findViewById(R.id.ivNoData).setVisibility(VISIBLE);
    } else {
      findViewById(R.id.ivNoData).setVisibility(GONE);
      findViewById(R.id.rvMenu).setVisibility(VISIBLE);

      // Every item is scanned, so if several match, the last one wins. For example, [A, feedback,
      // B] gives i = 1 and leaves [A, B], and the removal changes the caller's own list.
      int i = -1;
      String url = null;//标记意见反馈
      for (int j = 0; j < data.size(); j++) {
        if ("意见反馈".equals(data.get(j).getModuleName())) {
          url = data.get(j).getUrl();
          i = j;
        }
      }

      if (i > -1) {
        data.remove(i);
      }

      // A matching entry with a null URL is still removed, but no header is shown for it.
      if (url != null) {//有意见反馈则显示
        View hilFeedBack = findViewById(R.id.hilFeedBack);
        hilFeedBack.setVisibility(VISIBLE);
        hilFeedBack.setTag(url);
        hilFeedBack.setOnClickListener(this);
      }
    }

    // The listener reaches the adapter only if it was set before this call. The adapter gets the
    // list even when it is null or empty.
    menuAdapter.setMenuItemClickListener(menuItemClickListener);
    menuAdapter.setData(data);
  }

  @Override
  public void onClick(View v) {
    // Navigates with the URL stored as the view's tag, so the listener must already be set.
    if (v.getId() == R.id.hilFeedBack) {
      menuItemClickListener.navigate("/base/web", (String) v.getTag(), "意见反馈");
    }
  }

  public void setMenuItemClickListener(MenuAdapter.MenuItemClickListener menuItemClickListener) {
    this.menuItemClickListener = menuItemClickListener;
  }

}
