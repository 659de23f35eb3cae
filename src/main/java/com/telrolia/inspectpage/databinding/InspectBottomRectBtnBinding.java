/*
 * Wraps the inspect_bottom_rect_btn layout, a LinearLayout root holding one AlphaButton exposed as
 * btnAction. Both inflate overloads end in bind, which either returns a holder with a non-null
 * btnAction or throws a NullPointerException naming the missing id.
 */
package com.telrolia.inspectpage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telrolia.inspectpage.R;
import com.telrolia.widget.view.AlphaButton;

public final class InspectBottomRectBtnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlphaButton btnAction;

  private InspectBottomRectBtnBinding(@NonNull LinearLayout rootView,
      @NonNull AlphaButton btnAction) {
    this.rootView = rootView;
    this.btnAction = btnAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InspectBottomRectBtnBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout attributes get no container to resolve
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InspectBottomRectBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so bind receives the inflated root rather than parent;
    // addView needs a non-null parent.
    View root = inflater.inflate(R.layout.inspect_bottom_rect_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InspectBottomRectBtnBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.btnAction;
      AlphaButton btnAction = rootView.findViewById(id);
      if (btnAction == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout root is a LinearLayout.
      return new InspectBottomRectBtnBinding((LinearLayout) rootView, btnAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
