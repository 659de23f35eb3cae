/*
 * Binds the temporary-item row layout, a LinearLayout root with a guideline, a plain View and five
 * text views, to typed fields. inflate creates the row and passes it to bind. bind resolves every
 * child by id in a fixed order and returns a binding only when all seven are found; otherwise it
 * throws. The fields refer to the same view objects as the inflated row, so setting text through
 * them changes that row directly.
 */
package com.telrolia.inspect_for_skeg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;

import com.telrolia.inspect_for_skeg.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AdapterSkegTemporaryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final View splitView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvInspectTaskName;

  @NonNull
  public final TextView tvIssue;

  @NonNull
  public final TextView tvIssueCount;

  @NonNull
  public final TextView tvTime;

  private AdapterSkegTemporaryItemBinding(@NonNull LinearLayout rootView,
      @NonNull Guideline guideLine, @NonNull View splitView, @NonNull TextView tvDate,
      @NonNull TextView tvInspectTaskName, @NonNull TextView tvIssue,
      @NonNull TextView tvIssueCount, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.guideLine = guideLine;
    this.splitView = splitView;
    this.tvDate = tvDate;
    this.tvInspectTaskName = tvInspectTaskName;
    this.tvIssue = tvIssue;
    this.tvIssueCount = tvIssueCount;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSkegTemporaryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root's layout params are not derived from any container and the
    // root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSkegTemporaryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_skeg_temporary_item, parent, false);
    // Attaching by hand after inflating with attachToRoot false keeps the inflated view equal to
    // the layout root, so bind always receives the layout's own root and not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSkegTemporaryItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so when a lookup fails and the block is left, id
    // names exactly the view that was missing.
    missingId: {
      id = R.id.guideLine;
      Guideline guideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.splitView;
      View splitView = ViewBindings.findChildViewById(rootView, id);
      if (splitView == null) {
        break missingId;
      }

      id = R.id.tvDate;
      // For example, if guideLine and splitView are found but tvDate is not, id equals R.id.tvDate
      // at the break and the exception names tvDate. tvInspectTaskName, tvIssue, tvIssueCount and
      // tvTime are never searched.
      TextView tvDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvInspectTaskName;
      TextView tvInspectTaskName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInspectTaskName == null) {
        break missingId;
      }

      id = R.id.tvIssue;
      TextView tvIssue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIssue == null) {
        break missingId;
      }

      id = R.id.tvIssueCount;
      TextView tvIssueCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIssueCount == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new AdapterSkegTemporaryItemBinding((LinearLayout) rootView, guideLine, splitView,
          tvDate, tvInspectTaskName, tvIssue, tvIssueCount, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
