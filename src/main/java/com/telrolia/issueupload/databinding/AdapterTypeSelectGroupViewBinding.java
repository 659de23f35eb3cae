/*
 * Wraps the adapter_type_select_group_view layout: a FrameLayout root with one TextView,
 * tvGroupName. Both inflate overloads inflate the layout and pass the root to bind. bind checks
 * that tvGroupName exists and only then creates the object through the private constructor.
 */
package com.telrolia.issueupload.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telrolia.issueupload.R;

public final class AdapterTypeSelectGroupViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvGroupName;

  private AdapterTypeSelectGroupViewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvGroupName) {
    this.rootView = rootView;
    this.tvGroupName = tvGroupName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTypeSelectGroupViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // findViewById searches the whole tree under rootView, so tvGroupName may be nested at any
      // depth.
      TextView tvGroupName = rootView.findViewById(R.id.tvGroupName);
      if (tvGroupName == null) {
        id = R.id.tvGroupName;
        break missingId;
      }
      // A root that is not a FrameLayout throws ClassCastException here, even though tvGroupName
      // was found.
      return new AdapterTypeSelectGroupViewBinding((FrameLayout) rootView, tvGroupName);
    }
    // getResourceName gives the missing id's resource name for the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AdapterTypeSelectGroupViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTypeSelectGroupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, so the parent only shapes layout params. addView below runs only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_type_select_group_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
