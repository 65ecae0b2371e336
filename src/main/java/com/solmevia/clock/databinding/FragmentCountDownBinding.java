/*
 * Connects the fragment_count_down layout to typed, final fields. inflate builds the tree from
 * that layout and passes the root to bind. bind finds six required children (the countdown view, a
 * frame layout, a start button, a reset image view, a picker and a title bar) and passes them to
 * the private constructor. getRoot then returns the root for the caller to place on screen.
 */
package com.solmevia.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solmevia.clock.R;
import com.solmevia.clock.ui.views.CountDownPicker;
import com.solmevia.clock.ui.views.CountDownView;
import com.solmevia.clock.ui.views.SkyFloatingActionButton;
import com.solmevia.skydesign.titlebar.SkyTitleBar;
import com.solmevia.skydesign.toucheffect.effectview.SkyTouchEffectImageView;

import androidx.viewbinding.ViewBindings;

public final class FragmentCountDownBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is typed ConstraintLayout to match the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CountDownView countDown;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final SkyFloatingActionButton startButton;

  @NonNull
  public final SkyTouchEffectImageView stopWatchResetButton;

  @NonNull
  public final CountDownPicker timePicker;

  @NonNull
  public final SkyTitleBar titleBar;

  /**
   * Private, so every instance comes from bind with all six children already checked for null.
   */
  private FragmentCountDownBinding(@NonNull ConstraintLayout rootView,
      @NonNull CountDownView countDown, @NonNull FrameLayout frameLayout,
      @NonNull SkyFloatingActionButton startButton,
      @NonNull SkyTouchEffectImageView stopWatchResetButton, @NonNull CountDownPicker timePicker,
      @NonNull SkyTitleBar titleBar) {
    this.rootView = rootView;
    this.countDown = countDown;
    this.frameLayout = frameLayout;
    this.startButton = startButton;
    this.stopWatchResetButton = stopWatchResetButton;
    this.timePicker = timePicker;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCountDownBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root has no parent and no layout parameters taken from
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCountDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to create layout parameters. attachToRoot is false here, so adding
    // the root happens in the step below and only on request.
    View root = inflater.inflate(R.layout.fragment_count_down, parent, false);
    // A null parent combined with attachToParent true throws NullPointerException at addView,
    // before any lookup runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCountDownBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first one missing is reported by its id.
    int id;
    // The lookups run in alphabetical order of id name. When several views are missing, the
    // message names the first of them in that order; for example, frameLayout is reported before
    // time_picker.
    missingId: {
      id = R.id.count_down;
      CountDownView countDown = ViewBindings.findChildViewById(rootView, id);
      if (countDown == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.start_button;
      SkyFloatingActionButton startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.stopWatch_reset_button;
      SkyTouchEffectImageView stopWatchResetButton = ViewBindings.findChildViewById(rootView, id);
      if (stopWatchResetButton == null) {
        break missingId;
      }

      id = R.id.time_picker;
      CountDownPicker timePicker = ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // The view's target type comes from this declaration. If the view under title_bar is not a
      // SkyTitleBar, the assignment throws ClassCastException instead of reaching the null check.
      SkyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new FragmentCountDownBinding((ConstraintLayout) rootView, countDown, frameLayout,
          startButton, stopWatchResetButton, timePicker, titleBar);
    }
    // The id left by the failed step is turned into its resource name, such as one ending in
    // id/time_picker, so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
