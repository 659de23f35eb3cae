/*
 * Wraps the tab_item_layout layout, a FrameLayout root holding one TextView. Both inflate
 * overloads end in bind, which performs the single lookup and throws a NullPointerException naming
 * the ID if the view is absent.
 */
package com.telrolia.inspectbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telrolia.inspectbase.R;

public final class TabItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvSubProjectDetailName;

  private TabItemLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvSubProjectDetailName) {
    this.rootView = rootView;
    this.tvSubProjectDetailName = tvSubProjectDetailName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attaching happens in addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.tab_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block to the throw. Otherwise the binding is returned from
    // inside the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.tvSubProjectDetailName;
      TextView tvSubProjectDetailName = (TextView) rootView.findViewById(id);
      if (tvSubProjectDetailName == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException even though the
      // TextView was found.
      return new TabItemLayoutBinding((FrameLayout) rootView, tvSubProjectDetailName);
    }
    // Reached only through the break. getResourceName gives the
    // "package:id/tvSubProjectDetailName" form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
