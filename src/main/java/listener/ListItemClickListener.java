package listener;

/**
 * 列表项点击，position 为被点击项的位置
 */
public interface ListItemClickListener {
    void onItemClick(int position);
}
