/*
 * Binds the local ringing list item layout: a touch-effect ConstraintLayout root with an icon
 * image, a name text view and a status image view. inflate passes the new tree to bind, which
 * looks up the three children by ID in order. bind either returns an instance holding all of them
 * or throws naming the first one absent.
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

public final class LayoutRingingLocalListItemBinding implements ViewBinding {
  @NonNull
  private final SkyTouchEffectConstraintLayout rootView;

  @NonNull
  public final ImageView nameIcon;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ImageView statusIv;

  @NonNull
  public static LayoutRingingLocalListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  @Override
  public SkyTouchEffectConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRingingLocalListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent informs layout params only. addView below attaches the root when requested, and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_ringing_local_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private LayoutRingingLocalListItemBinding(@NonNull SkyTouchEffectConstraintLayout rootView,
      @NonNull ImageView nameIcon, @NonNull TextView nameTv, @NonNull ImageView statusIv) {
    this.rootView = rootView;
    this.nameIcon = nameIcon;
    this.nameTv = nameTv;
    this.statusIv = statusIv;
  }

  @NonNull
  public static LayoutRingingLocalListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // If name_icon is present but name_tv is missing, id holds R.id.name_tv when the break jumps
    // to the exception, and status_iv is never looked up.
    missingId: {
      id = R.id.name_icon;
      ImageView nameIcon = ViewBindings.findChildViewById(rootView, id);
      if (nameIcon == null) {
        break missingId;
      }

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

      return new LayoutRingingLocalListItemBinding((SkyTouchEffectConstraintLayout) rootView,
          nameIcon, nameTv, statusIv);
    }
    // getResourceName converts the ID to its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
