/*
 * Lists organizations by sysName in a RecyclerView and forwards row taps to an OnOrgClickListener.
 * setData replaces the list, the current selection and the showSelection mode together and redraws
 * every row. In selection mode the row matching the selected org by both sysId and the isOpenTest
 * flag gets a check icon and its taps are ignored; otherwise rows show a next arrow.
 */
package com.telrolia.module_login.orgchoice;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrolia.module_login.R;
import com.telrolia.module_pritedor.bean.Org;

import java.util.List;

/**
 * 组织机构列表Adapter
 */
public class OrgChoiceAdapter extends RecyclerView.Adapter<OrgChoiceAdapter.OrgViewHolder> {
    public List<Org.DataBean> orgList;
    public OnOrgClickListener listener;
    /**
     * Matched by sysId together with isOpenTest, so the same sysId in test and in production
     * counts as two different orgs.
     */
    public Org.DataBean selectedOrg;
    public boolean showSelection;

    public void setData(List<Org.DataBean> orgList, Org.DataBean selectedOrg, boolean showSelection) {
        this.orgList = orgList;
        this.selectedOrg = selectedOrg;
        this.showSelection = showSelection;
        notifyDataSetChanged();
    }

    public class OrgViewHolder extends RecyclerView.ViewHolder {
        public TextView orgName;
        public ImageView icon;

        public OrgViewHolder(View v) {
            super(v);
            orgName = v.findViewById(R.id.tvOrgName);
            icon = v.findViewById(R.id.imgIcon);
            // showSelection is read when the holder is created; in selection mode onBindViewHolder
            // sets the icon for each row instead.
            if (!showSelection) {
                icon.setImageResource(R.mipmap.base_next);
            }
        }

    }

    @Override
    public OrgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrgViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.login_item_orglist, parent, false));
    }

    @Override
    public void onBindViewHolder(OrgViewHolder holder, int position) {
        final Org.DataBean org = orgList.get(position);
        if (showSelection) {
            if (selectedOrg != null && selectedOrg.getSysId().equals(org.getSysId()) && selectedOrg.isOpenTest() == org.isOpenTest()) {
                holder.icon.setImageResource(R.mipmap.login_orgchoiced);
            } else {
                // Clearing the drawable is needed because holders are recycled and may still carry
                // the check icon from another row.
                holder.icon.setImageDrawable(null);
            }
        }

        holder.orgName.setText(org.getSysName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A tap on the already-selected org is dropped; the empty-sysId check means a
                // selected org without a sysId never blocks a tap.
                if (showSelection && selectedOrg != null && !TextUtils.isEmpty(selectedOrg.getSysId())
                        && selectedOrg.getSysId().equals(org.getSysId())
                        && selectedOrg.isOpenTest() == org.isOpenTest()) {
                    return;
                }

                if (listener != null) {
                    listener.onOrgClick(org);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // Before the first setData the list is null and the adapter reports zero rows.
        return orgList == null ? 0 : orgList.size();
    }

    public void setOnOrgClickListener(OnOrgClickListener listener) {
        this.listener = listener;
    }

    public interface OnOrgClickListener {
        void onOrgClick(Org.DataBean org);
    }
}
