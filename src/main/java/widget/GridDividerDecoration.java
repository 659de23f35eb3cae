package widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格分割线：在每个格子的右侧和下方画出 drawable（宽、高取其固有尺寸）
 */
public class GridDividerDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;

    public GridDividerDecoration(Context context, int drawableId) {
        this.divider = ContextCompat.getDrawable(context, drawableId);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // With no drawable, nothing is drawn.
        if (divider == null) {
            return;
        }
        // At least 1 px because getIntrinsicWidth and getIntrinsicHeight return -1 for drawables
        // without a size, such as a plain colour.
        int width = Math.max(divider.getIntrinsicWidth(), 1);
        int height = Math.max(divider.getIntrinsicHeight(), 1);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // 下边线
            divider.setBounds(child.getLeft(), child.getBottom() - height, child.getRight(), child.getBottom());
            divider.draw(c);
            // 右边线
            divider.setBounds(child.getRight() - width, child.getTop(), child.getRight(), child.getBottom());
            divider.draw(c);
        }
    }
}
