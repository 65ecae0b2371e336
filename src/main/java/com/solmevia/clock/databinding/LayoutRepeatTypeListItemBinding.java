/*
 * Binds the repeat type list item layout: a touch-effect ConstraintLayout root with a name text
 * view and a status image view. inflate creates the tree and passes it to bind, which looks up
 * both children by ID. bind throws naming the first absent one, and otherwise returns an instance
 * holding the root and both children.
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

public final class LayoutRepeatTypeListItemBinding implements ViewBinding {
  @NonNull
  private final SkyTouchEffectConstraintLayout rootView;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ImageView statusIv;

  @NonNull
  public static LayoutRepeatTypeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  @Override
  public SkyTouchEffectConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRepeatTypeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent for layout params without attaching. addView follows only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_repeat_type_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private LayoutRepeatTypeListItemBinding(@NonNull SkyTouchEffectConstraintLayout rootView,
      @NonNull TextView nameTv, @NonNull ImageView statusIv) {
    this.rootView = rootView;
    this.nameTv = nameTv;
    this.statusIv = statusIv;
  }

  @NonNull
  public static LayoutRepeatTypeListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // A missing name_tv is reported before status_iv is even looked up. If only status_iv is
    // missing, id holds R.id.status_iv at the break.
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

      return new LayoutRepeatTypeListItemBinding((SkyTouchEffectConstraintLayout) rootView, nameTv,
          statusIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
