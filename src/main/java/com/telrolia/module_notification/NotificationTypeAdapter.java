/*
 * Lists the filter names in the type popup, colours the selected one with the theme colour, and
 * reports taps to a TypeSelectListener. The selection lives in selectedIndex, which the fragment
 * reads to reload the current filter.
 */
package com.telrolia.module_notification;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core2.AppContext;
import androidx.core.content.ContextCompat;

public class NotificationTypeAdapter extends RecyclerView.Adapter<NotificationTypeAdapter.TypeViewHolder> {
    /**
     * Starts at 0, the first name, until a row is tapped.
     */
    public int selectedIndex = 0;
    public String[] typeNames;

    public class TypeViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;

        public TypeViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tvTypeName);
        }
    }

    public void setTypeNames(String[] typeNames) {
        this.typeNames = typeNames;
        notifyDataSetChanged();
    }

    @Override
    public TypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TypeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_item_type, parent, false));
    }

    @Override
    public void onBindViewHolder(final TypeViewHolder holder, final int position) {
        holder.nameView.setText(typeNames[position]);
        if (position == selectedIndex) {
            holder.nameView.setTextColor(ContextCompat.getColor(AppContext.getApplication(), R.color.theme_color));
        } else {
            holder.nameView.setTextColor(ContextCompat.getColor(AppContext.getApplication(), R.color.base_color_main_text));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Store the tapped row and rebind all rows so the old and new selections recolour;
                // the listener then receives the position captured at bind time.
                selectedIndex = holder.getLayoutPosition();
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onTypeSelected(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero rows until setTypeNames supplies an array.
        return (typeNames == null) ? 0 : typeNames.length;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public interface TypeSelectListener {
        void onTypeSelected(int index);
    }

    public TypeSelectListener listener;

    public void setListener(TypeSelectListener listener) {
        this.listener = listener;
    }

}
