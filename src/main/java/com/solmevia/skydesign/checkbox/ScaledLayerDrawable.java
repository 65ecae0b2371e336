/*
 * Wraps one drawable as a single-layer LayerDrawable whose intrinsic width and height are the
 * inner size times fixed factors, so layout sees it larger or smaller.
 */
package com.solmevia.skydesign.checkbox;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

public final class ScaledLayerDrawable extends LayerDrawable {
  public final float widthScale;
  public final float heightScale;

  public ScaledLayerDrawable(Drawable drawable, float widthScale, float heightScale) {
    super(new Drawable[]{drawable});
    this.widthScale = widthScale;
    this.heightScale = heightScale;
  }

  @Override
  public final int getIntrinsicHeight() {
    // The product is truncated to int, e.g. 24 px at scale 0.7 gives 16.8, reported as 16.
    return (int) (super.getIntrinsicHeight() * this.heightScale);
  }

  @Override
  public final int getIntrinsicWidth() {
    return (int) (super.getIntrinsicWidth() * this.widthScale);
  }
}
