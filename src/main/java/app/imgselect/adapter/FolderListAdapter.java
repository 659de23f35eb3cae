/*
 * Binds a list of image folders to RecyclerView rows. Each row loads its cover through
 * ScanLauncher and shows the name and image count. Only the row at selectedPosition gets a check
 * mark, and it starts at 0, so the first folder is checked before any tap. A tap redraws the old
 * and new rows and reports the folder to the listener.
 */
package app.imgselect.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import imageselect.ScanLauncher;

import com.telrolia.imgsel.R;
import com.telrolia.imgsel.bean.Folder;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件夹列表适配器。
 * <p>
 * 每项显示：封面图 + 文件夹名 + 图片数量 + 选中标记。
 */
public class FolderListAdapter extends RecyclerView.Adapter<FolderListAdapter.FolderViewHolder> {

    /**
     * Public and replaced by setFolders; getItemCount reads its size, so it has to stay non-null.
     */
    public List<Folder> folders = new ArrayList<>();
    /**
     * Not reset by setFolders, so after new data arrives the check mark stays on the same index
     * even if a different folder now sits there.
     */
    private int selectedPosition = 0;
    private FolderSelectListener listener;

    public void setFolders(List<Folder> folders) {
        // A null list becomes an empty one so getItemCount and binding never dereference null.
        this.folders = folders == null ? new ArrayList<Folder>() : folders;
        // 刷新
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public FolderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.imgsel_item_folderlist, parent, false);
        return new FolderViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull FolderViewHolder holder, int position) {
        final Folder folder = folders.get(position);
        // 封面图
        ScanLauncher.getInstance().load(holder.itemView.getContext(), folder.cover, holder.thumbView);
        // 文件夹名
        holder.nameView.setText(folder.name);
        // 图片数量
        holder.countView.setText(folder.images.size() + "张");
        // 选中标记：只有当前选中的位置显示勾号，其余隐藏
        if (position == selectedPosition) {
            holder.checkView.setVisibility(View.VISIBLE);
        } else {
            holder.checkView.setVisibility(View.GONE);
        }

        // Set on every bind using the position captured at bind time. The old row is notified
        // before selectedPosition moves, so it is redrawn without its check mark.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 取消上一次选中并刷新
                notifyItemChanged(selectedPosition);
                // 设置本次选中并刷新
                selectedPosition = position;
                notifyItemChanged(selectedPosition);
                // 回调外部
                if (listener != null)
                    listener.onFolderSelected(folder);
            }
        });
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    public void setFolderSelectListener(FolderSelectListener listener) {
        this.listener = listener;
    }

    public class FolderViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbView;
        public ImageView checkView;
        public TextView nameView;
        public TextView countView;

        public FolderViewHolder(View itemView) {
            super(itemView);
            thumbView = itemView.findViewById(R.id.imgThumb);
            nameView = itemView.findViewById(R.id.tvFolderName);
            checkView = itemView.findViewById(R.id.imgCheck);
            countView = itemView.findViewById(R.id.tvImageSize);
        }
    }

    public interface FolderSelectListener {
        void onFolderSelected(Folder folder);
    }
}
