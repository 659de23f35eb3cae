package listener;

import com.telrolia.ecloud.widget.BottomBar;

/**
 * 底部导航栏选中某个Tab时的回调，checkedId 为被选中Tab的 id
 */
public interface OnTabSelectedListener {

    void onTabSelected(BottomBar bar, int checkedId);
}
