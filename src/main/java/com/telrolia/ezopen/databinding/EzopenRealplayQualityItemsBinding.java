/*
 * Wraps the quality selection layout, a LinearLayout root holding four AlphaTextView buttons, and
 * exposes each button as a final field. Callers get an instance from inflate, which builds the
 * layout and hands it to bind, or by calling bind on a view that is already inflated. bind
 * resolves the buttons one by one and builds the object only if all four are found, so every field
 * is non-null once construction succeeds.
 */
package com.telrolia.ezopen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.telrolia.ezopen.R;
import com.telrolia.widget.view.AlphaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EzopenRealplayQualityItemsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AlphaTextView qualityBalancedBtn;

  public final AlphaTextView qualityFlunetBtn;

  public final AlphaTextView qualityHdBtn;

  public final AlphaTextView qualitySuperHdBtn;

  private EzopenRealplayQualityItemsBinding(LinearLayout rootView,
      AlphaTextView qualityBalancedBtn, AlphaTextView qualityFlunetBtn,
      AlphaTextView qualityHdBtn, AlphaTextView qualitySuperHdBtn) {
    this.rootView = rootView;
    this.qualityBalancedBtn = qualityBalancedBtn;
    this.qualityFlunetBtn = qualityFlunetBtn;
    this.qualityHdBtn = qualityHdBtn;
    this.qualitySuperHdBtn = qualitySuperHdBtn;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static EzopenRealplayQualityItemsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated against parent without attaching, so parent can supply layout params,
   * and is then added by hand. parent must be non-null whenever attachToParent is true.
   */
  public static EzopenRealplayQualityItemsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ezopen_realplay_quality_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EzopenRealplayQualityItemsBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching, so after a break the id still names the first
    // missing view. For example, if quality_hd_btn is absent, the two earlier buttons resolve and
    // the exception reports quality_hd_btn.
    missingId: {
      id = R.id.quality_balanced_btn;
      AlphaTextView qualityBalancedBtn = ViewBindings.findChildViewById(rootView, id);
      if (qualityBalancedBtn == null) {
        break missingId;
      }

      id = R.id.quality_flunet_btn;
      AlphaTextView qualityFlunetBtn = ViewBindings.findChildViewById(rootView, id);
      if (qualityFlunetBtn == null) {
        break missingId;
      }

      id = R.id.quality_hd_btn;
      AlphaTextView qualityHdBtn = ViewBindings.findChildViewById(rootView, id);
      if (qualityHdBtn == null) {
        break missingId;
      }

      id = R.id.quality_super_hd_btn;
      AlphaTextView qualitySuperHdBtn = ViewBindings.findChildViewById(rootView, id);
      if (qualitySuperHdBtn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new EzopenRealplayQualityItemsBinding((LinearLayout) rootView, qualityBalancedBtn,
          qualityFlunetBtn, qualityHdBtn, qualitySuperHdBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
