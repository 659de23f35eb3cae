/*
 * Gives typed access to the views of the activity_background_permission layout, whose root is a
 * LinearLayout holding 27 required child views. inflate builds the view tree from that layout and
 * hands its root to bind. bind looks each child up by ID in a fixed order and, only when every
 * lookup succeeds, passes them all to the private constructor. A missing child stops the lookups
 * and raises an exception naming the first absent ID, so a binding never holds a null view. The
 * references are final and stay fixed for the binding's lifetime.
 */
package com.telrolia.module_location.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrolia.module_location.R;

public final class ActivityBackgroundPermissionBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it with its LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind assigns this from a generic lookup, so if the layout gives this ID a view that is not a
   * TextView, the assignment fails with ClassCastException; the same holds for every typed field.
   */
  @NonNull
  public final TextView btnBackRun;

  @NonNull
  public final TextView btnBatteryOptimize;

  @NonNull
  public final TextView btnBatterySaving;

  @NonNull
  public final TextView btnOverlay;

  @NonNull
  public final TextView btnWifiSetting;

  @NonNull
  public final ImageButton ivBack;

  @NonNull
  public final RelativeLayout rlToolBar;

  /**
   * Only located here; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvStep;

  /**
   * The splitView fields are typed as plain View, so any view class under their IDs binds without
   * a cast failure.
   */
  @NonNull
  public final View splitView;

  @NonNull
  public final View splitView2;

  @NonNull
  public final View splitView3;

  @NonNull
  public final View splitView4;

  @NonNull
  public final View splitView5;

  @NonNull
  public final View splitView9;

  @NonNull
  public final TextView tvBackRun;

  @NonNull
  public final TextView tvBackRunDesc;

  @NonNull
  public final TextView tvBatteryOptimize;

  @NonNull
  public final TextView tvBatteryOptimizeDesc;

  @NonNull
  public final TextView tvBatterySaving;

  @NonNull
  public final TextView tvBatterySavingDesc;

  @NonNull
  public final TextView tvGuardTips;

  @NonNull
  public final TextView tvOverlay;

  @NonNull
  public final TextView tvOverlayDesc;

  @NonNull
  public final TextView tvSettingTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWifiSetting;

  @NonNull
  public final TextView tvWifiSettingDesc;

  /**
   * Private, so instances come only from bind after each argument has been checked for null; it
   * just stores the references.
   */
  private ActivityBackgroundPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnBackRun, @NonNull TextView btnBatteryOptimize,
      @NonNull TextView btnBatterySaving, @NonNull TextView btnOverlay,
      @NonNull TextView btnWifiSetting, @NonNull ImageButton ivBack,
      @NonNull RelativeLayout rlToolBar, @NonNull RecyclerView rvStep, @NonNull View splitView,
      @NonNull View splitView2, @NonNull View splitView3, @NonNull View splitView4,
      @NonNull View splitView5, @NonNull View splitView9, @NonNull TextView tvBackRun,
      @NonNull TextView tvBackRunDesc, @NonNull TextView tvBatteryOptimize,
      @NonNull TextView tvBatteryOptimizeDesc, @NonNull TextView tvBatterySaving,
      @NonNull TextView tvBatterySavingDesc, @NonNull TextView tvGuardTips,
      @NonNull TextView tvOverlay, @NonNull TextView tvOverlayDesc,
      @NonNull TextView tvSettingTips, @NonNull TextView tvTitle, @NonNull TextView tvWifiSetting,
      @NonNull TextView tvWifiSettingDesc) {
    this.rootView = rootView;
    this.btnBackRun = btnBackRun;
    this.btnBatteryOptimize = btnBatteryOptimize;
    this.btnBatterySaving = btnBatterySaving;
    this.btnOverlay = btnOverlay;
    this.btnWifiSetting = btnWifiSetting;
    this.ivBack = ivBack;
    this.rlToolBar = rlToolBar;
    this.rvStep = rvStep;
    this.splitView = splitView;
    this.splitView2 = splitView2;
    this.splitView3 = splitView3;
    this.splitView4 = splitView4;
    this.splitView5 = splitView5;
    this.splitView9 = splitView9;
    this.tvBackRun = tvBackRun;
    this.tvBackRunDesc = tvBackRunDesc;
    this.tvBatteryOptimize = tvBatteryOptimize;
    this.tvBatteryOptimizeDesc = tvBatteryOptimizeDesc;
    this.tvBatterySaving = tvBatterySaving;
    this.tvBatterySavingDesc = tvBatterySavingDesc;
    this.tvGuardTips = tvGuardTips;
    this.tvOverlay = tvOverlay;
    this.tvOverlayDesc = tvOverlayDesc;
    this.tvSettingTips = tvSettingTips;
    this.tvTitle = tvTitle;
    this.tvWifiSetting = tvWifiSetting;
    this.tvWifiSettingDesc = tvWifiSettingDesc;
  }

  /**
   * Returns the root passed to the constructor, so repeated calls yield the same LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the inflated tree is left detached
   * and no layout parameters are generated for its root.
   */
  @NonNull
  public static ActivityBackgroundPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, the inflater uses it to build the root's layout parameters. Attaching
   * happens only if attachToParent is true, and then parent must be non-null or addView throws
   * NullPointerException.
   */
  @NonNull
  public static ActivityBackgroundPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root rather
    // than parent. bind needs that root to find the children and to cast it to LinearLayout, so
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_background_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with NullPointerException when any required child is absent. For example, if both
   * tvGuardTips and tvTitle were missing, the lookups stop at tvGuardTips because it comes first,
   * and the message names only that ID.
   */
  @NonNull
  public static ActivityBackgroundPermissionBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so the code after the labeled block can report which
    // one failed.
    int id;
    // Each break leaves this block and skips the return, falling through to the error path below;
    // reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.btnBackRun;
      // findChildViewById searches the views beneath rootView, not rootView itself, and returns
      // null rather than throwing when nothing matches.
      TextView btnBackRun = ViewBindings.findChildViewById(rootView, id);
      if (btnBackRun == null) {
        break missingId;
      }

      id = R.id.btnBatteryOptimize;
      TextView btnBatteryOptimize = ViewBindings.findChildViewById(rootView, id);
      if (btnBatteryOptimize == null) {
        break missingId;
      }

      id = R.id.btnBatterySaving;
      TextView btnBatterySaving = ViewBindings.findChildViewById(rootView, id);
      if (btnBatterySaving == null) {
        break missingId;
      }

      id = R.id.btnOverlay;
      TextView btnOverlay = ViewBindings.findChildViewById(rootView, id);
      if (btnOverlay == null) {
        break missingId;
      }

      id = R.id.btnWifiSetting;
      TextView btnWifiSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnWifiSetting == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageButton ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rlToolBar;
      RelativeLayout rlToolBar = ViewBindings.findChildViewById(rootView, id);
      if (rlToolBar == null) {
        break missingId;
      }

      // Lookup order decides which ID is reported when several are missing; reordering these steps
      // changes the message but not whether bind succeeds.
      id = R.id.rvStep;
      RecyclerView rvStep = ViewBindings.findChildViewById(rootView, id);
      if (rvStep == null) {
        break missingId;
      }

      id = R.id.splitView;
      View splitView = ViewBindings.findChildViewById(rootView, id);
      if (splitView == null) {
        break missingId;
      }

      id = R.id.splitView2;
      View splitView2 = ViewBindings.findChildViewById(rootView, id);
      if (splitView2 == null) {
        break missingId;
      }

      id = R.id.splitView3;
      View splitView3 = ViewBindings.findChildViewById(rootView, id);
      if (splitView3 == null) {
        break missingId;
      }

      id = R.id.splitView4;
      View splitView4 = ViewBindings.findChildViewById(rootView, id);
      if (splitView4 == null) {
        break missingId;
      }

      id = R.id.splitView5;
      View splitView5 = ViewBindings.findChildViewById(rootView, id);
      if (splitView5 == null) {
        break missingId;
      }

      id = R.id.splitView9;
      View splitView9 = ViewBindings.findChildViewById(rootView, id);
      if (splitView9 == null) {
        break missingId;
      }

      id = R.id.tvBackRun;
      TextView tvBackRun = ViewBindings.findChildViewById(rootView, id);
      if (tvBackRun == null) {
        break missingId;
      }

      id = R.id.tvBackRunDesc;
      TextView tvBackRunDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBackRunDesc == null) {
        break missingId;
      }

      id = R.id.tvBatteryOptimize;
      TextView tvBatteryOptimize = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryOptimize == null) {
        break missingId;
      }

      id = R.id.tvBatteryOptimizeDesc;
      TextView tvBatteryOptimizeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryOptimizeDesc == null) {
        break missingId;
      }

      id = R.id.tvBatterySaving;
      TextView tvBatterySaving = ViewBindings.findChildViewById(rootView, id);
      if (tvBatterySaving == null) {
        break missingId;
      }

      id = R.id.tvBatterySavingDesc;
      TextView tvBatterySavingDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBatterySavingDesc == null) {
        break missingId;
      }

      id = R.id.tvGuardTips;
      TextView tvGuardTips = ViewBindings.findChildViewById(rootView, id);
      if (tvGuardTips == null) {
        break missingId;
      }

      id = R.id.tvOverlay;
      TextView tvOverlay = ViewBindings.findChildViewById(rootView, id);
      if (tvOverlay == null) {
        break missingId;
      }

      id = R.id.tvOverlayDesc;
      TextView tvOverlayDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOverlayDesc == null) {
        break missingId;
      }

      id = R.id.tvSettingTips;
      TextView tvSettingTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingTips == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWifiSetting;
      TextView tvWifiSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiSetting == null) {
        break missingId;
      }

      id = R.id.tvWifiSettingDesc;
      TextView tvWifiSettingDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiSettingDesc == null) {
        break missingId;
      }

      // The cast happens only after all lookups succeed, so a root that is not a LinearLayout
      // fails here with ClassCastException, not with the missing-view error.
      return new ActivityBackgroundPermissionBinding((LinearLayout) rootView, btnBackRun,
          btnBatteryOptimize, btnBatterySaving, btnOverlay, btnWifiSetting, ivBack, rlToolBar,
          rvStep, splitView, splitView2, splitView3, splitView4, splitView5, splitView9, tvBackRun,
          tvBackRunDesc, tvBatteryOptimize, tvBatteryOptimizeDesc, tvBatterySaving,
          tvBatterySavingDesc, tvGuardTips, tvOverlay, tvOverlayDesc, tvSettingTips, tvTitle,
          tvWifiSetting, tvWifiSettingDesc);
    }
    // Turns the numeric ID into its package-qualified resource name, of the form
    // package:id/tvTitle, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException, so a caller that wants to recover from a layout
    // mismatch must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
