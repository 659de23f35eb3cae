/*
 * Binds the loading layout, a LinearLayout root with a ProgressBar and a TextView, to typed
 * fields. inflate creates the view and passes it to bind, which looks up both children in order
 * and throws with the resource name of the first one it cannot find. VideoLoadingProgressBar
 * inflates the same layout but finds its children with findViewById instead.
 */
package com.telrolia.ezopen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telrolia.ezopen.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EzopenVideoLoadingProgressBarBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ProgressBar loadingBar;

  public final TextView loadingText;

  private EzopenVideoLoadingProgressBarBinding(LinearLayout rootView, ProgressBar loadingBar,
      TextView loadingText) {
    this.rootView = rootView;
    this.loadingBar = loadingBar;
    this.loadingText = loadingText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static EzopenVideoLoadingProgressBarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to inflate keeps the root detached while still using parent for layout params.
   * If attachToParent is true and parent is null, the call fails at addView.
   */
  public static EzopenVideoLoadingProgressBarBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ezopen_video_loading_progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EzopenVideoLoadingProgressBarBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.loadingBar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.loadingText;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      return new EzopenVideoLoadingProgressBarBinding((LinearLayout) rootView, loadingBar,
          loadingText);
    }
    // This is reached only through break, so id holds the lookup that returned null; if both views
    // are absent, it is loadingBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
