package com.solmevia.skydesign.dialog;

import android.view.View;

import androidx.recyclerview.widget.x1_2;

/**
 * Plain holder that keeps the item view given to it.
 */
public final class SkyDialogViewHolder extends x1_2 {
  public SkyDialogViewHolder(View view) {
    super(view);
  }
}
