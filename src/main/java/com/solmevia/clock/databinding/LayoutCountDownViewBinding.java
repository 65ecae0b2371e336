/*
 * Binds the countdown view layout: a ConstraintLayout root holding a round progress view and three
 * text views for the countdown time, target icon and target time. inflate creates the views and
 * hands the root to bind. bind resolves the four children by ID, stops at the first one missing
 * and reports it by resource name; otherwise it passes them all to the private constructor.
 * Callers can also call bind directly on a view tree already inflated from the same layout.
 */
package com.solmevia.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solmevia.clock.R;
import com.solmevia.clock.ui.views.SkyRoundCircleProgressView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class LayoutCountDownViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SkyRoundCircleProgressView countDownProgressView;

  @NonNull
  public final TextView countDownTime;

  @NonNull
  public final TextView targetIcon;

  @NonNull
  public final TextView targetTime;

  @NonNull
  public static LayoutCountDownViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCountDownViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params without the root being attached. Attachment
    // happens by addView only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_count_down_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private LayoutCountDownViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull SkyRoundCircleProgressView countDownProgressView, @NonNull TextView countDownTime,
      @NonNull TextView targetIcon, @NonNull TextView targetTime) {
    this.rootView = rootView;
    this.countDownProgressView = countDownProgressView;
    this.countDownTime = countDownTime;
    this.targetIcon = targetIcon;
    this.targetTime = targetTime;
  }

  @NonNull
  public static LayoutCountDownViewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // id holds the ID being looked up, so a break leaves it naming the missing view. If the target
    // icon is gone, for example, the message ends with a name of the form package:id/target_icon.
    missingId: {
      id = R.id.count_down_progress_view;
      SkyRoundCircleProgressView countDownProgressView = ViewBindings.findChildViewById(rootView, id);
      if (countDownProgressView == null) {
        break missingId;
      }

      id = R.id.count_down_time;
      TextView countDownTime = ViewBindings.findChildViewById(rootView, id);
      if (countDownTime == null) {
        break missingId;
      }

      id = R.id.target_icon;
      TextView targetIcon = ViewBindings.findChildViewById(rootView, id);
      if (targetIcon == null) {
        break missingId;
      }

      id = R.id.target_time;
      TextView targetTime = ViewBindings.findChildViewById(rootView, id);
      if (targetTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, as when bind is
      // given a view from another layout.
      return new LayoutCountDownViewBinding((ConstraintLayout) rootView, countDownProgressView,
          countDownTime, targetIcon, targetTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
