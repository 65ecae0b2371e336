/*
 * Wraps the layout_world_city_item view tree in a typed holder. inflate builds the tree from the
 * layout resource and passes its root to bind. bind looks up the name_tv and status_iv children
 * and stores them with the root. Both inflate paths end in bind, so a tree inflated here and one
 * supplied by the caller get the same checks and fail the same way.
 */
package com.solmevia.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solmevia.clock.R;
import com.solmevia.skydesign.toucheffect.effectview.SkyTouchEffectConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class LayoutMelmeVikItemBinding implements ViewBinding {
  @NonNull
  private final SkyTouchEffectConstraintLayout rootView;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView statusIv;

  private LayoutMelmeVikItemBinding(@NonNull SkyTouchEffectConstraintLayout rootView,
      @NonNull TextView nameTv, @NonNull TextView statusIv) {
    this.rootView = rootView;
    this.nameTv = nameTv;
    this.statusIv = statusIv;
  }

  @Override
  @NonNull
  public SkyTouchEffectConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMelmeVikItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMelmeVikItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root takes layout params from it. Attaching is done by hand
    // below, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_world_city_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMelmeVikItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.name_tv;
      TextView nameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.status_iv;
      TextView statusIv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusIv == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated root is not a
      // SkyTouchEffectConstraintLayout.
      return new LayoutMelmeVikItemBinding((SkyTouchEffectConstraintLayout) rootView, nameTv,
          statusIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
