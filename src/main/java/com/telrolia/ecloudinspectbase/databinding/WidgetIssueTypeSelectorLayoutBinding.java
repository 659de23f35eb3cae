/*
 * Binds the type selector layout, whose single required child is a NestedExpandListView inside a
 * RelativeLayout root. inflate builds the tree and passes it to bind, which either wraps the root
 * with the list or throws naming the missing id.
 */
package com.telrolia.ecloudinspectbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.telrolia.ecloudinspectbase.R;
import com.telrolia.ecloudinspectbase.widget.NestedExpandListView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WidgetIssueTypeSelectorLayoutBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Only the list reference is held; filling it with data and handling its clicks are left to the
   * caller.
   */
  public final NestedExpandListView elvTypeSelect;

  private WidgetIssueTypeSelectorLayoutBinding(RelativeLayout rootView,
      NestedExpandListView elvTypeSelect) {
    this.rootView = rootView;
    this.elvTypeSelect = elvTypeSelect;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static WidgetIssueTypeSelectorLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WidgetIssueTypeSelectorLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_issue_type_selector_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WidgetIssueTypeSelectorLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.elvTypeSelect;
      // A root that is not a ViewGroup makes this lookup return null, so the exception below names
      // elvTypeSelect.
      NestedExpandListView elvTypeSelect = ViewBindings.findChildViewById(rootView, id);
      if (elvTypeSelect == null) {
        break missingId;
      }

      // This cast needs the root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new WidgetIssueTypeSelectorLayoutBinding((RelativeLayout) rootView, elvTypeSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
