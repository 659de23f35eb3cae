/*
 * Shows a horizontal progress bar driven by integer progress, with a title, two optional status
 * texts and an optional cancel button. Setters store values in fields and, once initViews has
 * bound the views, also push them to the views, so the dialog can be updated while it is shown.
 * setProgress keeps no field, so progress given before the view exists is dropped and each new
 * view starts at 0. getDialogView also calls setCancelable(false), leaving the cancel button as
 * the way for a user to close it.
 */
package app.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrolia.dialog.R;
import com.telrolia.widget.progress.HorizentalProgressBar;

import base.BaseDialog2;

/**
 * 有进度的 Dialog
 */
public class ProgressDialogFragment extends BaseDialog2 {
    // 进度条
    public HorizentalProgressBar progressBar = null;
    public TextView leftMsgView = null;
    public TextView rightMsgView = null;
    public TextView titleView = null;
    public TextView cancelView = null;


    public CharSequence leftMsg = null;
    public CharSequence rightMsg = null;
    public CharSequence title = null;
    public CharSequence cancelText = null;
    public OnClickListener cancelListener;

    public ProgressDialogFragment() {
    }

    public ProgressDialogFragment setCancelText(CharSequence cancelText) {
        this.cancelText = cancelText;
        if (cancelView != null) {
            cancelView.setText(cancelText);
        }
        return this;
    }


    /**
     * The view is shown and updated only for non-empty text; passing empty text while the dialog
     * is shown leaves the old text visible.
     */
    public ProgressDialogFragment setLeftMessage(CharSequence left) {
        this.leftMsg = left;
        if (leftMsgView != null && !TextUtils.isEmpty(left)) {
            leftMsgView.setVisibility(View.VISIBLE);
            leftMsgView.setText(left);
        }
        return this;
    }


    /**
     * 设置进度
     */
    public ProgressDialogFragment setProgress(int progress) {
        // Ignored until initViews has bound progressBar.
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
        return this;
    }


    @Override
    public View getDialogView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialoglib_progressbar, null, false);
        initViews(rootView);

        // Applied on every view creation, so it overrides any earlier setCancelable call made on
        // this fragment.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        return rootView;
    }


    public ProgressDialogFragment setTitleText(CharSequence titleText) {
        this.title = titleText;
        if (titleView != null) {
            titleView.setText(titleText);
        }
        return this;

    }

    public final void initViews(View rootView) {

        progressBar = (HorizentalProgressBar) rootView.findViewById(R.id.progressBar);
        leftMsgView = (TextView) rootView.findViewById(R.id.tvLeftMsg);
        rightMsgView = (TextView) rootView.findViewById(R.id.tvRightMsg);
        titleView = (TextView) rootView.findViewById(R.id.tvTitle);

        progressBar.setProgress(0);
        titleView.setText(title);

        leftMsgView.setText(leftMsg);
        // Empty texts hide their rows; setLeftMessage can show the left row again later.
        if (TextUtils.isEmpty(leftMsg)) {
            leftMsgView.setVisibility(View.GONE);
        }
        rightMsgView.setText(rightMsg);
        if (TextUtils.isEmpty(rightMsg)) {
            rightMsgView.setVisibility(View.GONE);
        }

        cancelView = (TextView) rootView.findViewById(R.id.tvCancel);

        cancelView.setText(cancelText);

        // Without a cancel listener the button is hidden, so setCancelListener must be called
        // before the view is built. Unlike the text setters, it never touches an existing view.
        if (cancelListener != null) {
            cancelView.setOnClickListener(cancelListener);
        } else {
            cancelView.setVisibility(View.GONE);
        }

    }

    public ProgressDialogFragment setTitle(CharSequence titleText) {
        return setTitleText(titleText);
    }

    /**
     * The progress as text (e.g. "25%"), shown in the left message.
     */
    public ProgressDialogFragment setProgressText(CharSequence progressText) {
        return setLeftMessage(progressText);
    }

    public ProgressDialogFragment setOnCancelClickListener(OnClickListener cancelListener) {
        return setCancelListener(cancelListener);
    }

    public ProgressDialogFragment setCancelClickListener(OnClickListener cancelListener) {
        return setCancelListener(cancelListener);
    }

    public ProgressDialogFragment setCancelListener(OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;

    }
}
