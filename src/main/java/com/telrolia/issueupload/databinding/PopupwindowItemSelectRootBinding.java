/*
 * Binds the popupwindow_item_select_root layout, a FrameLayout that holds a search input, two
 * image buttons, a ConstraintLayout, a list, a TabLayout, a header label and a ViewPager2. inflate
 * builds the tree detached, attaches it to parent only on request, and passes the top view to
 * bind. bind looks up all eight children in a fixed order and stops at the first one missing,
 * throwing with its resource name. Only when all eight exist does it call the constructor, so
 * every public field is non-null.
 */
package com.telrolia.issueupload.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.telrolia.issueupload.R;
import com.telrolia.widget.view.AlphaImageButton;

public final class PopupwindowItemSelectRootBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etSearch;

  /**
   * Shares the AlphaImageButton type with ivClosePopupWindow; each is found by its own ID, so the
   * two are separate views.
   */
  @NonNull
  public final AlphaImageButton ivClearInput;

  @NonNull
  public final AlphaImageButton ivClosePopupWindow;

  /**
   * Typed as ConstraintLayout despite its prefix; the cast in bind requires that class.
   */
  @NonNull
  public final ConstraintLayout llItemRoot;

  @NonNull
  public final RecyclerView rvItemSelect;

  @NonNull
  public final TabLayout tlItemSelect;

  @NonNull
  public final TextView tvHeadName;

  /**
   * A ViewPager2 from AndroidX; bind only finds it and sets no adapter.
   */
  @NonNull
  public final ViewPager2 vp2ItemSelectRoot;

  private PopupwindowItemSelectRootBinding(@NonNull FrameLayout rootView,
      @NonNull EditText etSearch, @NonNull AlphaImageButton ivClearInput,
      @NonNull AlphaImageButton ivClosePopupWindow, @NonNull ConstraintLayout llItemRoot,
      @NonNull RecyclerView rvItemSelect, @NonNull TabLayout tlItemSelect,
      @NonNull TextView tvHeadName, @NonNull ViewPager2 vp2ItemSelectRoot) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivClearInput = ivClearInput;
    this.ivClosePopupWindow = ivClosePopupWindow;
    this.llItemRoot = llItemRoot;
    this.rvItemSelect = rvItemSelect;
    this.tlItemSelect = tlItemSelect;
    this.tvHeadName = tvHeadName;
    this.vp2ItemSelectRoot = vp2ItemSelectRoot;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowItemSelectRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowItemSelectRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the FrameLayout top view, not parent, so the cast in bind
    // applies to the right object.
    View root = inflater.inflate(R.layout.popupwindow_item_select_root, parent, false);
    if (attachToParent) {
      // Dereferences parent, so asking to attach with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowItemSelectRootBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name
    int id;
    // Order of lookups: etSearch, ivClearInput, ivClosePopupWindow, llItemRoot, rvItemSelect,
    // tlItemSelect, tvHeadName, vp2ItemSelectRoot. If, say, rvItemSelect and tvHeadName are both
    // missing, the break at rvItemSelect leaves id on that view, so the message names
    // rvItemSelect.
    missingId: {
      id = R.id.etSearch;
      EditText etSearch = (EditText) rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ivClearInput;
      AlphaImageButton ivClearInput = (AlphaImageButton) rootView.findViewById(id);
      if (ivClearInput == null) {
        break missingId;
      }

      id = R.id.ivClosePopupWindow;
      AlphaImageButton ivClosePopupWindow = (AlphaImageButton) rootView.findViewById(id);
      if (ivClosePopupWindow == null) {
        break missingId;
      }

      id = R.id.llItemRoot;
      ConstraintLayout llItemRoot = (ConstraintLayout) rootView.findViewById(id);
      if (llItemRoot == null) {
        break missingId;
      }

      id = R.id.rvItemSelect;
      RecyclerView rvItemSelect = (RecyclerView) rootView.findViewById(id);
      if (rvItemSelect == null) {
        break missingId;
      }

      id = R.id.tlItemSelect;
      // TabLayout comes from the Material Components library, so the view with this ID must be
      // that class.
      TabLayout tlItemSelect = (TabLayout) rootView.findViewById(id);
      if (tlItemSelect == null) {
        break missingId;
      }

      id = R.id.tvHeadName;
      TextView tvHeadName = (TextView) rootView.findViewById(id);
      if (tvHeadName == null) {
        break missingId;
      }

      id = R.id.vp2ItemSelectRoot;
      ViewPager2 vp2ItemSelectRoot = (ViewPager2) rootView.findViewById(id);
      if (vp2ItemSelectRoot == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches the field order above;
      // swapping two views of the same type, such as the AlphaImageButtons, would still compile.
      return new PopupwindowItemSelectRootBinding((FrameLayout) rootView, etSearch, ivClearInput,
          ivClosePopupWindow, llItemRoot, rvItemSelect, tlItemSelect, tvHeadName,
          vp2ItemSelectRoot);
    }
    // Resolves the ID held when the block was left into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
