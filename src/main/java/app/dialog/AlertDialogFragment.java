/*
 * Builds a configurable text alert dialog on top of BaseDialog2. Callers chain setters that only
 * store the title, message, button texts, sizes, colors and click listeners in public fields. No
 * view is touched until getDialogView inflates the dialoglib_common_tip layout and initViews
 * copies those fields onto it, so settings made after the view exists stay unseen until it is
 * built again. Most public setters forward to setTitleText, setContentText, setButtonTexts,
 * setClickListeners or setButtonColors, so a subclass that overrides one of those also changes
 * every alias that forwards to it.
 */
package app.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.telrolia.dialog.R;

import java.lang.ref.WeakReference;

import base.BaseDialog2;

/**
 * 通用对话框Fragment
 */
public class AlertDialogFragment extends BaseDialog2 {

    /**
     * View references filled by initViews from the inflated layout; they stay null until
     * getDialogView has run.
     */
    public TextView contentView;
    public TextView cancelView;
    public TextView okView;
    public View splitView;

    public CharSequence title;
    public CharSequence content;
    public CharSequence leftButtonText;
    public CharSequence rightButtonText;

    /**
     * Text sizes in sp; -1 means unset, so the size defined by the layout is kept.
     */
    public float titleTextSize = -1;
    public float contentTextSize = -1;
    public float buttonTextSize = -1;

    public TextView titleView;

    /**
     * -1 means unset for this and the other color fields, leaving the layout's color; any other
     * value is passed to setTextColor as a color int.
     */
    public int titleColor = -1;

    public AlertDialogFragment setContentColor(int contentColor) {
        this.contentColor = contentColor;
        return this;
    }

    public int contentColor = -1;
    public int cancelColor = -1;
    public int okColor = -1;
    /**
     * A null listener is replaced in initViews by a DismissClickListener, so that button just
     * closes the dialog.
     */
    public OnClickListener cancelListener;
    public OnClickListener okListener;

    /**
     * 设置两个按钮的点击事件
     * 注意：当只传了一个点击事件时候 默认为 确定按钮事件
     */
    public AlertDialogFragment setClickListeners(OnClickListener... listeners) {

        // A single listener is taken as the OK (right) listener. With two or more, the first is
        // cancel, the second is OK, and any extra is ignored. Null or empty input leaves both
        // listeners as they were.
        if (listeners != null && listeners.length != 0) {
            if (listeners.length == 1) {
                okListener = listeners[0];
            } else if (listeners.length >= 2) {
                cancelListener = listeners[0];
                okListener = listeners[1];
            }
        }
        return this;
    }

    /**
     * 设置 按钮text 颜色
     * 注意：取色顺序为 ，取消按钮颜色 , 确定按钮颜色
     */
    public AlertDialogFragment setButtonColors(int... colors) {

        // Same order as setClickListeners: one color goes to OK, and two or more give cancel then
        // OK. Null or empty input leaves both colors unchanged.
        if (colors == null || colors.length == 0) {
        } else if (colors.length == 1) {
            okColor = colors[0];
        } else if (colors.length >= 2) {
            cancelColor = colors[0];
            okColor = colors[1];
        }

        return this;
    }

    public AlertDialogFragment setButtonTexts(CharSequence... leftRightText) {

        // Null or empty input resets the right text to the default 确定 but leaves leftButtonText
        // alone. One text sets only the right button, so the cancel button stays hidden unless a
        // left text was set earlier. For example, ("No", "Yes") gives left No and right Yes.
        if (leftRightText == null || leftRightText.length == 0) {
            rightButtonText = "确定";
        } else if (leftRightText.length == 1) {
            rightButtonText = leftRightText[0];
        } else if (leftRightText.length >= 2) {
            leftButtonText = leftRightText[0];
            rightButtonText = leftRightText[1];
        }
        return this;
    }


    @Override
    public View getDialogView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No parent is passed to inflate, and initViews must run before the view is handed back so
        // every stored setting is applied.
        View rootView = inflater.inflate(R.layout.dialoglib_common_tip, null, false);

        initViews(rootView);

        return rootView;
    }

    public final void initViews(View rootView) {
        titleView = (TextView) rootView.findViewById(R.id.tvTitle);
        // An empty or null title hides the title view instead of leaving a blank row.
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
        }
        if (titleTextSize != -1) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);
        }
        if (titleColor != -1) {
            titleView.setTextColor(titleColor);
        }

        contentView = (TextView) rootView.findViewById(R.id.tvContent);
        // The scrolling movement method lets a long message scroll inside the text view.
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        contentView.setText(content);
        if (contentTextSize != -1) {
            contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentTextSize);
        }
        if (contentColor != -1) {
            contentView.setTextColor(contentColor);
        }
        cancelView = (TextView) rootView.findViewById(R.id.tvCancel);
        okView = (TextView) rootView.findViewById(R.id.tvOK);
        splitView = rootView.findViewById(R.id.btnSplitView);
        if (buttonTextSize != -1) {
            cancelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, buttonTextSize);
            okView.setTextSize(TypedValue.COMPLEX_UNIT_SP, buttonTextSize);
        }

        // Each button gets its own DismissClickListener when no listener was supplied.
        cancelView.setOnClickListener(cancelListener == null ? new DismissClickListener(this) : cancelListener);
        okView.setOnClickListener(okListener == null ? new DismissClickListener(this) : okListener);

        if (cancelColor != -1) {
            cancelView.setTextColor(cancelColor);
        }
        if (okColor != -1) {
            okView.setTextColor(okColor);
        }

        // Without a left text, both the cancel button and its divider are hidden, leaving a single
        // OK button.
        if (TextUtils.isEmpty(leftButtonText)) {
            cancelView.setVisibility(View.GONE);
            splitView.setVisibility(View.GONE);
        } else {
            cancelView.setText(leftButtonText);
        }

        // When no right text is set, the button keeps the text defined in the layout.
        if (!TextUtils.isEmpty(rightButtonText)) {
            okView.setText(rightButtonText);
        }

    }


    public AlertDialogFragment setContentText(CharSequence message) {
        this.content = message;
        return this;
    }

    public AlertDialogFragment setTitleText(CharSequence title) {
        this.title = title;
        return this;
    }

    // 以下为调用方使用的同义设置方法，均转到上面的设置方法

    public AlertDialogFragment setMessage(CharSequence message) {
        return setContentText(message);
    }

    public AlertDialogFragment setMessageText(CharSequence message) {
        return setContentText(message);
    }

    public AlertDialogFragment setContent(CharSequence message) {
        return setContentText(message);
    }

    public AlertDialogFragment withMessage(CharSequence message) {
        return setContentText(message);
    }

    public AlertDialogFragment message(CharSequence message) {
        return setContentText(message);
    }

    public AlertDialogFragment setTitle(CharSequence title) {
        return setTitleText(title);
    }

    public AlertDialogFragment withTitle(CharSequence title) {
        return setTitleText(title);
    }

    public AlertDialogFragment title(CharSequence title) {
        return setTitleText(title);
    }

    public AlertDialogFragment withTitleColor(int titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    public AlertDialogFragment setMessageTextColor(int contentColor) {
        return setContentColor(contentColor);
    }

    public AlertDialogFragment setButtonText(CharSequence... leftRightText) {
        return setButtonTexts(leftRightText);
    }

    public AlertDialogFragment setButtons(CharSequence... leftRightText) {
        return setButtonTexts(leftRightText);
    }

    public AlertDialogFragment setBtnText(CharSequence... leftRightText) {
        return setButtonTexts(leftRightText);
    }

    public AlertDialogFragment withButtons(CharSequence... leftRightText) {
        return setButtonTexts(leftRightText);
    }

    public AlertDialogFragment buttonTexts(CharSequence... leftRightText) {
        return setButtonTexts(leftRightText);
    }

    /**
     * 单按钮对话框的按钮文字
     */
    public AlertDialogFragment setPositiveButton(CharSequence text) {
        // Passes a one-element array, so only the right text changes and any earlier left text is
        // kept.
        return setButtonTexts(text);
    }

    public AlertDialogFragment setPositiveButtonText(CharSequence text) {
        return setButtonTexts(text);
    }

    public AlertDialogFragment setConfirmText(CharSequence text) {
        return setButtonTexts(text);
    }

    public AlertDialogFragment setConfirmListener(OnClickListener listener) {
        // A single listener lands in okListener through the one-listener rule of
        // setClickListeners.
        return setClickListeners(listener);
    }

    public AlertDialogFragment setConfirmClickListener(OnClickListener listener) {
        return setClickListeners(listener);
    }

    public AlertDialogFragment setPositiveText(CharSequence text) {
        return setButtonTexts(text);
    }

    public AlertDialogFragment setPositiveListener(OnClickListener listener) {
        return setClickListeners(listener);
    }

    public AlertDialogFragment setButtonListeners(OnClickListener... listeners) {
        return setClickListeners(listeners);
    }

    public AlertDialogFragment setButtonClickListeners(OnClickListener... listeners) {
        return setClickListeners(listeners);
    }

    public AlertDialogFragment setBtnClickListener(OnClickListener... listeners) {
        return setClickListeners(listeners);
    }

    public AlertDialogFragment setButtonClick(OnClickListener... listeners) {
        return setClickListeners(listeners);
    }

    public AlertDialogFragment setListeners(OnClickListener... listeners) {
        return setClickListeners(listeners);
    }

    public AlertDialogFragment withClickListeners(OnClickListener... listeners) {
        return setClickListeners(listeners);
    }

    public AlertDialogFragment clickListeners(OnClickListener... listeners) {
        return setClickListeners(listeners);
    }

    public AlertDialogFragment setButtonTextColors(int... colors) {
        return setButtonColors(colors);
    }

    public AlertDialogFragment setButtonColor(int... colors) {
        return setButtonColors(colors);
    }

    public AlertDialogFragment setBtnTextColor(int... colors) {
        return setButtonColors(colors);
    }

    public AlertDialogFragment withButtonColors(int... colors) {
        return setButtonColors(colors);
    }

    public AlertDialogFragment buttonColors(int... colors) {
        return setButtonColors(colors);
    }

    /**
     * 按 DialogInterface.BUTTON_POSITIVE / BUTTON_NEGATIVE 设置单个按钮的文字颜色
     */
    public AlertDialogFragment setButtonTextColor(int which, int color) {
        // Any which value other than BUTTON_NEGATIVE or BUTTON_POSITIVE is ignored.
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            cancelColor = color;
        } else if (which == DialogInterface.BUTTON_POSITIVE) {
            okColor = color;
        }
        return this;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Dismisses its dialog on click through a weak reference, so the listener held by a button
     * does not by itself keep the fragment reachable. Once the fragment has been collected, a
     * click does nothing.
     */
    public static class DismissClickListener implements OnClickListener {

        public WeakReference<DialogFragment> dialogRef;

        public DismissClickListener(DialogFragment fragment) {
            dialogRef = new WeakReference<DialogFragment>(fragment);
        }

        @Override
        public void onClick(View v) {
            if (dialogRef.get() != null) {
                dialogRef.get().dismiss();
            }
        }
    }


}
