/*
 * Gives typed access to a layout whose LinearLayout root holds a TextView. The inflate overloads
 * build the tree and call bind. bind finds tvSmState by id, pairs it with the root and returns the
 * holder, or throws naming tvSmState when it is absent.
 */
package com.telrolia.ecloudinspectbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrolia.ecloudinspectbase.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EcloudInspectBaseOuterTextSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSmState;

  private EcloudInspectBaseOuterTextSwitchBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSmState) {
    this.rootView = rootView;
    this.tvSmState = tvSmState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EcloudInspectBaseOuterTextSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null as parent means no container layout params; the caller adds the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EcloudInspectBaseOuterTextSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the new root as the return value; the
    // optional addView after it needs parent non-null.
    View root = inflater.inflate(R.layout.ecloud_inspect_base_outer_text_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EcloudInspectBaseOuterTextSwitchBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.tvSmState;
      TextView tvSmState = ViewBindings.findChildViewById(rootView, id);
      if (tvSmState == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new EcloudInspectBaseOuterTextSwitchBinding((LinearLayout) rootView, tvSmState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
