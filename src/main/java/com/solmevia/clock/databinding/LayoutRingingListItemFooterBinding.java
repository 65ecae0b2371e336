/*
 * Binds the ringing list footer layout: a LinearLayout root holding a cross-line image, a "more"
 * text view, a name text view and a status image view. inflate creates the tree and hands it to
 * bind, which resolves the four children by ID in a fixed order and throws at the first absent
 * one. All four must be found before the private constructor stores them, so no field of a
 * returned binding is null.
 */
package com.solmevia.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solmevia.clock.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class LayoutRingingListItemFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView alarmCrossLine;

  @NonNull
  public final TextView nameMore;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ImageView statusIv;

  @NonNull
  public static LayoutRingingListItemFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRingingListItemFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only shapes layout params. Attaching by addView
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_ringing_list_item_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private LayoutRingingListItemFooterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView alarmCrossLine, @NonNull TextView nameMore, @NonNull TextView nameTv,
      @NonNull ImageView statusIv) {
    this.rootView = rootView;
    this.alarmCrossLine = alarmCrossLine;
    this.nameMore = nameMore;
    this.nameTv = nameTv;
    this.statusIv = statusIv;
  }

  @NonNull
  public static LayoutRingingListItemFooterBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // id follows each lookup, so a break leaves it on the missing view. If name_more is absent,
    // the message ends in a name of the form package:id/name_more.
    missingId: {
      id = R.id.alarm_cross_line;
      ImageView alarmCrossLine = ViewBindings.findChildViewById(rootView, id);
      if (alarmCrossLine == null) {
        break missingId;
      }

      id = R.id.name_more;
      TextView nameMore = ViewBindings.findChildViewById(rootView, id);
      if (nameMore == null) {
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

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new LayoutRingingListItemFooterBinding((LinearLayout) rootView, alarmCrossLine,
          nameMore, nameTv, statusIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
