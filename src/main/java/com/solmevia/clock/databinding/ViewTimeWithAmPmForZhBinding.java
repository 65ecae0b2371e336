/*
 * Wraps the view_time_with_am_pm_for_zh view tree, rooted at a LinearLayout, in a holder for its
 * am/pm and time TextViews. Both inflate overloads lead into bind. bind checks time_am_pm before
 * time_tv and throws with the name of the first absent one. The field widgetTimeWithAmPm needs no
 * lookup because it is the root, the same object getRoot returns.
 */
package com.solmevia.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solmevia.clock.R;

import androidx.viewbinding.ViewBindings;

public final class ViewTimeWithAmPmForZhBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView timeAmPm;

  @NonNull
  public final TextView timeTv;

  /**
   * Holds the root LinearLayout again, assigned by a cast in bind rather than by id.
   */
  @NonNull
  public final LinearLayout widgetTimeWithAmPm;

  private ViewTimeWithAmPmForZhBinding(@NonNull LinearLayout rootView, @NonNull TextView timeAmPm,
      @NonNull TextView timeTv, @NonNull LinearLayout widgetTimeWithAmPm) {
    this.rootView = rootView;
    this.timeAmPm = timeAmPm;
    this.timeTv = timeTv;
    this.widgetTimeWithAmPm = widgetTimeWithAmPm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTimeWithAmPmForZhBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTimeWithAmPmForZhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the layout's own root comes back for bind. When
    // attaching is requested, parent must not be null.
    View root = inflater.inflate(R.layout.view_time_with_am_pm_for_zh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTimeWithAmPmForZhBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.time_am_pm;
      TextView timeAmPm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeAmPm == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // Not reached when either child is absent, so a missing id is reported before a wrong root
      // type causes ClassCastException.
      LinearLayout widgetTimeWithAmPm = (LinearLayout) rootView;

      return new ViewTimeWithAmPmForZhBinding((LinearLayout) rootView, timeAmPm, timeTv,
          widgetTimeWithAmPm);
    }
    // If time_am_pm itself is absent, id is still R.id.time_am_pm and time_tv is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
