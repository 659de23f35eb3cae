/*
 * Binds the scankit_fragment_custom layout, a RelativeLayout root holding a frame, close and light
 * icons, a light row, two text views and a ViewFinderView. inflate creates the hierarchy detached,
 * optionally adds it to a parent and hands it to bind. bind looks up each child by ID in a fixed
 * order and stores the results in final fields. It stops at the first missing view, so its error
 * names only that one ID.
 */
package com.telrolia.scankit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrolia.scankit.R;
import com.telrolia.scankit.widget.viewfinder.ViewFinderView;

public final class ScankitFragmentCustomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flRemote;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgLight;

  @NonNull
  public final LinearLayout llLight;

  @NonNull
  public final TextView tvAlbum;

  @NonNull
  public final TextView tvLightInfo;

  @NonNull
  public final ViewFinderView viewFinder;

  private ScankitFragmentCustomBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flRemote, @NonNull ImageView imgClose, @NonNull ImageView imgLight,
      @NonNull LinearLayout llLight, @NonNull TextView tvAlbum, @NonNull TextView tvLightInfo,
      @NonNull ViewFinderView viewFinder) {
    this.rootView = rootView;
    this.flRemote = flRemote;
    this.imgClose = imgClose;
    this.imgLight = imgLight;
    this.llLight = llLight;
    this.tvAlbum = tvAlbum;
    this.tvLightInfo = tvLightInfo;
    this.viewFinder = viewFinder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScankitFragmentCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScankitFragmentCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView afterwards means the returned root is the inflated
    // RelativeLayout; with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.scankit_fragment_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScankitFragmentCustomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every failed lookup breaks out of this labeled block to one shared error path, and id is set
    // before each lookup so that path knows which view was absent.
    missingId: {
      id = R.id.flRemote;
      // findChildViewById searches the root's descendants and returns null rather than throwing
      // when the ID is absent, which is why each result is checked.
      FrameLayout flRemote = ViewBindings.findChildViewById(rootView, id);
      if (flRemote == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgLight;
      ImageView imgLight = ViewBindings.findChildViewById(rootView, id);
      if (imgLight == null) {
        break missingId;
      }

      id = R.id.llLight;
      LinearLayout llLight = ViewBindings.findChildViewById(rootView, id);
      if (llLight == null) {
        break missingId;
      }

      id = R.id.tvAlbum;
      TextView tvAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbum == null) {
        break missingId;
      }

      id = R.id.tvLightInfo;
      TextView tvLightInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvLightInfo == null) {
        break missingId;
      }

      id = R.id.viewFinder;
      ViewFinderView viewFinder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      // Reached only when all seven children were found; the cast throws ClassCastException if the
      // given root is not a RelativeLayout.
      return new ScankitFragmentCustomBinding((RelativeLayout) rootView, flRemote, imgClose,
          imgLight, llLight, tvAlbum, tvLightInfo, viewFinder);
    }
    // getResourceName turns the numeric ID into a readable name of the form package:id/tvAlbum for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
