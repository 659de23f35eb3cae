/*
 * Holds direct references to the views of the activity_skeg_issue_append layout: a LinearLayout
 * root with three action buttons, a water-level input with its head and unit labels, reservoir and
 * time labels, and an import-item container. Callers get an instance in one of two ways: inflate
 * builds the layout and passes its root to bind, or bind is called on a view that was already
 * inflated. bind looks up every child ID before the private constructor runs, so every constructed
 * instance has all fields set. The fields are final and point into that one view tree, so an
 * instance carries no other state.
 */
package com.telrolia.inspect_for_skeg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrolia.inspect_for_skeg.R;
import com.telrolia.widget.view.AlphaButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * One instance belongs to one inflated tree, and the fields are the live views themselves, so
 * setting text or visibility through them changes what is on screen.
 */
public final class ActivitySkegIssueAppendBinding implements ViewBinding {
  /**
   * Reached only through getRoot, and typed LinearLayout because bind casts the supplied root to
   * that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlphaButton btnDeleteIssueAppend;

  @NonNull
  public final AlphaButton btnTemporaryIssueAppend;

  @NonNull
  public final AlphaButton btnUploadIssueAppend;

  @NonNull
  public final EditText etWaterLevel;

  @NonNull
  public final LinearLayout llImportItemRoot;

  /**
   * Typed as plain View, so a caller that needs layout-specific methods must cast it.
   */
  @NonNull
  public final View rlIssueAppendActionBar;

  @NonNull
  public final TextView tvImportPartHead;

  @NonNull
  public final TextView tvIssueAppendTime;

  @NonNull
  public final TextView tvIssueAppendTimeHead;

  @NonNull
  public final TextView tvReservoirHead;

  @NonNull
  public final TextView tvReservoirName;

  @NonNull
  public final TextView tvSwitchReservoir;

  @NonNull
  public final TextView tvWaterLevelHead;

  @NonNull
  public final TextView tvWaterLevelUnit;

  @NonNull
  public final View vReservoirSplit;

  /**
   * Only bind calls this, and only after each lookup has returned non-null, so the NonNull
   * annotations hold for every field.
   */
  private ActivitySkegIssueAppendBinding(@NonNull LinearLayout rootView,
      @NonNull AlphaButton btnDeleteIssueAppend, @NonNull AlphaButton btnTemporaryIssueAppend,
      @NonNull AlphaButton btnUploadIssueAppend, @NonNull EditText etWaterLevel,
      @NonNull LinearLayout llImportItemRoot, @NonNull View rlIssueAppendActionBar,
      @NonNull TextView tvImportPartHead, @NonNull TextView tvIssueAppendTime,
      @NonNull TextView tvIssueAppendTimeHead, @NonNull TextView tvReservoirHead,
      @NonNull TextView tvReservoirName, @NonNull TextView tvSwitchReservoir,
      @NonNull TextView tvWaterLevelHead, @NonNull TextView tvWaterLevelUnit,
      @NonNull View vReservoirSplit) {
    this.rootView = rootView;
    this.btnDeleteIssueAppend = btnDeleteIssueAppend;
    this.btnTemporaryIssueAppend = btnTemporaryIssueAppend;
    this.btnUploadIssueAppend = btnUploadIssueAppend;
    this.etWaterLevel = etWaterLevel;
    this.llImportItemRoot = llImportItemRoot;
    this.rlIssueAppendActionBar = rlIssueAppendActionBar;
    this.tvImportPartHead = tvImportPartHead;
    this.tvIssueAppendTime = tvIssueAppendTime;
    this.tvIssueAppendTimeHead = tvIssueAppendTimeHead;
    this.tvReservoirHead = tvReservoirHead;
    this.tvReservoirName = tvReservoirName;
    this.tvSwitchReservoir = tvSwitchReservoir;
    this.tvWaterLevelHead = tvWaterLevelHead;
    this.tvWaterLevelUnit = tvWaterLevelUnit;
    this.vReservoirSplit = vReservoirSplit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySkegIssueAppendBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout parameters from a container and is attached
    // nowhere; the caller must place it, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySkegIssueAppendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout parameters for
    // the root from it, while the attaching itself is left to the addView below.
    View root = inflater.inflate(R.layout.activity_skeg_issue_append, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the addView, so if a child is missing the exception is thrown when the root
    // is already in the parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all fifteen required IDs, but rootView must itself be a
   * LinearLayout or the cast in the return throws ClassCastException.
   */
  @NonNull
  public static ActivitySkegIssueAppendBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing breaks out with its ID.
    int id;
    // Worked case: if the layout lacks etWaterLevel, the three button lookups succeed, id is then
    // set to R.id.etWaterLevel, that lookup returns null, and control jumps past the return with
    // id still naming etWaterLevel.
    missingId: {
      id = R.id.btnDeleteIssueAppend;
      AlphaButton btnDeleteIssueAppend = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteIssueAppend == null) {
        break missingId;
      }

      id = R.id.btnTemporaryIssueAppend;
      AlphaButton btnTemporaryIssueAppend = ViewBindings.findChildViewById(rootView, id);
      if (btnTemporaryIssueAppend == null) {
        break missingId;
      }

      id = R.id.btnUploadIssueAppend;
      AlphaButton btnUploadIssueAppend = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadIssueAppend == null) {
        break missingId;
      }

      id = R.id.etWaterLevel;
      EditText etWaterLevel = ViewBindings.findChildViewById(rootView, id);
      if (etWaterLevel == null) {
        break missingId;
      }

      id = R.id.llImportItemRoot;
      LinearLayout llImportItemRoot = ViewBindings.findChildViewById(rootView, id);
      if (llImportItemRoot == null) {
        break missingId;
      }

      id = R.id.rlIssueAppendActionBar;
      View rlIssueAppendActionBar = ViewBindings.findChildViewById(rootView, id);
      if (rlIssueAppendActionBar == null) {
        break missingId;
      }

      id = R.id.tvImportPartHead;
      TextView tvImportPartHead = ViewBindings.findChildViewById(rootView, id);
      if (tvImportPartHead == null) {
        break missingId;
      }

      id = R.id.tvIssueAppendTime;
      TextView tvIssueAppendTime = ViewBindings.findChildViewById(rootView, id);
      if (tvIssueAppendTime == null) {
        break missingId;
      }

      id = R.id.tvIssueAppendTimeHead;
      TextView tvIssueAppendTimeHead = ViewBindings.findChildViewById(rootView, id);
      if (tvIssueAppendTimeHead == null) {
        break missingId;
      }

      id = R.id.tvReservoirHead;
      TextView tvReservoirHead = ViewBindings.findChildViewById(rootView, id);
      if (tvReservoirHead == null) {
        break missingId;
      }

      id = R.id.tvReservoirName;
      TextView tvReservoirName = ViewBindings.findChildViewById(rootView, id);
      if (tvReservoirName == null) {
        break missingId;
      }

      id = R.id.tvSwitchReservoir;
      TextView tvSwitchReservoir = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchReservoir == null) {
        break missingId;
      }

      id = R.id.tvWaterLevelHead;
      TextView tvWaterLevelHead = ViewBindings.findChildViewById(rootView, id);
      if (tvWaterLevelHead == null) {
        break missingId;
      }

      id = R.id.tvWaterLevelUnit;
      TextView tvWaterLevelUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvWaterLevelUnit == null) {
        break missingId;
      }

      id = R.id.vReservoirSplit;
      View vReservoirSplit = ViewBindings.findChildViewById(rootView, id);
      if (vReservoirSplit == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded, in the same order as the constructor
      // parameters.
      return new ActivitySkegIssueAppendBinding((LinearLayout) rootView, btnDeleteIssueAppend,
          btnTemporaryIssueAppend, btnUploadIssueAppend, etWaterLevel, llImportItemRoot,
          rlIssueAppendActionBar, tvImportPartHead, tvIssueAppendTime, tvIssueAppendTimeHead,
          tvReservoirHead, tvReservoirName, tvSwitchReservoir, tvWaterLevelHead, tvWaterLevelUnit,
          vReservoirSplit);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message names
    // the view, such as one ending in id/etWaterLevel.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller ever receives a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
