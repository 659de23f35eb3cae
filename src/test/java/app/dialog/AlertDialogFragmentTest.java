package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlertDialogFragmentTest {

    private FragmentActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /**
     * executePendingTransactions makes show complete now. Idling the looper runs posted work so
     * the views are bound.
     */
    private void show(AlertDialogFragment dialog) {
        dialog.show(activity.getSupportFragmentManager());
        activity.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void okButtonWithoutListenerDismissesAndReportsDismiss() {
        final List<String> events = new ArrayList<>();
        AlertDialogFragment dialog = new AlertDialogFragment();
        dialog.setOnDismissListener(d -> events.add("dismissed"));
        dialog.setMessage("网络异常").setPositiveButton("确定");
        show(dialog);

        assertTrue(dialog.isShowing());
        assertEquals("网络异常", dialog.contentView.getText().toString());
        // A single button: cancel and its divider are hidden.
        assertEquals(View.GONE, dialog.cancelView.getVisibility());
        assertEquals(View.GONE, dialog.splitView.getVisibility());

        dialog.okView.performClick();
        // Dismissal is posted, so the looper runs before the check.
        ShadowLooper.idleMainLooper();

        assertFalse(dialog.isShowing());
        // Exactly one dismiss event, not one per click path.
        assertEquals(1, events.size());
    }

    @Test
    public void twoListenersGoToCancelThenOk() {
        final List<String> clicks = new ArrayList<>();
        AlertDialogFragment dialog = new AlertDialogFragment();
        dialog.setTitle("温馨提示")
                .setMessage("确定删除？")
                .setButtonTexts("取消", "删除")
                .setButtonListeners(v -> clicks.add("cancel"), v -> clicks.add("ok"));
        show(dialog);

        assertEquals(View.VISIBLE, dialog.cancelView.getVisibility());
        assertEquals("取消", dialog.cancelView.getText().toString());
        assertEquals("删除", dialog.okView.getText().toString());

        // Each button reaches its own listener, in click order.
        dialog.cancelView.performClick();
        dialog.okView.performClick();

        assertEquals("[cancel, ok]", clicks.toString());
        // A given listener replaces the default dismiss, so the dialog stays up.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void canceledOnTouchOutsideSetBeforeShowReachesTheWindow() {
        AlertDialogFragment dialog = new AlertDialogFragment();
        // Set before show, and checked on the dialog's own window.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContent("x");
        show(dialog);

        assertTrue(dialog.isShowing());
        assertFalse(org.robolectric.Shadows.shadowOf(dialog.getDialog()).isCancelableOnTouchOutside());
    }
}
