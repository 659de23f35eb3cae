package base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * 对话框基类：子类只提供内容 View，窗口无标题、背景透明。
 * 点击外部是否关闭、关闭监听可以在显示之前设置。
 */
public abstract class BaseDialog2 extends DialogFragment {

    private boolean canceledOnTouchOutside = true;
    private DialogInterface.OnDismissListener onDismissListener;

    /**
     * 对话框的内容 View
     */
    public abstract View getDialogView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A window feature must be requested before content is set, which is why this is done in
        // onCreateDialog.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Applies the value set before showing. Later changes go through
        // setCanceledOnTouchOutside.
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // The dialog exists by onCreateView. A transparent window leaves the content view to
            // draw its own background.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return getDialogView(inflater, container, savedInstanceState);
    }

    /** A show committed but not yet run: isAdded() is still false until the transaction runs. */
    private boolean showPending;

    public void show(FragmentManager manager) {
        // 已添加的对话框不再重复添加
        if (isAdded() || showPending || manager.isStateSaved()) {
            return;
        }
        // Set before show, so a second call made before the transaction runs returns early.
        showPending = true;
        // The class name is the fragment tag.
        show(manager, getClass().getName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reset so this instance can be shown again after it is destroyed.
        showPending = false;
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        // Stored so that a dialog created later also gets it in onCreateDialog.
        this.canceledOnTouchOutside = cancel;
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(cancel);
        }
    }

    public boolean isCanceledOnTouchOutside() {
        return canceledOnTouchOutside;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.onDismissListener = listener;
    }

    public boolean isShowing() {
        Dialog dialog = getDialog();
        return dialog != null && dialog.isShowing();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Cleared so that a dismissed instance can be shown again.
        showPending = false;
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }

    /**
     * The dialog window's gravity, e.g. Gravity.BOTTOM; applied when the window exists.
     */
    public void setGravity(int gravity) {
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setGravity(gravity);
        }
    }

    /**
     * The dialog window's width as a share of the screen width (1 = full width).
     */
    public void setWidthAspect(float aspect) {
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            android.view.WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // The width is in pixels and the cast truncates. For example, 0.8 on a 1080-pixel
            // screen gives 864. Before the window exists nothing is stored.
            params.width = (int) (getResources().getDisplayMetrics().widthPixels * aspect);
            dialog.getWindow().setAttributes(params);
        }
    }

    /**
     * The dialog window's height as a share of the screen height.
     */
    public void setHeightAspect(float aspect) {
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            android.view.WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // For example, 0.5 on a 2340-pixel-high screen gives 1170 pixels. Before the window
            // exists nothing is stored.
            params.height = (int) (getResources().getDisplayMetrics().heightPixels * aspect);
            dialog.getWindow().setAttributes(params);
        }
    }

    /**
     * The dialog window's enter and exit animation style.
     */
    public void setAnimRes(int animStyle) {
        // Like the other window setters, this does nothing until the dialog exists.
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setWindowAnimations(animStyle);
        }
    }
}
