/*
 * Holds direct references to the recovery-mode screen's views so callers avoid repeated lookups.
 * An instance comes either from inflate, which inflates the layout and passes its root to bind, or
 * from bind on a view tree that already exists. bind looks up each required child by resource ID
 * and throws at the first one that is absent. All fields are final and set once in the private
 * constructor, so any binding that is returned has every view non-null.
 */
package com.telrolia.module_crash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telrolia.module_crash.R;
import com.telrolia.widget.view.AlphaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityRecoveryModeBinding implements ViewBinding {
    /**
     * Root of the bound tree and the value getRoot returns; bind requires it to be a
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AlphaTextView btnCheckUpdate;

    @NonNull
    public final AlphaTextView btnLogout;

    @NonNull
    public final AlphaTextView btnUploadLogger;

    @NonNull
    public final TextView tvMaintenanceTips;

    @NonNull
    public final TextView tvVersion;

    @NonNull
    public final TextView tvVersionName;

    /**
     * Private, so instances only come from bind after every view lookup has succeeded.
     */
    private ActivityRecoveryModeBinding(@NonNull ConstraintLayout rootView, @NonNull AlphaTextView btnCheckUpdate, @NonNull AlphaTextView btnLogout, @NonNull AlphaTextView btnUploadLogger, @NonNull TextView tvMaintenanceTips, @NonNull TextView tvVersion, @NonNull TextView tvVersionName) {
        this.rootView = rootView;
        this.btnCheckUpdate = btnCheckUpdate;
        this.btnLogout = btnLogout;
        this.btnUploadLogger = btnUploadLogger;
        this.tvMaintenanceTips = tvMaintenanceTips;
        this.tvVersion = tvVersion;
        this.tvVersionName = tvVersionName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityRecoveryModeBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // Lookups search only below rootView and stop at the first missing view, so later IDs are
        // not checked. For example, if btnCheckUpdate is found but btnLogout is not, id stays at
        // R.id.btnLogout and the exception names that ID.
        missingId: {
            id = R.id.btnCheckUpdate;
            AlphaTextView btnCheckUpdate = (AlphaTextView) ViewBindings.findChildViewById(rootView, id);
            if (btnCheckUpdate == null) {
                break missingId;
            }

            id = R.id.btnLogout;
            AlphaTextView btnLogout = (AlphaTextView) ViewBindings.findChildViewById(rootView, id);
            if (btnLogout == null) {
                break missingId;
            }

            id = R.id.btnUploadLogger;
            AlphaTextView btnUploadLogger = (AlphaTextView) ViewBindings.findChildViewById(rootView, id);
            if (btnUploadLogger == null) {
                break missingId;
            }

            id = R.id.tvMaintenanceTips;
            TextView tvMaintenanceTips = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMaintenanceTips == null) {
                break missingId;
            }

            id = R.id.tvVersion;
            TextView tvVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvVersion == null) {
                break missingId;
            }

            id = R.id.tvVersionName;
            TextView tvVersionName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvVersionName == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the root is not a ConstraintLayout, even if
            // every child was found.
            return new ActivityRecoveryModeBinding((ConstraintLayout) rootView, btnCheckUpdate,
                    btnLogout, btnUploadLogger, tvMaintenanceTips, tvVersion, tvVersionName);
        }
        // Reached only through a break. The numeric id is turned into its resource name so the
        // message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityRecoveryModeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params derived from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRecoveryModeBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent but forcing attachToRoot false lets the inflater build layout params from
        // the parent. It still returns the layout's own root, which bind needs. Attaching happens
        // separately below, so a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_recovery_mode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
