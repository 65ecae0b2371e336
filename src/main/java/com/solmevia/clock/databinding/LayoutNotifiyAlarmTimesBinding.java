/*
 * Binds the alarm times notification layout: a RelativeLayout root containing an alarm icon, a
 * title, a count timer text and a stop text view. inflate hands the new tree to bind, which
 * resolves those four children by ID in a fixed order. bind either builds the instance with all of
 * them or throws naming the first one absent. The fields are public and final, so callers read the
 * views directly after construction.
 */
package com.solmevia.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solmevia.clock.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class LayoutNotifiyAlarmTimesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView alarmIcon;

  @NonNull
  public final TextView alarmTitle;

  @NonNull
  public final TextView countTimer;

  @NonNull
  public final TextView stopBtn;

  @NonNull
  public static LayoutNotifiyAlarmTimesBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment, so the root gets no
    // container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotifiyAlarmTimesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.layout_notifiy_alarm_times, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private LayoutNotifiyAlarmTimesBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView alarmIcon, @NonNull TextView alarmTitle, @NonNull TextView countTimer,
      @NonNull TextView stopBtn) {
    this.rootView = rootView;
    this.alarmIcon = alarmIcon;
    this.alarmTitle = alarmTitle;
    this.countTimer = countTimer;
    this.stopBtn = stopBtn;
  }

  @NonNull
  public static LayoutNotifiyAlarmTimesBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Order matters for the error: if both alarm_title and stop_btn are missing, only alarm_title
    // is reported, because the first failed lookup breaks out.
    missingId: {
      id = R.id.alarm_icon;
      ImageView alarmIcon = ViewBindings.findChildViewById(rootView, id);
      if (alarmIcon == null) {
        break missingId;
      }

      id = R.id.alarm_title;
      TextView alarmTitle = ViewBindings.findChildViewById(rootView, id);
      if (alarmTitle == null) {
        break missingId;
      }

      id = R.id.count_timer;
      TextView countTimer = ViewBindings.findChildViewById(rootView, id);
      if (countTimer == null) {
        break missingId;
      }

      id = R.id.stop_btn;
      TextView stopBtn = ViewBindings.findChildViewById(rootView, id);
      if (stopBtn == null) {
        break missingId;
      }

      return new LayoutNotifiyAlarmTimesBinding((RelativeLayout) rootView, alarmIcon, alarmTitle,
          countTimer, stopBtn);
    }
    // getResourceName turns the numeric ID into a readable package:type/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
