/*
 * Binds issue_item_type_select, a FrameLayout root around one ExpandableListView. Inflation and
 * bind follow one path: the tree is inflated detached, optionally added to parent, then searched
 * for elvTypeSelect. If the list is absent, bind throws a NullPointerException naming the ID
 * instead of returning a binding with a null field.
 */
package com.telrolia.issueupload.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrolia.issueupload.R;

public final class IssueItemTypeSelectBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Returned as found; bind attaches no adapter or listeners to it.
   */
  @NonNull
  public final ExpandableListView elvTypeSelect;

  private IssueItemTypeSelectBinding(@NonNull FrameLayout rootView,
      @NonNull ExpandableListView elvTypeSelect) {
    this.rootView = rootView;
    this.elvTypeSelect = elvTypeSelect;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IssueItemTypeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IssueItemTypeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false makes inflate return the FrameLayout itself rather than parent, which is the
    // view bind must cast.
    View root = inflater.inflate(R.layout.issue_item_type_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IssueItemTypeSelectBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name
    int id;
    missingId: {
      id = R.id.elvTypeSelect;
      ExpandableListView elvTypeSelect = (ExpandableListView) rootView.findViewById(id);
      if (elvTypeSelect == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout; bind on a view of another type throws
      // ClassCastException.
      return new IssueItemTypeSelectBinding((FrameLayout) rootView, elvTypeSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
