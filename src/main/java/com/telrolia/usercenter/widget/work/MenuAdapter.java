/*
 * Grid adapter for user-center menu entries, where each item shows a module name and a
 * Glide-loaded icon. A null menus list counts as zero items, and setMenus swaps the list and
 * redraws everything. The click handler is attached once per holder in onCreateViewHolder and
 * looks up the adapter position at tap time, so it stays correct after holders are recycled.
 */
package com.telrolia.usercenter.widget.work;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrolia.usercenter.R;
import com.telrolia.usercenter.api.bean.UserInfoBean;

import java.util.List;

import config.ApiConfig;
import app.glide.GlideApp;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuViewHolder> {
    public OnMenuClickListener listener;
    /**
     * The list is held by reference; after changing it elsewhere, call setMenus so the grid is
     * redrawn.
     */
    public List<UserInfoBean.DataBean.MenusBean> menus;

    public MenuAdapter(List<UserInfoBean.DataBean.MenusBean> menus) {
        this.menus = menus;
    }

    public void setMenus(List<UserInfoBean.DataBean.MenusBean> menus) {
        this.menus = menus;
        // Rebinds every visible item, since no per-item change is computed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return menus == null ? 0 : menus.size();
    }

    public void setListener(OnMenuClickListener listener) {
        this.listener = listener;
    }

    @Override
    public MenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MenuViewHolder holder = new MenuViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.usercenter_view_record_item, parent, false));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than at creation because holders are
                // reused for different rows; NO_POSITION occurs while the item is being removed or
                // is not yet laid out.
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                UserInfoBean.DataBean.MenusBean menuBean = menus.get(position);
                if (listener != null) {
                    // A null url is passed on as an empty string, while the route and module name
                    // are passed unchanged.
                    listener.onMenuClick(menuBean.getRoute(), menuBean.getUrl() == null ? "" : menuBean.getUrl(), menuBean.getModuleName());
                }
            }

        });

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MenuViewHolder holder, int position) {
        UserInfoBean.DataBean.MenusBean menu = menus.get(position);
        holder.name.setText(menu.getModuleName());
        String picUrl = menu.getModuleIcon();
        // An icon containing "http" is used as it stands, and any other non-null icon is prefixed
        // with ApiConfig.getBaseUrl(); a null icon reaches Glide unchanged.
        if (picUrl != null && (!picUrl.contains("http"))) {
            picUrl = ApiConfig.getBaseUrl() + picUrl;
        }

        GlideApp.with(holder.itemView)
                .load(picUrl)
                .placeholder(R.mipmap.usercenter_menu_def)
                .error(R.mipmap.usercenter_menu_def)
                .fitCenter()
                .into(holder.icon);

    }


    public interface OnMenuClickListener {
        void onMenuClick(String route, String url, String moduleName);
    }


    public static class MenuViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView name;

        public MenuViewHolder(View v) {
            super(v);
            icon = (ImageView) v.findViewById(R.id.imgMenuIcon);
            name = (TextView) v.findViewById(R.id.tvMenuName);
        }
    }

}
