/*
 * Binds the stopwatch mark time item layout: a LinearLayout root with three text views for the
 * last time, the mark name and the time. inflate creates the tree and hands it to bind, which
 * resolves the three by ID in order. bind throws naming the first absent one, and otherwise builds
 * the instance through the private constructor.
 */
package com.solmevia.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solmevia.clock.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class LayoutStopwatchMarkTimeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView stopWatchLastTimeTv;

  @NonNull
  public final TextView stopWatchMarkNameTv;

  @NonNull
  public final TextView stopWatchTimeTv;

  @NonNull
  public static LayoutStopwatchMarkTimeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStopwatchMarkTimeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root correct layout params. addView
    // follows only if attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_stopwatch_mark_time_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private LayoutStopwatchMarkTimeItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView stopWatchLastTimeTv, @NonNull TextView stopWatchMarkNameTv,
      @NonNull TextView stopWatchTimeTv) {
    this.rootView = rootView;
    this.stopWatchLastTimeTv = stopWatchLastTimeTv;
    this.stopWatchMarkNameTv = stopWatchMarkNameTv;
    this.stopWatchTimeTv = stopWatchTimeTv;
  }

  @NonNull
  public static LayoutStopwatchMarkTimeItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Lookups run last time, mark name, then time. A missing stopWatch_mark_name_tv, for instance,
    // leaves id at that ID, stopWatch_time_tv is never searched, and the message names the mark
    // name view.
    missingId: {
      id = R.id.stopWatch_last_time_tv;
      TextView stopWatchLastTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (stopWatchLastTimeTv == null) {
        break missingId;
      }

      id = R.id.stopWatch_mark_name_tv;
      TextView stopWatchMarkNameTv = ViewBindings.findChildViewById(rootView, id);
      if (stopWatchMarkNameTv == null) {
        break missingId;
      }

      id = R.id.stopWatch_time_tv;
      TextView stopWatchTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (stopWatchTimeTv == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new LayoutStopwatchMarkTimeItemBinding((LinearLayout) rootView, stopWatchLastTimeTv,
          stopWatchMarkNameTv, stopWatchTimeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
