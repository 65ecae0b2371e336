/*
 * Binds the ringing list item layout: a touch-effect ConstraintLayout root, a name text view and a
 * status image view. inflate passes the new tree to bind, which finds both children by ID and
 * either builds the instance or throws naming the missing one. A returned binding therefore always
 * has both fields set.
 */
package com.solmevia.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solmevia.clock.R;
import com.solmevia.skydesign.toucheffect.effectview.SkyTouchEffectConstraintLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class LayoutRingingListItemBinding implements ViewBinding {
  @NonNull
  private final SkyTouchEffectConstraintLayout rootView;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ImageView statusIv;

  @NonNull
  public static LayoutRingingListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  @Override
  public SkyTouchEffectConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRingingListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. Attachment is the separate
    // addView step and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_ringing_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private LayoutRingingListItemBinding(@NonNull SkyTouchEffectConstraintLayout rootView,
      @NonNull TextView nameTv, @NonNull ImageView statusIv) {
    this.rootView = rootView;
    this.nameTv = nameTv;
    this.statusIv = statusIv;
  }

  @NonNull
  public static LayoutRingingListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Lookups run name_tv then status_iv, so that order decides which ID appears in the error when
    // both are absent.
    missingId: {
      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.status_iv;
      ImageView statusIv = ViewBindings.findChildViewById(rootView, id);
      if (statusIv == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not the touch-effect layout.
      return new LayoutRingingListItemBinding((SkyTouchEffectConstraintLayout) rootView, nameTv,
          statusIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
