/*
 * Binds one row of the folder list: a RelativeLayout holding a check mark, a thumbnail, the folder
 * name and its image count. inflate builds the row and passes it to bind, which looks up the four
 * children in turn and, unless all exist, throws naming the first missing id. The fields are final
 * and set once in the private constructor.
 */
package com.telrolia.imgsel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrolia.imgsel.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImgselItemFolderlistBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * 选中标志
   */
  public final ImageView imgCheck;

  /**
   * 图片文件夹缩略图
   */
  public final ImageView imgThumb;

  /**
   * 图片文件夹名
   */
  public final TextView tvFolderName;

  /**
   * 图片文件夹中图片的个数
   */
  public final TextView tvImageSize;

  private ImgselItemFolderlistBinding(RelativeLayout rootView, ImageView imgCheck,
      ImageView imgThumb, TextView tvFolderName, TextView tvImageSize) {
    this.rootView = rootView;
    this.imgCheck = imgCheck;
    this.imgThumb = imgThumb;
    this.tvFolderName = tvFolderName;
    this.tvImageSize = tvImageSize;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ImgselItemFolderlistBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false, as the single-argument inflate passes, parent may be null and the
   * row is returned unattached.
   */
  public static ImgselItemFolderlistBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.imgsel_item_folderlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImgselItemFolderlistBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups run imgCheck, imgThumb, tvFolderName, then tvImageSize, and id keeps the value
    // of the failing one. A missing tvImageSize is therefore reported only after the first three
    // are found.
    missingId: {
      id = R.id.imgCheck;
      ImageView imgCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgCheck == null) {
        break missingId;
      }

      id = R.id.imgThumb;
      ImageView imgThumb = ViewBindings.findChildViewById(rootView, id);
      if (imgThumb == null) {
        break missingId;
      }

      id = R.id.tvFolderName;
      TextView tvFolderName = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderName == null) {
        break missingId;
      }

      id = R.id.tvImageSize;
      TextView tvImageSize = ViewBindings.findChildViewById(rootView, id);
      if (tvImageSize == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout or this cast throws.
      return new ImgselItemFolderlistBinding((RelativeLayout) rootView, imgCheck, imgThumb,
          tvFolderName, tvImageSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
