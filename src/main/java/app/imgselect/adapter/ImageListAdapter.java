/*
 * Binds image paths into a thumbnail grid with a check box per image. It keeps the selection list
 * that callers read back through getSelectedList. Tapping a thumbnail only forwards to the
 * listener. Tapping a check box toggles the path in selectedImages, enforces the ScanOptions limit
 * in multi-select mode and replaces the previous choice in single-select mode. Selected thumbnails
 * get a darker overlay. A default config is filled in by getItemCount when setConfig was never
 * given one.
 */
package app.imgselect.adapter;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import imageselect.ScanLauncher;
import imageselect.ScanOptions;

import com.telrolia.imgsel.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片网格适配器。
 * <p>
 * 负责：
 * <ul>
 * <li>绑定缩略图</li>
 * <li>处理勾选：选中集合变化时回调 {@link ImageActionListener#onSelectionChanged}，
 *     达上限时回调 {@link ImageActionListener#onMaxCountReached}</li>
 * <li>单选模式下，选中新图片时自动清空旧选中并刷新旧位置</li>
 * </ul>
 */
public class ImageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Static and public, so every adapter instance returns this same value from getItemViewType,
     * and changing it affects all of them.
     */
    public static int viewType = 1;

    private ImageActionListener listener;          // 对外回调
    /**
     * Public and replaced wholesale by setImages; positions passed to onImageClicked index into
     * this list.
     */
    public List<String> images = new ArrayList<>();        // 当前展示的图片集合
    /**
     * setSelectedList stores the caller's list itself and getSelectedList returns it, so changes
     * made by the click handler are visible to whoever passed in or fetched that list.
     */
    private List<String> selectedImages = new ArrayList<>();  // 当前已选中的图片
    private ScanOptions config;                    // 配置
    /**
     * Stays -1 until the first check tap. In single-select mode the row at this index is redrawn
     * when its path is cleared.
     */
    private int lastClickedPosition = -1;          // 上一次点击的位置（用于单选刷新）

    /**
     * 设置图片数据源并刷新。
     *
     * @param images 图片路径列表，传 {@code null} 等价于空列表
     */
    public void setImages(List<String> images) {
        this.images = images == null ? new ArrayList<String>() : images;
        notifyDataSetChanged(); // 全量刷新
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.imgsel_item_image, parent, false);
        return new ImageViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
        // 取出当前图片路径，final 便于内部类引用
        final String path = images.get(position);

        // 显示缩略图
        ScanLauncher.getInstance().load(holder.itemView.getContext(), path, imageViewHolder.thumbView);

        imageViewHolder.thumbView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onImageClicked(path, position);
            }
        });

        // 渲染选中状态
        if (containsPath(selectedImages, path)) {
            imageViewHolder.checkView.setImageResource(R.mipmap.imgsel_checked);
            imageViewHolder.thumbView
                    .setColorFilter(Color.argb(130, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
        } else {
            imageViewHolder.checkView.setImageResource(R.mipmap.imgsel_uncheck);
            imageViewHolder.thumbView
                    .setColorFilter(Color.argb(50, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
        }

        // 点击勾选框
        imageViewHolder.checkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing a selected path never hits the limit check, so deselecting always works
                // even when the maximum is reached.
                if (containsPath(selectedImages, path)) {
                    // 已选中 → 取消选中
                    removePath(selectedImages, path);
                } else {
                    // 未选中 → 检查是否达到上限
                    if (config.multiSelect && selectedImages.size() >= config.maxCount) {
                        // 达上限
                        if (listener != null) {
                            // The limit applies only in multi-select mode. For example, maxCount 9
                            // with 9 selected reports 9 and returns before any change or
                            // onSelectionChanged.
                            listener.onMaxCountReached(config.maxCount);
                        }
                        return;
                    }
                    // 单选模式：清空其他选中
                    if (!config.multiSelect) {
                        // Single-select drops the earlier choice and redraws the row recorded by
                        // lastClickedPosition, so only one image shows checked.
                        selectedImages.clear();
                        notifyItemChanged(lastClickedPosition);
                    }
                    // 加入选中
                    selectedImages.add(path);
                }
                // 记录本次点击位置，并刷新该 item
                lastClickedPosition = position;
                // Only this row needs a redraw, apart from the previous row notified above in
                // single-select mode.
                notifyItemChanged(lastClickedPosition);
                // 通知外部
                if (listener != null) {
                    // The listener receives the live selection list, not a copy.
                    listener.onSelectionChanged(selectedImages, path);
                }
            }
        });

    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    /**
     * 判断给定路径是否已选中。
     *
     * @param list   选中列表
     * @param target 目标路径
     * @return 已选则 true
     */
    private boolean containsPath(List<String> list, String target) {
        // Compares with equals, so an equal path held in a different String instance still counts
        // as selected.
        for (String only : list) {
            if (target.equals(only)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 从选中列表中移除指定路径的第一条命中。
     *
     * @param list   选中列表
     * @param target 目标路径
     */
    private void removePath(List<String> list, String target) {
        // size is read once before the loop; the break right after remove keeps the index from
        // running past the shortened list.
        for (int i = 0, size = list.size(); i < size; i++) {
            if (list.get(i).equals(target)) {
                list.remove(i);
                // 只删除第一条
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // RecyclerView asks for the count before binding rows, so filling in the default here lets
        // the click handlers read config even when setConfig was never called.
        if (config == null) {
            // 没设置配置时用默认配置兜底
            config = new ScanOptions.ScanOptionsBuilder().build();
        }
        return images.size();
    }

    public List<String> getSelectedList() {
        return selectedImages;
    }

    /**
     * 设置已选中的初始集合。
     *
     * @param selectedImages 已选路径，传 {@code null} 等价于清空
     */
    public void setSelectedList(List<String> selectedImages) {
        this.selectedImages = selectedImages == null ? new ArrayList<String>() : selectedImages;
    }

    public void setConfig(ScanOptions config) {
        // A null config is replaced with builder defaults, the same fallback getItemCount uses.
        this.config = config == null ? new ScanOptions.ScanOptionsBuilder().build() : config;
    }

    public void setListener(ImageActionListener listener) {
        this.listener = listener;
    }

    /**
     * RecyclerView.ViewHolder impl.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbView;
        public ImageView checkView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            thumbView = itemView.findViewById(R.id.imgThumb);
            checkView = itemView.findViewById(R.id.imgCheck);
        }
    }

    public interface ImageActionListener {
        /**
         * 用户点击图片项。
         *
         * @param path     图片路径
         * @param position 位置下标
         */
        void onImageClicked(String path, int position);

        /**
         * 选中集合发生变化（选中或取消选中）。
         *
         * @param selection 当前选中集合
         * @param current   本次触发变化的图片路径
         */
        void onSelectionChanged(List<String> selection, String current);

        /**
         * 已达到最大可选数量，阻止了新的选择。
         *
         * @param limit 上限（来自配置）
         */
        void onMaxCountReached(int limit);
    }
}
