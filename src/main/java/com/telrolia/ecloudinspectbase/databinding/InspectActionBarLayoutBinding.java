/*
 * Gives typed access to a layout with a RelativeLayout root holding two ImageButtons, an
 * AlphaImageButton and two TextViews. bind looks up ivBack, ivClose, ivRefresh, tvMore and tvTitle
 * by id in that order, throwing on the first absent one, and reuses the root itself as rlToolBar.
 * The inflate overloads create the tree and then call bind.
 */
package com.telrolia.ecloudinspectbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrolia.ecloudinspectbase.R;
import com.telrolia.widget.view.AlphaImageButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InspectActionBarLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton ivBack;

  @NonNull
  public final ImageButton ivClose;

  @NonNull
  public final AlphaImageButton ivRefresh;

  /**
   * Refers to the same object as rootView; it is set from the root rather than found by id.
   */
  @NonNull
  public final RelativeLayout rlToolBar;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTitle;

  private InspectActionBarLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton ivBack, @NonNull ImageButton ivClose,
      @NonNull AlphaImageButton ivRefresh, @NonNull RelativeLayout rlToolBar,
      @NonNull TextView tvMore, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.ivRefresh = ivRefresh;
    this.rlToolBar = rlToolBar;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InspectActionBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InspectActionBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only, so the returned view is the new root; the later addView
    // needs parent non-null.
    View root = inflater.inflate(R.layout.inspect_action_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InspectActionBarLayoutBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.ivBack;
      ImageButton ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageButton ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivRefresh;
      // Typed lookup of a custom button class, so the layout's view with this id has to be an
      // AlphaImageButton.
      AlphaImageButton ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      // No lookup here, so id keeps R.id.ivRefresh and nothing can fail at this step; rlToolBar
      // and the root become one object.
      RelativeLayout rlToolBar = (RelativeLayout) rootView;

      id = R.id.tvMore;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      // Example: if only tvTitle is absent, four lookups pass, id ends as R.id.tvTitle and the
      // exception names it.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new InspectActionBarLayoutBinding((RelativeLayout) rootView, ivBack, ivClose,
          ivRefresh, rlToolBar, tvMore, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
