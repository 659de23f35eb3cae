/*
 * Supplies the footer row shown under a paged list while a page loads or after a load fails.
 * onCreateViewHolder inflates the footer, wires the retry listener and puts the holder's own
 * LoadingDrawable into the progress image. onBindViewHolder then shows the retry button for an
 * error state and the animated loading row for any other state. onViewRecycled stops the
 * animation.
 */
package app.contacts2;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.paging.LoadState;
import androidx.paging.LoadStateAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.telrolia.module_contacts.R;

import drawable.LoadingDrawable;

public class FooterAdapter extends LoadStateAdapter<FooterAdapter.FooterViewHolder>
{

    /**
     * Read only when a holder is created, so replacing it later affects only footers created
     * afterwards.
     */
    public View.OnClickListener retryListener;

    public FooterAdapter(View.OnClickListener retryListener)
    {
        this.retryListener = retryListener;
    }

    @Override
    public void onBindViewHolder(FooterViewHolder holder, LoadState loadState)
    {
        if (loadState instanceof LoadState.Error)
        {
            holder.retryButton.setVisibility(View.VISIBLE);
            holder.loadingLayout.setVisibility(View.GONE);
            // Stops the spinner while only the retry button is visible.
            holder.loadingDrawable.stop();
        } else
        {
            holder.retryButton.setVisibility(View.GONE);
            holder.loadingLayout.setVisibility(View.VISIBLE);
            holder.loadingDrawable.start();
        }
    }

    @Override
    public FooterViewHolder onCreateViewHolder(ViewGroup parent, LoadState loadState)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_search_footer_layout, parent, false);
        FooterViewHolder footerViewHolder = new FooterViewHolder(view);
        footerViewHolder.retryButton.setOnClickListener(retryListener);
        footerViewHolder.progressImage.setImageDrawable(footerViewHolder.loadingDrawable);
        return footerViewHolder;
    }

    @Override
    public void onViewRecycled(@NonNull FooterViewHolder holder)
    {
        // Stops the animation before the holder is reused, so a footer that has left the screen
        // does not keep animating.
        holder.loadingDrawable.stop();
        super.onViewRecycled(holder);
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder
    {
        public LinearLayout loadingLayout;
        public Button retryButton;
        public ImageView progressImage;
        /**
         * Each holder owns its own drawable, so starting or stopping one footer does not affect
         * another.
         */
        public LoadingDrawable loadingDrawable = new LoadingDrawable();

        public FooterViewHolder(View itemView)
        {
            super(itemView);
            retryButton = itemView.findViewById(R.id.btnRetry);
            loadingLayout = itemView.findViewById(R.id.llLoading);
            // The progress image is looked up inside the loading row, so it is hidden and shown
            // together with that row.
            progressImage = loadingLayout.findViewById(R.id.ivProgress);
            loadingDrawable.setColor(Color.parseColor("#ff666666"));
        }
    }
}
