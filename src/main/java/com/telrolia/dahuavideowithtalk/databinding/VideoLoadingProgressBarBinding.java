/*
 * Binds the loading indicator layout: a LinearLayout root holding a progress bar and a caption.
 * bind looks the children up in field order, and the first missing one stops binding with a
 * NullPointerException, so a binding is never built with a null view. VideoLoadingProgressBar
 * inflates the same layout and finds these views itself.
 */
package com.telrolia.dahuavideowithtalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrolia.dahuavideowithtalk.R;

public final class VideoLoadingProgressBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final TextView loadingText;

  private VideoLoadingProgressBarBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar loadingBar, @NonNull TextView loadingText) {
    this.rootView = rootView;
    this.loadingBar = loadingBar;
    this.loadingText = loadingText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoLoadingProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoLoadingProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. With attachToParent true, parent must be non-null because it is
    // added explicitly.
    View root = inflater.inflate(R.layout.video_loading_progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoLoadingProgressBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.loadingBar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      // id is reassigned before each lookup so the error names whichever view was missing. If both
      // are missing, only loadingBar is reported.
      id = R.id.loadingText;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a LinearLayout.
      return new VideoLoadingProgressBarBinding((LinearLayout) rootView, loadingBar, loadingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
