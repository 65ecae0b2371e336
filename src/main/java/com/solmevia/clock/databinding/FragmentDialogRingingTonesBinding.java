/*
 * Connects the fragment_dialog_ringing_tones layout to typed, final fields. It holds touch-effect
 * rows, images and texts for no ring and a local ring, a rounded recycler view, a nested scroll
 * view, a switch and an included title bar. bind looks up eleven children, wraps the title bar
 * view in its own LayoutViewTitleBarBinding, and passes everything to the private constructor.
 * inflate builds the tree for bind, and getRoot returns its ConstraintLayout root.
 */
package com.solmevia.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solmevia.clock.R;
import com.solmevia.clock.ui.views.SkyNestedScrollView;
import com.solmevia.skydesign.button.SkySwitch;
import com.solmevia.skydesign.round.layout.SkyRoundCircleRecyclerView;
import com.solmevia.skydesign.toucheffect.effectview.SkyTouchEffectConstraintLayout;
import com.solmevia.skydesign.toucheffect.effectview.SkyTouchEffectRelativeLayout;

import androidx.viewbinding.ViewBindings;

public final class FragmentDialogRingingTonesBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is typed ConstraintLayout to match the cast made in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SkyTouchEffectRelativeLayout itemSwitch;

  @NonNull
  public final SkyTouchEffectRelativeLayout noRing;

  @NonNull
  public final ImageView noRingIv;

  @NonNull
  public final SkyTouchEffectConstraintLayout ringLocal;

  /**
   * ring_local_name and ring_local_name_tv are separate ids bound to two different TextViews.
   * Mixing them up still compiles, because both fields have the same type.
   */
  @NonNull
  public final TextView ringLocalName;

  @NonNull
  public final TextView ringLocalNameTv;

  @NonNull
  public final ImageView ringLocalStatusIv;

  @NonNull
  public final SkyRoundCircleRecyclerView ringingList;

  @NonNull
  public final SkyNestedScrollView scroll;

  /**
   * A nested binding for the included title bar rather than a view. Its children are reached
   * through this object.
   */
  @NonNull
  public final LayoutViewTitleBarBinding titleBar;

  @NonNull
  public final SkySwitch vibratorSwitch;

  /**
   * Several parameters share a type (two touch-effect relative layouts, two TextViews, two
   * ImageViews), so a swapped argument compiles silently. The order in bind's constructor call
   * must follow this list.
   */
  private FragmentDialogRingingTonesBinding(@NonNull ConstraintLayout rootView,
      @NonNull SkyTouchEffectRelativeLayout itemSwitch,
      @NonNull SkyTouchEffectRelativeLayout noRing, @NonNull ImageView noRingIv,
      @NonNull SkyTouchEffectConstraintLayout ringLocal, @NonNull TextView ringLocalName,
      @NonNull TextView ringLocalNameTv, @NonNull ImageView ringLocalStatusIv,
      @NonNull SkyRoundCircleRecyclerView ringingList, @NonNull SkyNestedScrollView scroll,
      @NonNull LayoutViewTitleBarBinding titleBar, @NonNull SkySwitch vibratorSwitch) {
    this.rootView = rootView;
    this.itemSwitch = itemSwitch;
    this.noRing = noRing;
    this.noRingIv = noRingIv;
    this.ringLocal = ringLocal;
    this.ringLocalName = ringLocalName;
    this.ringLocalNameTv = ringLocalNameTv;
    this.ringLocalStatusIv = ringLocalStatusIv;
    this.ringingList = ringingList;
    this.scroll = scroll;
    this.titleBar = titleBar;
    this.vibratorSwitch = vibratorSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogRingingTonesBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is used, so the root is returned detached and without layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogRingingTonesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. A null parent with attachToParent true throws
    // NullPointerException at addView below.
    View root = inflater.inflate(R.layout.fragment_dialog_ringing_tones, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogRingingTonesBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first one missing is reported by its id.
    int id;
    // The ids are checked alphabetically from item_switch to vibrator_switch. If both no_ring and
    // scroll are missing, the message names no_ring.
    missingId: {
      id = R.id.item_switch;
      SkyTouchEffectRelativeLayout itemSwitch = ViewBindings.findChildViewById(rootView, id);
      if (itemSwitch == null) {
        break missingId;
      }

      id = R.id.no_ring;
      SkyTouchEffectRelativeLayout noRing = ViewBindings.findChildViewById(rootView, id);
      if (noRing == null) {
        break missingId;
      }

      id = R.id.no_ring_iv;
      ImageView noRingIv = ViewBindings.findChildViewById(rootView, id);
      if (noRingIv == null) {
        break missingId;
      }

      id = R.id.ring_local;
      SkyTouchEffectConstraintLayout ringLocal = ViewBindings.findChildViewById(rootView, id);
      if (ringLocal == null) {
        break missingId;
      }

      id = R.id.ring_local_name;
      TextView ringLocalName = ViewBindings.findChildViewById(rootView, id);
      if (ringLocalName == null) {
        break missingId;
      }

      id = R.id.ring_local_name_tv;
      TextView ringLocalNameTv = ViewBindings.findChildViewById(rootView, id);
      if (ringLocalNameTv == null) {
        break missingId;
      }

      id = R.id.ring_local_status_iv;
      ImageView ringLocalStatusIv = ViewBindings.findChildViewById(rootView, id);
      if (ringLocalStatusIv == null) {
        break missingId;
      }

      id = R.id.ringing_list;
      SkyRoundCircleRecyclerView ringingList = ViewBindings.findChildViewById(rootView, id);
      if (ringingList == null) {
        break missingId;
      }

      id = R.id.scroll;
      SkyNestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      // The title bar is found here as a plain View whatever its class, because its typed access
      // comes from the nested binding created next.
      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The nested binding is built before vibrator_switch is checked. If that switch is missing,
      // this binding is dropped and the missing-id error is raised anyway. Any exception from the
      // nested bind leaves this method directly.
      LayoutViewTitleBarBinding binding_titleBar = LayoutViewTitleBarBinding.bind(titleBar);

      id = R.id.vibrator_switch;
      // If the view under vibrator_switch is not a SkySwitch, the assignment throws
      // ClassCastException instead of reaching the null check.
      SkySwitch vibratorSwitch = ViewBindings.findChildViewById(rootView, id);
      if (vibratorSwitch == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentDialogRingingTonesBinding((ConstraintLayout) rootView, itemSwitch, noRing,
          noRingIv, ringLocal, ringLocalName, ringLocalNameTv, ringLocalStatusIv, ringingList,
          scroll, binding_titleBar, vibratorSwitch);
    }
    // id holds the failed step's value, so the message ends with that view's name, such as one
    // ending in id/ringing_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
