/*
 * Wraps the widget_issue_button_group_layout layout, whose FrameLayout root holds paired
 * horizontal and vertical parts: two LinearLayout tab roots, two RelativeLayout roots and two name
 * TextViews. The one-argument inflate returns an unattached view; the three-argument form can add
 * it to a parent; both then call bind. bind requires all six children to be present and reports
 * the first missing one in field order by its resource name.
 */
package com.telrolia.ecloudinspectbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrolia.ecloudinspectbase.R;

public final class WidgetIssueButtonGroupLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llTabRoot;

  @NonNull
  public final LinearLayout llVerticalTabRoot;

  @NonNull
  public final RelativeLayout rlHorizontalRoot;

  @NonNull
  public final RelativeLayout rlVerticalRoot;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final TextView tvVerticalItemName;

  private WidgetIssueButtonGroupLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llTabRoot, @NonNull LinearLayout llVerticalTabRoot,
      @NonNull RelativeLayout rlHorizontalRoot, @NonNull RelativeLayout rlVerticalRoot,
      @NonNull TextView tvItemName, @NonNull TextView tvVerticalItemName) {
    this.rootView = rootView;
    this.llTabRoot = llTabRoot;
    this.llVerticalTabRoot = llVerticalTabRoot;
    this.rlHorizontalRoot = rlHorizontalRoot;
    this.rlVerticalRoot = rlVerticalRoot;
    this.tvItemName = tvItemName;
    this.tvVerticalItemName = tvVerticalItemName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetIssueButtonGroupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a container until a caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetIssueButtonGroupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps one code path into bind. The
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.widget_issue_button_group_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetIssueButtonGroupLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.llTabRoot;
      // A lookup that returns null jumps straight to the error below, so views after it are never
      // searched.
      LinearLayout llTabRoot = ViewBindings.findChildViewById(rootView, id);
      if (llTabRoot == null) {
        break missingId;
      }

      id = R.id.llVerticalTabRoot;
      LinearLayout llVerticalTabRoot = ViewBindings.findChildViewById(rootView, id);
      if (llVerticalTabRoot == null) {
        break missingId;
      }

      id = R.id.rlHorizontalRoot;
      RelativeLayout rlHorizontalRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlHorizontalRoot == null) {
        break missingId;
      }

      id = R.id.rlVerticalRoot;
      RelativeLayout rlVerticalRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlVerticalRoot == null) {
        break missingId;
      }

      id = R.id.tvItemName;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      // As the last check, a missing tvVerticalItemName is reported only when the five earlier
      // views were all found.
      id = R.id.tvVerticalItemName;
      TextView tvVerticalItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvVerticalItemName == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so the layout's root must be a FrameLayout or this throws
      // ClassCastException.
      return new WidgetIssueButtonGroupLayoutBinding((FrameLayout) rootView, llTabRoot,
          llVerticalTabRoot, rlHorizontalRoot, rlVerticalRoot, tvItemName, tvVerticalItemName);
    }
    // getResourceName gives the full package:id/name form of the missing id for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
