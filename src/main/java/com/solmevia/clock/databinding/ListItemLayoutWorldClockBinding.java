/*
 * Wraps the list_item_layout_world_clock view tree, rooted at a RelativeLayout, in a holder for
 * its children. These include LinearLayouts, TextViews, a TextClock, a plain View and a
 * touch-effect layout. inflate produces the tree and passes it to bind, which looks up nine
 * children by id in field order and returns a binding only if every one is found. The touchView
 * field is not looked up: it is the root itself, so touchView and getRoot() are the same object.
 */
package com.solmevia.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solmevia.clock.R;
import com.solmevia.skydesign.toucheffect.effectview.SkyTouchEffectConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class ListItemLayoutWorldClockBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout city;

  @NonNull
  public final TextView cityNameTv;

  @NonNull
  public final LinearLayout cityTip;

  @NonNull
  public final TextView timeAmPm;

  @NonNull
  public final TextView timeDay;

  @NonNull
  public final SkyTouchEffectConstraintLayout timeItem;

  /**
   * Typed as a plain View, so bind stores whatever view has the time_rect id without a cast.
   */
  @NonNull
  public final View timeRect;

  /**
   * A TextClock rather than a TextView, found under time_tv. A different view type under that id
   * fails the cast in bind.
   */
  @NonNull
  public final TextClock timeTv;

  @NonNull
  public final TextView timeZone;

  /**
   * Same object as rootView. bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final RelativeLayout touchView;

  private ListItemLayoutWorldClockBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout city, @NonNull TextView cityNameTv, @NonNull LinearLayout cityTip,
      @NonNull TextView timeAmPm, @NonNull TextView timeDay,
      @NonNull SkyTouchEffectConstraintLayout timeItem, @NonNull View timeRect,
      @NonNull TextClock timeTv, @NonNull TextView timeZone, @NonNull RelativeLayout touchView) {
    this.rootView = rootView;
    this.city = city;
    this.cityNameTv = cityNameTv;
    this.cityTip = cityTip;
    this.timeAmPm = timeAmPm;
    this.timeDay = timeDay;
    this.timeItem = timeItem;
    this.timeRect = timeRect;
    this.timeTv = timeTv;
    this.timeZone = timeZone;
    this.touchView = touchView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemLayoutWorldClockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemLayoutWorldClockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. With attachToParent true, parent must be non-null
    // because addView is called on it below.
    View root = inflater.inflate(R.layout.list_item_layout_world_clock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemLayoutWorldClockBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.city;
      LinearLayout city = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.city_name_tv;
      TextView cityNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cityNameTv == null) {
        break missingId;
      }

      id = R.id.city_tip;
      LinearLayout cityTip = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (cityTip == null) {
        break missingId;
      }

      id = R.id.time_am_pm;
      TextView timeAmPm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeAmPm == null) {
        break missingId;
      }

      id = R.id.time_day;
      TextView timeDay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeDay == null) {
        break missingId;
      }

      id = R.id.time_item;
      SkyTouchEffectConstraintLayout timeItem =
          (SkyTouchEffectConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (timeItem == null) {
        break missingId;
      }

      id = R.id.time_rect;
      // There is no cast here, so this step can fail only by the id being absent, never by
      // ClassCastException.
      View timeRect = ViewBindings.findChildViewById(rootView, id);
      if (timeRect == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextClock timeTv = (TextClock) ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.time_zone;
      TextView timeZone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeZone == null) {
        break missingId;
      }

      // Taken after all nine lookups, so a missing child is reported before a root that is not a
      // RelativeLayout causes ClassCastException.
      RelativeLayout touchView = (RelativeLayout) rootView;

      return new ListItemLayoutWorldClockBinding((RelativeLayout) rootView, city, cityNameTv,
          cityTip, timeAmPm, timeDay, timeItem, timeRect, timeTv, timeZone, touchView);
    }
    // For example, if time_day is the first absent id, city through time_am_pm have been found and
    // id equals R.id.time_day. time_item and the ids after it were never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
