package password;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telrolia.module_pritedor.bean.Org;

import java.util.List;

/**
 * 找回密码时选择机构：每项显示机构名称，选中项即该机构
 */
public class OrgSpinnerAdapter extends BaseAdapter {

    /**
     * Kept as passed, not copied; after changing the list, call notifyDataSetChanged to show it.
     */
    public final List<Org.DataBean> orgs;

    public OrgSpinnerAdapter(List<Org.DataBean> orgs) {
        this.orgs = orgs;
    }

    @Override
    public int getCount() {
        return orgs.size();
    }

    @Override
    public Org.DataBean getItem(int position) {
        return orgs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift when rows are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent, android.R.layout.simple_spinner_item);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent, android.R.layout.simple_spinner_dropdown_item);
    }

    public final View bind(int position, View convertView, ViewGroup parent, int layout) {
        // A recycled view is reused as is, so it must come from a layout with text1; only its text
        // is rebound.
        View view = convertView != null ? convertView : LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(getItem(position).getSysName());
        return view;
    }
}
