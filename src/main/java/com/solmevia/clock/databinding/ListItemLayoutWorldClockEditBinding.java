/*
 * Wraps the list_item_layout_world_clock_edit view tree, whose root is a ShadowLayout, in a holder
 * for six children: the city name, two icons, day and zone text, and a plain View. inflate builds
 * the tree and passes it to bind, which resolves the six children by id and stops at the first one
 * absent. The shadowLayout field needs no lookup since it is the root, the same object that
 * getRoot returns.
 */
package com.solmevia.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solmevia.clock.R;
import com.solmevia.clock.ui.views.shadow.ShadowLayout;

import androidx.viewbinding.ViewBindings;

public final class ListItemLayoutWorldClockEditBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final TextView cityNameTv;

  @NonNull
  public final ImageView delIcon;

  @NonNull
  public final ImageView dragIcon;

  /**
   * Same object as rootView, set by casting the root in bind.
   */
  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final TextView timeDay;

  @NonNull
  public final View timeRect;

  @NonNull
  public final TextView timeZone;

  private ListItemLayoutWorldClockEditBinding(@NonNull ShadowLayout rootView,
      @NonNull TextView cityNameTv, @NonNull ImageView delIcon, @NonNull ImageView dragIcon,
      @NonNull ShadowLayout shadowLayout, @NonNull TextView timeDay, @NonNull View timeRect,
      @NonNull TextView timeZone) {
    this.rootView = rootView;
    this.cityNameTv = cityNameTv;
    this.delIcon = delIcon;
    this.dragIcon = dragIcon;
    this.shadowLayout = shadowLayout;
    this.timeDay = timeDay;
    this.timeRect = timeRect;
    this.timeZone = timeZone;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemLayoutWorldClockEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemLayoutWorldClockEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the ShadowLayout root itself is returned for bind to cast. Any
    // attaching is done afterwards by addView.
    View root = inflater.inflate(R.layout.list_item_layout_world_clock_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemLayoutWorldClockEditBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.city_name_tv;
      TextView cityNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cityNameTv == null) {
        break missingId;
      }

      id = R.id.del_icon;
      ImageView delIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (delIcon == null) {
        break missingId;
      }

      id = R.id.drag_icon;
      ImageView dragIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (dragIcon == null) {
        break missingId;
      }

      // Placed after the del_icon and drag_icon lookups. A missing city_name_tv, del_icon or
      // drag_icon is therefore reported before a root that is not a ShadowLayout fails this cast.
      ShadowLayout shadowLayout = (ShadowLayout) rootView;

      id = R.id.time_day;
      TextView timeDay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeDay == null) {
        break missingId;
      }

      id = R.id.time_rect;
      // Kept as a plain View with no cast, so any view type under time_rect is accepted.
      View timeRect = ViewBindings.findChildViewById(rootView, id);
      if (timeRect == null) {
        break missingId;
      }

      id = R.id.time_zone;
      TextView timeZone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeZone == null) {
        break missingId;
      }

      return new ListItemLayoutWorldClockEditBinding((ShadowLayout) rootView, cityNameTv, delIcon,
          dragIcon, shadowLayout, timeDay, timeRect, timeZone);
    }
    // For example, with time_zone the only absent id, five lookups succeed and id is
    // R.id.time_zone when control reaches here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
