/*
 * Binds the index bar index layout, whose root is itself a single TextView, so getRoot and indexTv
 * return that same view. bind does no child lookup; it only checks for null and casts.
 */
package com.solmevia.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solmevia.clock.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutIndexbarIndexBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView indexTv;

  @NonNull
  public static LayoutIndexbarIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  @Override
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIndexbarIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_indexbar_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private LayoutIndexbarIndexBinding(@NonNull TextView rootView, @NonNull TextView indexTv) {
    this.rootView = rootView;
    this.indexTv = indexTv;
  }

  @NonNull
  public static LayoutIndexbarIndexBinding bind(@NonNull View rootView) {
    // A null root fails here with "rootView" as the message, before any cast is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException when the root is not a TextView. No child search happens,
    // so indexTv and rootView are the same object.
    TextView indexTv = (TextView) rootView;

    return new LayoutIndexbarIndexBinding((TextView) rootView, indexTv);
  }
}
