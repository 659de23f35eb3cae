/*
 * Binds the issue-append row layout, a LinearLayout root with two guidelines, a plain View and
 * seven text views, to typed fields. Callers get a binding either from inflate, which builds the
 * view tree and passes its root to bind, or from bind on an existing root. bind walks the ten
 * children in declaration order, writing each id into one shared variable before the lookup. It
 * leaves the labelled block at the first miss, so that variable identifies the missing view.
 * Fields are final and set once in the private constructor, so a binding's views never change
 * after it is built.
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

public final class SkegAdapterTemporaryIssueAppendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Guideline behindGuideLine;

  @NonNull
  public final Guideline frontGuideLine;

  @NonNull
  public final View splitView;

  @NonNull
  public final TextView tvCheckedImportPart;

  @NonNull
  public final TextView tvCheckedImportPartHead;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDateHead;

  @NonNull
  public final TextView tvReservoirName;

  @NonNull
  public final TextView tvWaterLevel;

  @NonNull
  public final TextView tvWaterLevelHead;

  private SkegAdapterTemporaryIssueAppendBinding(@NonNull LinearLayout rootView,
      @NonNull Guideline behindGuideLine, @NonNull Guideline frontGuideLine,
      @NonNull View splitView, @NonNull TextView tvCheckedImportPart,
      @NonNull TextView tvCheckedImportPartHead, @NonNull TextView tvDate,
      @NonNull TextView tvDateHead, @NonNull TextView tvReservoirName,
      @NonNull TextView tvWaterLevel, @NonNull TextView tvWaterLevelHead) {
    this.rootView = rootView;
    this.behindGuideLine = behindGuideLine;
    this.frontGuideLine = frontGuideLine;
    this.splitView = splitView;
    this.tvCheckedImportPart = tvCheckedImportPart;
    this.tvCheckedImportPartHead = tvCheckedImportPartHead;
    this.tvDate = tvDate;
    this.tvDateHead = tvDateHead;
    this.tvReservoirName = tvReservoirName;
    this.tvWaterLevel = tvWaterLevel;
    this.tvWaterLevelHead = tvWaterLevelHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkegAdapterTemporaryIssueAppendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkegAdapterTemporaryIssueAppendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root, and bind needs
    // that root to find the children under it.
    View root = inflater.inflate(R.layout.skeg_adapter_temporary_issue_append, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkegAdapterTemporaryIssueAppendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Guidelines are found the same way as visible views, so both must carry ids in the layout
      // for bind to succeed.
      id = R.id.behindGuideLine;
      Guideline behindGuideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (behindGuideLine == null) {
        break missingId;
      }

      id = R.id.frontGuideLine;
      Guideline frontGuideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (frontGuideLine == null) {
        break missingId;
      }

      id = R.id.splitView;
      View splitView = ViewBindings.findChildViewById(rootView, id);
      if (splitView == null) {
        break missingId;
      }

      id = R.id.tvCheckedImportPart;
      TextView tvCheckedImportPart = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCheckedImportPart == null) {
        break missingId;
      }

      id = R.id.tvCheckedImportPartHead;
      TextView tvCheckedImportPartHead = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCheckedImportPartHead == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDateHead;
      TextView tvDateHead = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDateHead == null) {
        break missingId;
      }

      // Example: if everything up to tvDateHead resolves but tvReservoirName is absent, id equals
      // R.id.tvReservoirName at the break. tvWaterLevel and tvWaterLevelHead are then not searched
      // at all.
      id = R.id.tvReservoirName;
      TextView tvReservoirName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReservoirName == null) {
        break missingId;
      }

      id = R.id.tvWaterLevel;
      TextView tvWaterLevel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWaterLevel == null) {
        break missingId;
      }

      id = R.id.tvWaterLevelHead;
      TextView tvWaterLevelHead = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWaterLevelHead == null) {
        break missingId;
      }

      return new SkegAdapterTemporaryIssueAppendBinding((LinearLayout) rootView, behindGuideLine,
          frontGuideLine, splitView, tvCheckedImportPart, tvCheckedImportPartHead, tvDate,
          tvDateHead, tvReservoirName, tvWaterLevel, tvWaterLevelHead);
    }
    // Reaching this line means one of the ten lookups returned null. The exception type is
    // NullPointerException even though the cause is a layout without the expected id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
