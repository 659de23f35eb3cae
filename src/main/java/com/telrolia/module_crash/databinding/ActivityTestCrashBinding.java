/*
 * Caches the views of the crash test screen: five buttons, a URL input field and an info text.
 * Callers can call inflate, which inflates the layout and then passes its root to bind, or call
 * bind directly on a tree that is already inflated. bind finds each child by ID in a fixed order
 * and fails with a NullPointerException naming the first missing one. Once construction succeeds,
 * the public final fields are set for the binding's lifetime and can be read without null checks.
 */
package com.telrolia.module_crash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telrolia.module_crash.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityTestCrashBinding implements ViewBinding {
    /**
     * The inflated layout's root, returned from getRoot; it must be a ConstraintLayout or bind
     * fails.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnChangeConfigUrl;

    @NonNull
    public final Button btnEnterRecoveryMode;

    @NonNull
    public final Button btnEnterRecoveryModeWarning;

    @NonNull
    public final Button btnEnterSafeMode;

    @NonNull
    public final Button btnMockCrash;

    /**
     * Input field typed as EditText, so callers can read and edit its text through this reference.
     */
    @NonNull
    public final EditText etConfigUrl;

    @NonNull
    public final TextView tvCrashInfo;

    /**
     * Only bind calls this, after it has checked every argument against the tree.
     */
    private ActivityTestCrashBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull Button btnChangeConfigUrl,
                                     @NonNull Button btnEnterRecoveryMode,
                                     @NonNull Button btnEnterRecoveryModeWarning,
                                     @NonNull Button btnEnterSafeMode,
                                     @NonNull Button btnMockCrash, @NonNull EditText etConfigUrl,
                                     @NonNull TextView tvCrashInfo) {
        this.rootView = rootView;
        this.btnChangeConfigUrl = btnChangeConfigUrl;
        this.btnEnterRecoveryMode = btnEnterRecoveryMode;
        this.btnEnterRecoveryModeWarning = btnEnterRecoveryModeWarning;
        this.btnEnterSafeMode = btnEnterSafeMode;
        this.btnMockCrash = btnMockCrash;
        this.etConfigUrl = etConfigUrl;
        this.tvCrashInfo = tvCrashInfo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTestCrashBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // A null result breaks out of this labeled block to the throw below, skipping every
        // remaining lookup. For example, if btnEnterSafeMode is missing, id holds
        // R.id.btnEnterSafeMode, and btnMockCrash, etConfigUrl and tvCrashInfo are never searched
        // for.
        missingId: {
            id = R.id.btnChangeConfigUrl;
            Button btnChangeConfigUrl = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnChangeConfigUrl == null) {
                break missingId;
            }

            id = R.id.btnEnterRecoveryMode;
            Button btnEnterRecoveryMode = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnEnterRecoveryMode == null) {
                break missingId;
            }

            id = R.id.btnEnterRecoveryModeWarning;
            Button btnEnterRecoveryModeWarning = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnEnterRecoveryModeWarning == null) {
                break missingId;
            }

            id = R.id.btnEnterSafeMode;
            Button btnEnterSafeMode = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnEnterSafeMode == null) {
                break missingId;
            }

            id = R.id.btnMockCrash;
            Button btnMockCrash = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnMockCrash == null) {
                break missingId;
            }

            id = R.id.etConfigUrl;
            EditText etConfigUrl = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etConfigUrl == null) {
                break missingId;
            }

            id = R.id.tvCrashInfo;
            TextView tvCrashInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCrashInfo == null) {
                break missingId;
            }

            // The root itself is not looked up, only cast. A root of another type raises
            // ClassCastException here rather than the missing-view error.
            return new ActivityTestCrashBinding((ConstraintLayout) rootView, btnChangeConfigUrl,
                    btnEnterRecoveryMode, btnEnterRecoveryModeWarning, btnEnterSafeMode,
                    btnMockCrash, etConfigUrl, tvCrashInfo);
        }
        // Only runs when some lookup came back null; getResourceName converts the stored id into a
        // name for the error text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityTestCrashBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload that neither supplies a parent nor attaches the result.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTestCrashBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so that inflate returns the layout root rather than the
        // parent. The parent, when given, still supplies the root's layout params.
        View root = inflater.inflate(R.layout.activity_test_crash, parent, false);
        if (attachToParent) {
            // Attaching is done by hand; a true flag with a null parent throws here before bind
            // runs.
            parent.addView(root);
        }
        return bind(root);
    }
}
