/*
 * Turns the tab_issue layout, a FrameLayout root with one TextView, into an object whose text view
 * is reachable as a field after inflate or bind. bind looks up tvIssueTab by ID. If it is absent,
 * bind throws a NullPointerException carrying that ID's resource name.
 */
package com.telrolia.inspecttemporary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telrolia.inspecttemporary.R;

public final class TabIssueBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvIssueTab;

  private TabIssueBinding(@NonNull FrameLayout rootView, @NonNull TextView tvIssueTab) {
    this.rootView = rootView;
    this.tvIssueTab = tvIssueTab;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabIssueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabIssueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Giving the parent without attaching lets its layout params apply while returning the
    // inflated root. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.tab_issue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabIssueBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that could not be found.
    int id;
    missingId: {
      id = R.id.tvIssueTab;
      TextView tvIssueTab = rootView.findViewById(id);
      if (tvIssueTab == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException.
      return new TabIssueBinding((FrameLayout) rootView, tvIssueTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
