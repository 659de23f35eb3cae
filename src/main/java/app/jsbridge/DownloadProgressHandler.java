/*
 * Shows download progress from ProgressListener callbacks as a dialog fragment. The dialog is
 * created on the first update and reused afterwards. The FragmentManager is held only weakly, so
 * once it has been collected every update is ignored. Each update recomputes a whole percent,
 * refreshes the title, text and cancel button, and calls show again. A done update dismisses the
 * dialog, and the cancel button calls AppBridgeUtils.dispose before dismissing it.
 */
package app.jsbridge;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.telrolia.ecloudbase.R;

import app.download2.ProgressListener;
import app.dialog.ProgressDialogFragment;
import app.core2.AppContext;

import java.lang.ref.WeakReference;

public class DownloadProgressHandler implements ProgressListener {
    public WeakReference<FragmentManager> fragmentRef;
    public ProgressDialogFragment progressDialog;

    public DownloadProgressHandler(FragmentManager fragmentManager) {
        if (fragmentRef == null) {
            fragmentRef = new WeakReference<>(fragmentManager);
        } else {
            FragmentManager temp = fragmentRef.get();
            if (temp == null || temp != fragmentManager) {
                fragmentRef = new WeakReference<>(fragmentManager);
            }
        }
    }

    @Override
    public void onProgress(long progress, final long max, boolean done) {
        FragmentManager fragmentManager = fragmentRef.get();
        if (fragmentManager == null) return;
        // A done update that arrives before any dialog exists falls through and builds and shows
        // one.
        if (done && progressDialog != null) {
            progressDialog.dismiss();
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialogFragment();
        }
        // The value is multiplied before dividing to keep integer precision: progress 512 of max
        // 2048 gives 51200 / 2048 = 25.
        int percent = (int) ((progress * 100 / max));
        progressDialog.setTitle(AppContext.getApplication().getString(R.string.base_app_downlaod))
                .setProgress(percent)
                .setProgressText(percent + "%")
                .setCancelText(AppContext.getApplication().getString(R.string.base_cancel))
                .setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppBridgeUtils.dispose();
                        progressDialog.dismiss();
                    }
                })
                .show(fragmentManager);
    }
}
