/*
 * Binds the countdown notification layout: a RelativeLayout root with a Chronometer, a
 * paused-state text view, a FrameLayout container, and close and pause image views. Either inflate
 * overload creates the tree and defers to bind, which resolves the five children by ID one after
 * another and stops at the first absent one. Only when all five are found does the private
 * constructor store them with the root, so a returned binding has every field set.
 */
package com.solmevia.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solmevia.clock.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class LayoutNotifiyCountdownBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Chronometer countChronometer;

  @NonNull
  public final TextView countChronometerPause;

  @NonNull
  public final FrameLayout countDownContainer;

  @NonNull
  public final ImageView countTimerClose;

  @NonNull
  public final ImageView countTimerPause;

  @NonNull
  public static LayoutNotifiyCountdownBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from a container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotifiyCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params here while attachToRoot stays false. The addView below
    // attaches the root only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_notifiy_countdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private LayoutNotifiyCountdownBinding(@NonNull RelativeLayout rootView,
      @NonNull Chronometer countChronometer, @NonNull TextView countChronometerPause,
      @NonNull FrameLayout countDownContainer, @NonNull ImageView countTimerClose,
      @NonNull ImageView countTimerPause) {
    this.rootView = rootView;
    this.countChronometer = countChronometer;
    this.countChronometerPause = countChronometerPause;
    this.countDownContainer = countDownContainer;
    this.countTimerClose = countTimerClose;
    this.countTimerPause = countTimerPause;
  }

  @NonNull
  public static LayoutNotifiyCountdownBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // id is overwritten before each lookup, so when a break fires it holds the ID that failed. For
    // example, a missing count_timer_pause view leaves id at R.id.count_timer_pause, and the
    // message names it.
    missingId: {
      id = R.id.count_chronometer;
      Chronometer countChronometer = ViewBindings.findChildViewById(rootView, id);
      if (countChronometer == null) {
        break missingId;
      }

      id = R.id.count_chronometer_pause;
      TextView countChronometerPause = ViewBindings.findChildViewById(rootView, id);
      if (countChronometerPause == null) {
        break missingId;
      }

      id = R.id.count_down_container;
      FrameLayout countDownContainer = ViewBindings.findChildViewById(rootView, id);
      if (countDownContainer == null) {
        break missingId;
      }

      id = R.id.count_timer_close;
      ImageView countTimerClose = ViewBindings.findChildViewById(rootView, id);
      if (countTimerClose == null) {
        break missingId;
      }

      id = R.id.count_timer_pause;
      ImageView countTimerPause = ViewBindings.findChildViewById(rootView, id);
      if (countTimerPause == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new LayoutNotifiyCountdownBinding((RelativeLayout) rootView, countChronometer,
          countChronometerPause, countDownContainer, countTimerClose, countTimerPause);
    }
    // The thrown NullPointerException text is the fixed prefix followed by the resource name of
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
