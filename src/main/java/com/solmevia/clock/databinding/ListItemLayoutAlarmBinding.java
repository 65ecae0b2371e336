/*
 * Wraps the list_item_layout_alarm view tree, rooted at a FrameLayout, in a holder for five
 * children: a check box, a switch, a touch-effect container, the label text and a
 * TimeViewWithAmPm. inflate creates the tree and delegates to bind. bind resolves the five
 * children by id in a fixed order, casts each to its declared type and builds the binding only
 * once all are found.
 */
package com.solmevia.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solmevia.clock.R;
import com.solmevia.clock.ui.views.TimeViewWithAmPm;
import com.solmevia.skydesign.button.SkySwitch;
import com.solmevia.skydesign.checkbox.SkyCheckBox;
import com.solmevia.skydesign.toucheffect.effectview.SkyTouchEffectConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class ListItemLayoutAlarmBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SkyCheckBox alarmCheckBox;

  @NonNull
  public final SkySwitch alarmSwitch;

  /**
   * Found under the id container below the root. It is a separate view from rootView, which is
   * what getRoot returns.
   */
  @NonNull
  public final SkyTouchEffectConstraintLayout container;

  @NonNull
  public final TextView labelTv;

  @NonNull
  public final TimeViewWithAmPm timeViewWithAmPm;

  private ListItemLayoutAlarmBinding(@NonNull FrameLayout rootView,
      @NonNull SkyCheckBox alarmCheckBox, @NonNull SkySwitch alarmSwitch,
      @NonNull SkyTouchEffectConstraintLayout container, @NonNull TextView labelTv,
      @NonNull TimeViewWithAmPm timeViewWithAmPm) {
    this.rootView = rootView;
    this.alarmCheckBox = alarmCheckBox;
    this.alarmSwitch = alarmSwitch;
    this.container = container;
    this.labelTv = labelTv;
    this.timeViewWithAmPm = timeViewWithAmPm;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemLayoutAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemLayoutAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true. The returned view is therefore
    // the inflated FrameLayout root, which bind then casts.
    View root = inflater.inflate(R.layout.list_item_layout_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemLayoutAlarmBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.alarm_check_box;
      SkyCheckBox alarmCheckBox = (SkyCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (alarmCheckBox == null) {
        break missingId;
      }

      id = R.id.alarm_switch;
      SkySwitch alarmSwitch = (SkySwitch) ViewBindings.findChildViewById(rootView, id);
      if (alarmSwitch == null) {
        break missingId;
      }

      // If the view found under this id is not a SkyTouchEffectConstraintLayout, the cast fails
      // with ClassCastException rather than the missing-view exception.
      id = R.id.container;
      SkyTouchEffectConstraintLayout container =
          (SkyTouchEffectConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.label_tv;
      TextView labelTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelTv == null) {
        break missingId;
      }

      id = R.id.time_view_with_am_pm;
      TimeViewWithAmPm timeViewWithAmPm =
          (TimeViewWithAmPm) ViewBindings.findChildViewById(rootView, id);
      if (timeViewWithAmPm == null) {
        break missingId;
      }

      // All five lookups have returned non-null by this point. The root cast throws
      // ClassCastException if the layout root is not a FrameLayout.
      return new ListItemLayoutAlarmBinding((FrameLayout) rootView, alarmCheckBox, alarmSwitch,
          container, labelTv, timeViewWithAmPm);
    }
    // For example, if alarm_check_box and alarm_switch are found but container is not, id still
    // holds R.id.container here and its name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
