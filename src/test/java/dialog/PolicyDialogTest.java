package dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PolicyDialogTest {

    /** The host activity of the splash: it is the Listener that opens policy links. */
    public static class HostActivity extends FragmentActivity implements PolicyDialog.Listener {
        final List<String> links = new ArrayList<>();

        @Override
        public void onLinkClicked(String url, URLSpan urlSpan) {
            links.add(urlSpan.getURL());
        }
    }

    @Test
    public void linkClickReachesListenerAndButtonsReachTheirListeners() {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        final List<String> clicks = new ArrayList<>();
        PolicyDialog dialog = new PolicyDialog();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.withContext(activity)
                .withTitle("温馨提示")
                .withMessage("请阅读<a href=\"http://127.0.0.1/privacy\">《隐私政策》</a>")
                .withButtons("不同意", "同意")
                .withClickListeners(v -> clicks.add("refuse"), v -> clicks.add("agree"))
                .show(activity.getSupportFragmentManager());
        // Runs the show transaction now, so the dialog's views exist before they are read.
        activity.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();

        TextView content = dialog.contentView2;
        assertEquals("请阅读《隐私政策》", content.getText().toString());
        ClickableSpan[] spans = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        // The text holds the link's URLSpan and the dialog's own ClickableSpan over it. The last
        // non-URLSpan is taken. If there is none, link stays null and the click below throws.
        ClickableSpan link = null;
        for (ClickableSpan span : spans) {
            if (!(span instanceof URLSpan)) {
                link = span;
            }
        }
        link.onClick(content);
        // The Listener receives the URL of the link's URLSpan.
        assertEquals("[http://127.0.0.1/privacy]", activity.links.toString());

        dialog.cancelView.performClick();
        dialog.okView.performClick();
        assertEquals("[refuse, agree]", clicks.toString());
        // Neither button dismisses the dialog: both clicks reach their listeners and it stays
        // shown.
        assertTrue(dialog.isShowing());
    }
}
