/*
 * Wraps the layout_window_alarm_alert view tree, whose root is a ConstraintLayout, in a holder for
 * seven child views. These are five TextViews, the icon_logo ImageView and the stop_btn_click_area
 * FrameLayout. inflate builds the tree and passes its root to bind. bind resolves each child by id
 * in field order and either returns a complete binding or throws. No field is null in a returned
 * binding, since bind returns only after all seven lookups succeed.
 */
package com.solmevia.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solmevia.clock.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutWindowAlarmAlertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView alarmTime;

  @NonNull
  public final TextView appName;

  @NonNull
  public final ImageView iconLogo;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView snoozeBtn;

  @NonNull
  public final TextView stopBtn;

  @NonNull
  public final FrameLayout stopBtnClickArea;

  private LayoutWindowAlarmAlertBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView alarmTime, @NonNull TextView appName, @NonNull ImageView iconLogo,
      @NonNull TextView labelText, @NonNull TextView snoozeBtn, @NonNull TextView stopBtn,
      @NonNull FrameLayout stopBtnClickArea) {
    this.rootView = rootView;
    this.alarmTime = alarmTime;
    this.appName = appName;
    this.iconLogo = iconLogo;
    this.labelText = labelText;
    this.snoozeBtn = snoozeBtn;
    this.stopBtn = stopBtn;
    this.stopBtnClickArea = stopBtnClickArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWindowAlarmAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWindowAlarmAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent with attachToRoot false and adds the root by hand when asked. This
    // way bind always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.layout_window_alarm_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWindowAlarmAlertBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the exception.
    int id;
    // Lookups run in the order alarm_time, app_name, icon_logo, label_text, snooze_btn, stop_btn,
    // stop_btn_click_area. For example, with label_text absent, the first three succeed, id is
    // left at R.id.label_text when the block is exited, and the last three are never searched.
    missingId: {
      id = R.id.alarm_time;
      TextView alarmTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (alarmTime == null) {
        break missingId;
      }

      id = R.id.app_name;
      TextView appName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.icon_logo;
      ImageView iconLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconLogo == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.snooze_btn;
      TextView snoozeBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (snoozeBtn == null) {
        break missingId;
      }

      id = R.id.stop_btn;
      TextView stopBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stopBtn == null) {
        break missingId;
      }

      id = R.id.stop_btn_click_area;
      FrameLayout stopBtnClickArea = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (stopBtnClickArea == null) {
        break missingId;
      }

      return new LayoutWindowAlarmAlertBinding((ConstraintLayout) rootView, alarmTime, appName,
          iconLogo, labelText, snoozeBtn, stopBtn, stopBtnClickArea);
    }
    // getResourceName gives the full package:type/entry name of the id that was being sought when
    // the block was exited.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
