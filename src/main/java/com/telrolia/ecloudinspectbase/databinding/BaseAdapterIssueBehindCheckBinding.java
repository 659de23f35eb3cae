/*
 * Gives typed access to a layout with a FrameLayout root holding a RelativeLayout, an ImageView
 * and a TextView. The inflate overloads build the tree and pass it to bind. bind fetches the three
 * children by id in a fixed order, stopping at the first one that is absent and throwing with its
 * resource name.
 */
package com.telrolia.ecloudinspectbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrolia.ecloudinspectbase.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BaseAdapterIssueBehindCheckBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as a RelativeLayout, so the layout's view with this id has to be one; the typed
   * lookup in bind casts to it.
   */
  @NonNull
  public final RelativeLayout clCheckBoxRoot;

  @NonNull
  public final ImageView ivCheckItemHead;

  @NonNull
  public final TextView tvCheckItem;

  private BaseAdapterIssueBehindCheckBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout clCheckBoxRoot, @NonNull ImageView ivCheckItemHead,
      @NonNull TextView tvCheckItem) {
    this.rootView = rootView;
    this.clCheckBoxRoot = clCheckBoxRoot;
    this.ivCheckItemHead = ivCheckItemHead;
    this.tvCheckItem = tvCheckItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseAdapterIssueBehindCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach, so the caller places the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseAdapterIssueBehindCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_adapter_issue_behind_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseAdapterIssueBehindCheckBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // Example: if the layout has clCheckBoxRoot and ivCheckItemHead but no tvCheckItem, the
      // first two lookups pass, id ends as R.id.tvCheckItem and the exception names that view.
      id = R.id.clCheckBoxRoot;
      RelativeLayout clCheckBoxRoot = ViewBindings.findChildViewById(rootView, id);
      if (clCheckBoxRoot == null) {
        break missingId;
      }

      id = R.id.ivCheckItemHead;
      ImageView ivCheckItemHead = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckItemHead == null) {
        break missingId;
      }

      id = R.id.tvCheckItem;
      TextView tvCheckItem = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckItem == null) {
        break missingId;
      }

      return new BaseAdapterIssueBehindCheckBinding((FrameLayout) rootView, clCheckBoxRoot,
          ivCheckItemHead, tvCheckItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
