/*
 * An ImageView that caps its measured size at a maximum width and height read from layout
 * attributes. It keeps its own copies of the limits in fields that the setters update, and the
 * overridden getters return them. onMeasure turns AT_MOST or UNSPECIFIED specs into AT_MOST specs
 * at the cap before ImageView measures.
 */
package com.solmevia.skydesign.preference.internal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import ui.styleable.StyleableIds;

@SuppressLint({"AppCompatCustomView"})
public class PreferenceImageView
  extends ImageView
{
  // Integer.MAX_VALUE means no cap, and onMeasure then leaves the spec alone.
  public int maxHeightLimit = Integer.MAX_VALUE;
  public int maxWidthLimit = Integer.MAX_VALUE;
  
  public PreferenceImageView(Context context, AttributeSet attrs)
  {
    super(context, attrs, 0);
    // Index 3 of the styleable array gives the width limit and index 2 the height limit. A missing
    // attribute falls back to MAX_VALUE, so that side is uncapped.
    TypedArray array = context.obtainStyledAttributes(attrs, StyleableIds.dividerAttrs, 0, 0);
    setMaxWidth(array.getDimensionPixelSize(3, Integer.MAX_VALUE));
    setMaxHeight(array.getDimensionPixelSize(2, Integer.MAX_VALUE));
    // The TypedArray has to be recycled after its values are read.
    array.recycle();
  }
  
  public int getMaxHeight()
  {
    return this.maxHeightLimit;
  }
  
  public int getMaxWidth()
  {
    return this.maxWidthLimit;
  }
  
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    // Limit AT_MOST / UNSPECIFIED specs to the configured maximum size
    int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
    // Integer.MIN_VALUE is MeasureSpec.AT_MOST and 0 is UNSPECIFIED, so EXACTLY specs pass through
    // unchanged.
    if ((widthMode == Integer.MIN_VALUE) || (widthMode == 0))
    {
      int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
      int maxWidth = getMaxWidth();
      // With a 300 cap, AT_MOST 500 becomes AT_MOST 300, AT_MOST 200 stays, and UNSPECIFIED
      // becomes AT_MOST 300.
      if ((maxWidth != Integer.MAX_VALUE) && ((maxWidth < widthSize) || (widthMode == 0))) {
        widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxWidth, Integer.MIN_VALUE);
      }
    }
    int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
    if ((heightMode == Integer.MIN_VALUE) || (heightMode == 0))
    {
      int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
      int maxHeight = getMaxHeight();
      if ((maxHeight != Integer.MAX_VALUE) && ((maxHeight < heightSize) || (heightMode == 0))) {
        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, Integer.MIN_VALUE);
      }
    }
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }
  
  public void setMaxHeight(int maxHeight)
  {
    this.maxHeightLimit = maxHeight;
    // The value is stored locally first and then forwarded, so ImageView's own limit matches it.
    super.setMaxHeight(maxHeight);
  }
  
  public void setMaxWidth(int maxWidth)
  {
    this.maxWidthLimit = maxWidth;
    super.setMaxWidth(maxWidth);
  }
}
