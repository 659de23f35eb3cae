/*
 * Shows permission rows in a RecyclerView: each row is inflated from one layout, its four text
 * views are filled from the PermissionItem at the bound position, and tapping any row opens
 * permission settings through AppInfoUtil with the application context. The adapter keeps the list
 * reference it was given, so changes made to that list elsewhere appear only after the caller
 * notifies the adapter.
 */
package permission.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrolia.module_me.R;

import util.AppInfoUtil;

import java.util.List;

import app.core2.AppContext;

public class PermissionAdapter extends RecyclerView.Adapter<PermissionAdapter.PermissionViewHolder> {

    /**
     * Shared with the caller, not copied.
     */
    public final List<PermissionItem> items;

    public PermissionAdapter(List<PermissionItem> items) {
        this.items = items;
    }

    @Override
    public PermissionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the view itself; parent is still
        // passed so the layout's root parameters apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_permission_list,
                parent, false);
        return new PermissionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PermissionViewHolder holder, int position) {
        // The item is looked up by the position argument, which is valid during binding.
        int adapterPosition = position;
        PermissionItem permissionItem = items.get(adapterPosition);
        PermissionViewHolder.getNameView(holder).setText(permissionItem.getName());
        PermissionViewHolder.getDescView(holder).setText(permissionItem.getDescription());
        PermissionViewHolder.getSituationView(holder).setText(permissionItem.getSituation());
        PermissionViewHolder.getGrantView(holder).setText(permissionItem.getGrant());
        // A new listener is set on each bind, replacing the one from the holder's previous
        // position; the click action does not depend on the item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppInfoUtil.openPermissionSettings(AppContext.getApplication());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the four text views once per inflated row, so binding doesn't search the view tree
     * again.
     */
    public static class PermissionViewHolder extends RecyclerView.ViewHolder {

        public final TextView nameView, descView, situationView, grantView;

        /**
         * Constructor for all ViewHolder of the adapter.
         *
         * @param itemView The view of the item in the list.
         */
        public PermissionViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tvPermissionName);
            descView = itemView.findViewById(R.id.tvPermissionDesc);
            situationView = itemView.findViewById(R.id.tvPermissionSituation);
            grantView = itemView.findViewById(R.id.tvPermissionGrant);
        }

        public static TextView getNameView(PermissionViewHolder holder) {
            return holder.nameView;
        }

        public static TextView getDescView(PermissionViewHolder holder) {
            return holder.descView;
        }

        public static TextView getSituationView(PermissionViewHolder holder) {
            return holder.situationView;
        }

        public static TextView getGrantView(PermissionViewHolder holder) {
            return holder.grantView;
        }
    }
}
