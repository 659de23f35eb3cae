/*
 * Binds the activity_skeg_temporary_list layout, a LinearLayout root holding an action bar view, a
 * TabLayout and a ViewPager2. inflate builds the tree and passes the root to bind, which resolves
 * the three child IDs in order and throws, naming the ID, if one is missing. The binding does not
 * connect the tabs to the pager; that is left to the caller.
 */
package com.telrolia.inspect_for_skeg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.telrolia.inspect_for_skeg.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySkegTemporaryListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so a caller needing layout-specific methods must cast it.
   */
  @NonNull
  public final View temporaryListActionBar;

  @NonNull
  public final TabLayout tlTemporaryListTabRoot;

  @NonNull
  public final ViewPager2 vp2TemporaryListRoot;

  private ActivitySkegTemporaryListBinding(@NonNull LinearLayout rootView,
      @NonNull View temporaryListActionBar, @NonNull TabLayout tlTemporaryListTabRoot,
      @NonNull ViewPager2 vp2TemporaryListRoot) {
    this.rootView = rootView;
    this.temporaryListActionBar = temporaryListActionBar;
    this.tlTemporaryListTabRoot = tlTemporaryListTabRoot;
    this.vp2TemporaryListRoot = vp2TemporaryListRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySkegTemporaryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySkegTemporaryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attachToRoot is false and attaching is done
    // by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_skeg_temporary_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySkegTemporaryListBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing breaks out with its ID.
    int id;
    // Example: if vp2TemporaryListRoot is absent, the first two lookups succeed, id ends as
    // R.id.vp2TemporaryListRoot and the error names that view.
    missingId: {
      id = R.id.temporaryListActionBar;
      View temporaryListActionBar = ViewBindings.findChildViewById(rootView, id);
      if (temporaryListActionBar == null) {
        break missingId;
      }

      id = R.id.tlTemporaryListTabRoot;
      TabLayout tlTemporaryListTabRoot = ViewBindings.findChildViewById(rootView, id);
      if (tlTemporaryListTabRoot == null) {
        break missingId;
      }

      id = R.id.vp2TemporaryListRoot;
      ViewPager2 vp2TemporaryListRoot = ViewBindings.findChildViewById(rootView, id);
      if (vp2TemporaryListRoot == null) {
        break missingId;
      }

      // rootView must be a LinearLayout or this cast throws ClassCastException.
      return new ActivitySkegTemporaryListBinding((LinearLayout) rootView, temporaryListActionBar,
          tlTemporaryListTabRoot, vp2TemporaryListRoot);
    }
    // getResourceName gives the ID's package:type/name text for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
