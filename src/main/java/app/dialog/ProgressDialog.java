/*
 * Shows an animated progress view with an optional message. setMessage stores the text and also
 * updates the message view if it already exists, so it works both before showing and while
 * visible. The progress view is stopped in onDestroyView before the base view teardown.
 */
package app.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrolia.dialog.R;
import com.telrolia.widget.progress.JCircleProgress;

import base.BaseDialog2;

/**
 * 带动画的进度对话框 Dialog
 */
public class ProgressDialog extends BaseDialog2 {


    public TextView messageView;
    public JCircleProgress progressView;
    public CharSequence message;

    public ProgressDialog setMessage(CharSequence msg) {
        this.message=msg;
        if (messageView != null) {
            messageView.setText(msg);
        }
        return this;
    }

    @Override
    public View getDialogView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Here the container is passed as the parent with attachToRoot false, so its layout params
        // apply to the inflated root.
        View rootView = inflater.inflate(R.layout.dialoglib_loading, container, false);

        initViews(rootView);

        return rootView;
    }

    public final void initViews(View root) {
        progressView = (JCircleProgress) root.findViewById(R.id.progress);
        messageView = (TextView) root.findViewById(R.id.tvText);
        // An empty message keeps the text defined in the layout.
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }
    }

    @Override
    public void onDestroyView() {
        if (progressView != null) {
            // Stops the progress view while it still exists so it does not keep running after the
            // view is gone.
            progressView.stop();
        }
        super.onDestroyView();
    }
}
