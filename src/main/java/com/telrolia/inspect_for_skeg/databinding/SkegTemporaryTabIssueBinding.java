/*
 * Gives typed access to skeg_temporary_tab_issue, a FrameLayout root around one TextView; both
 * inflate overloads funnel into bind, which builds the binding only when that TextView is found.
 */
package com.telrolia.inspect_for_skeg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrolia.inspect_for_skeg.R;

public final class SkegTemporaryTabIssueBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvIssueTab;

  private SkegTemporaryTabIssueBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvIssueTab) {
    this.rootView = rootView;
    this.tvIssueTab = tvIssueTab;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkegTemporaryTabIssueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkegTemporaryTabIssueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here and the addView below keep root as the returned view; a true attachToParent with
    // a null parent throws.
    View root = inflater.inflate(R.layout.skeg_temporary_tab_issue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkegTemporaryTabIssueBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      // Only views under rootView are searched, so a tvIssueTab id placed on the root itself
      // counts as missing.
      id = R.id.tvIssueTab;
      TextView tvIssueTab = ViewBindings.findChildViewById(rootView, id);
      if (tvIssueTab == null) {
        break missingId;
      }

      // Throws ClassCastException for a root that is not a FrameLayout.
      return new SkegTemporaryTabIssueBinding((FrameLayout) rootView, tvIssueTab);
    }
    // The message ends in :id/tvIssueTab, from the package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
