/*
 * Wraps the action bar layout and gives typed access to its back, close and refresh buttons, two
 * text views and the root. Callers either inflate the layout through inflate, which passes the
 * result to bind, or hand an existing view to bind directly. bind checks the required ids in a
 * fixed order and either builds the binding or throws, naming the first id it could not find. The
 * root must be a RelativeLayout, because bind casts it twice.
 */
package com.telrolia.inspectbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telrolia.inspectbase.R;

/**
 * A view binding for {@code action_bar_layout.xml}.
 */
public final class ActionBarLayoutBinding implements ViewBinding {

    private final RelativeLayout rootView;

    public final ImageButton ivBack;

    public final ImageButton ivClose;

    public final ImageButton ivRefresh;

    public final RelativeLayout rlToolBar;

    public final TextView tvMore;

    public final TextView tvTitle;

    private ActionBarLayoutBinding(RelativeLayout rootView, ImageButton ivBack, ImageButton ivClose, ImageButton ivRefresh, RelativeLayout rlToolBar, TextView tvMore, TextView tvTitle) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivClose = ivClose;
        this.ivRefresh = ivRefresh;
        this.rlToolBar = rlToolBar;
        this.tvMore = tvMore;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActionBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has nothing to build layout params from, so the root's
        // layout_ attributes are not applied until the view is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActionBarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        // Attach is always false here so that the inflater returns the layout's own root for bind,
        // while a non-null parent still supplies layout params; attaching is done by hand below.
        View root = inflater.inflate(R.layout.action_bar_layout, parent, false);
        if (attachToRoot) {
            // Reached only when attachToRoot is true, so a null parent throws NullPointerException
            // here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActionBarLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId:
        {
            id = R.id.ivBack;
            ImageButton ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageButton ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivRefresh;
            ImageButton ivRefresh = rootView.findViewById(id);
            if (ivRefresh == null) {
                break missingId;
            }

            // The toolbar is the root itself rather than a child, so it needs no lookup or null
            // check, but a root that is not a RelativeLayout fails here with ClassCastException.
            RelativeLayout rlToolBar = (RelativeLayout) rootView;

            id = R.id.tvMore;
            TextView tvMore = rootView.findViewById(id);
            if (tvMore == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ActionBarLayoutBinding((RelativeLayout) rootView, ivBack, ivClose, ivRefresh, rlToolBar, tvMore, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
