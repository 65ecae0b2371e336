/*
 * Wraps the layout_view_title_bar view tree, whose root is a RelativeLayout, in a typed holder.
 * inflate builds the tree and passes the root to bind. bind looks up cross_line_img, title_back
 * and title_name in that order and stops at the first one that is absent. The titleBar field takes
 * no lookup because it is the root itself, so getRoot() and titleBar return the same object.
 */
package com.solmevia.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solmevia.clock.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutViewTitleBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView crossLineImg;

  @NonNull
  public final ImageView titleBack;

  /**
   * Same object as rootView. bind fills it by casting the root, not by looking up a child.
   */
  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView titleName;

  private LayoutViewTitleBarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView crossLineImg, @NonNull ImageView titleBack,
      @NonNull RelativeLayout titleBar, @NonNull TextView titleName) {
    this.rootView = rootView;
    this.crossLineImg = crossLineImg;
    this.titleBack = titleBack;
    this.titleBar = titleBar;
    this.titleName = titleName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViewTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViewTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_view_title_bar, parent, false);
    // When this is true, parent must be non-null, because addView is called on it directly.
    // inflate(inflater) passes false, so it never reaches this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutViewTitleBarBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.cross_line_img;
      ImageView crossLineImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (crossLineImg == null) {
        break missingId;
      }

      id = R.id.title_back;
      ImageView titleBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      // Sits between the lookups, so a missing cross_line_img or title_back is reported before a
      // root that is not a RelativeLayout can raise ClassCastException here.
      RelativeLayout titleBar = (RelativeLayout) rootView;

      id = R.id.title_name;
      TextView titleName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleName == null) {
        break missingId;
      }

      return new LayoutViewTitleBarBinding((RelativeLayout) rootView, crossLineImg, titleBack,
          titleBar, titleName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
