/*
 * Shows a notice's pictures from a JSON array of objects, loading each object's "url" into a cell
 * with Glide and reporting taps by position to one listener. setData replaces the whole array and
 * redraws every cell. getData returns that same array, so the listener can map a tapped position
 * back to its entry.
 */
package com.telrolia.module_notification.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.glide.GlideApp;

import com.telrolia.module_notification.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class PicAdapter extends RecyclerView.Adapter<PicAdapter.PicViewHolder> {

    /**
     * Null until setData is called, and getItemCount reports zero in that case.
     */
    public JSONArray notices;
    public OnPicClickListener listener;

    @Override
    public PicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_item_pic, parent, false);
        return new PicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PicViewHolder holder, int position) {
        // The cell at position n shows the object at index n. A missing "url" gives an empty
        // string from optString.
        JSONObject noticePic = notices.optJSONObject(position);
        GlideApp.with(holder.itemView).load(noticePic.optString("url")).into(holder.picView);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // position is the value captured at bind time. A tap with no listener set does
                    // nothing.
                    listener.onPicClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return notices == null ? 0 : notices.length();
    }

    public void setListener(OnPicClickListener listener) {
        this.listener = listener;
    }

    public void setData(JSONArray jsonArray) {
        this.notices = jsonArray;
        notifyDataSetChanged();
    }

    public JSONArray getData() {
        return this.notices;
    }

    public interface OnPicClickListener {
        void onPicClick(int position);
    }

    public class PicViewHolder extends RecyclerView.ViewHolder {

        public ImageView picView;

        public PicViewHolder(View itemView) {
            super(itemView);

            picView = itemView.findViewById(R.id.imgPic);
        }
    }
}
