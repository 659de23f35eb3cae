/*
 * A Dialog whose cancel, dismiss and show setters wrap each listener in a holder that keeps only a
 * weak reference to it, so the dialog does not keep the listener, or the Activity behind it,
 * alive. Once the listener has been garbage-collected, the event is dropped without error. The
 * caller must keep its own strong reference for callbacks to keep firing.
 */
package com.telrolia.skmainpage.widget.basedialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import java.lang.ref.WeakReference;

/**
 * 监听器通过弱引用包装的Dialog，避免Dialog持有监听器所在的Activity导致内存泄漏。
 */
public class AvoidLeakDialog extends Dialog {

    public AvoidLeakDialog(Context context) {
        super(context);
    }

    public AvoidLeakDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public AvoidLeakDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void setOnCancelListener(OnCancelListener listener) {
        // A null listener is wrapped too, and the wrapper then ignores every event.
        super.setOnCancelListener(new WrapCancelListener(listener));
    }

    @Override
    public void setOnDismissListener(OnDismissListener listener) {
        super.setOnDismissListener(new WrapDismissListener(listener));
    }

    @Override
    public void setOnShowListener(OnShowListener listener) {
        super.setOnShowListener(new WrapShowListener(listener));
    }


    public static class WrapCancelListener implements
            DialogInterface.OnCancelListener {


        /**
         * The only link to the real listener; when it clears, onCancel becomes a no-op.
         */
        WeakReference<DialogInterface.OnCancelListener> weakRef;

        public WrapCancelListener(DialogInterface.OnCancelListener impl) {
            weakRef = new WeakReference<>(impl);
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            // The listener is called only while the referent is still reachable.
            if (weakRef.get() != null) {
                weakRef.get().onCancel(dialog);
            }

        }

    }

    public static class WrapDismissListener implements
            DialogInterface.OnDismissListener {

        /**
         * Weak link to the real dismiss listener, with the same behaviour as the cancel wrapper.
         */
        WeakReference<DialogInterface.OnDismissListener> weakRef;

        public WrapDismissListener(DialogInterface.OnDismissListener impl) {
            weakRef = new WeakReference<>(impl);
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            if (weakRef.get() != null) {
                weakRef.get().onDismiss(dialog);
            }
        }
    }


    public static class WrapShowListener implements DialogInterface.OnShowListener {

        WeakReference<DialogInterface.OnShowListener> weakRef;

        public WrapShowListener(DialogInterface.OnShowListener impl) {
            weakRef = new WeakReference<>(impl);
        }

        @Override
        public void onShow(DialogInterface dialog) {
            // The show callback is skipped if the listener has already been collected.
            if (weakRef.get() != null) {
                weakRef.get().onShow(dialog);
            }
        }
    }
}
