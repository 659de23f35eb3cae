/*
 * Binds the views of the top bar layout, a frame holding a back button, a title text and a
 * right-hand text, to typed fields. The inflate overloads inflate the layout without attaching it,
 * optionally add it to the parent, and hand the root to bind. bind checks the three children in
 * order and throws a NullPointerException naming the first missing ID.
 */
package com.telrolia.imgsel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrolia.imgsel.R;
import com.telrolia.widget.view.AlphaImageButton;
import com.telrolia.widget.view.AlphaTextView;

public final class ImgselTopbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AlphaImageButton imgBack;

  @NonNull
  public final AlphaTextView tvRight;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is the only caller, and it calls only after all three lookups succeed.
   */
  private ImgselTopbarBinding(@NonNull FrameLayout rootView,
      @NonNull AlphaImageButton imgBack, @NonNull AlphaTextView tvRight,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImgselTopbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImgselTopbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root rather than the parent, while
    // the parent still supplies layout params.
    View root = inflater.inflate(R.layout.imgsel_topbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImgselTopbarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so a break leaves it holding the failing ID. If imgBack is
    // absent, for example, the message names imgBack and tvRight and tvTitle are never looked up.
    missingId: {
      id = R.id.imgBack;
      AlphaImageButton imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.tvRight;
      AlphaTextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new ImgselTopbarBinding((FrameLayout) rootView, imgBack, tvRight, tvTitle);
    }
    // Turns the numeric ID into its resource name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
