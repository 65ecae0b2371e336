/*
 * Draws a vertical strip of index letters, lets a touch pick one, and scrolls a linked list to
 * that letter's section. updatePaints() copies the bar's colors, sizes and drawables into the two
 * paints, installs the touch handler and prepares a vibration, and every style setter calls it
 * again. onMeasure sizes the bar from the letter count and spacing. onDraw splits the height
 * evenly into rows and records that row height, and handleTouchY divides the touch y by the same
 * height to find the letter. The selection lives in selectedLetterPosition, which drives the
 * highlight in onDraw, and in the select listeners, whose layouts own the letter overlay and the
 * list.
 */
package com.solmevia.skydesign.indexbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.CombinedVibration;
import android.os.VibrationEffect;
import android.os.VibratorManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.indexbar.IndexSmoothScroller;
import app.indexbar.LayoutIndexSelectListener;
import app.indexbar.OnIndexSelectListener;
import app.indexbar.SectionPosition;

public class IndexBar extends View {
  public float barFocusTextBgHeight;
  public float barFocusTextBgWidth;
  public int barFocusTextColor;
  public int barHeight;
  public float barTextSize;
  public float barWidth;
  public Drawable focusTextBg;
  public float focusTextBgHeight;
  public float focusTextBgWidth;
  /**
   * Letters shown from top to bottom; its size sets the row count in onMeasure, onDraw and
   * handleTouchY.
   */
  public List indexList;
  /**
   * Row height in pixels, set in onDraw as view height over letter count and read by handleTouchY.
   */
  public float letterHeight;
  public View.OnTouchListener touchListener = null;
  public List sectionList;
  public float barTextSpace;
  public Drawable barFocusTextBg;
  public Drawable barBg;
  public int indexBarMarginTop;
  public Paint focusTextPaint;
  public VibratorManager vibratorManager;
  public CombinedVibration vibration;
  /**
   * Index into indexList of the highlighted letter, drawn with focusTextPaint over the focus
   * background.
   */
  public int selectedLetterPosition;
  public int barTextColor;
  public Paint textPaint;
  /**
   * Maps a letter string to its SectionPosition; a letter with no entry causes no scroll.
   */
  public HashMap sectionPositions;
  public ArrayList selectListeners;

  public final void updatePaints() {
    setBackground(this.barBg);
    Drawable drawable = this.barFocusTextBg;
    float f = this.barFocusTextBgHeight;
    // The focus background and its size are copied from the bar's focus values on every call.
    this.focusTextBg = drawable;
    this.focusTextBgWidth = this.barFocusTextBgWidth;
    this.focusTextBgHeight = f;
    this.textPaint.setColor(this.barTextColor);
    Paint paint = this.textPaint;
    Paint.Align align = Paint.Align.CENTER;
    paint.setTextAlign(align);
    this.textPaint.setTextSize(this.barTextSize);
    this.focusTextPaint.setTextAlign(align);
    // Focus text is 1 dp larger than normal text (unit 1 is dip) after an int cast, e.g. at
    // density 2.75 the 2.75 px becomes 2 px.
    this.focusTextPaint.setTextSize(this.barTextSize + (int) TypedValue.applyDimension(1, 1.0f, getResources().getDisplayMetrics()));
    this.focusTextPaint.setColor(this.barFocusTextColor);
    // A touch picks the letter under the finger; lifting it hides the letter tips. The listener set
    // through setOnIndexBarTouchListener sees each event first.
    setOnTouchListener((view, event) -> {
      if (this.touchListener != null) {
        this.touchListener.onTouch(view, event);
      }
      int action = event.getActionMasked();
      // Down and move both reselect, so dragging along the bar tracks the finger row by row.
      if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
        handleTouchY(this, event.getY());
      } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && this.selectListeners != null) {
        for (Object listener : this.selectListeners) {
          // The cast means every registered listener must be a LayoutIndexSelectListener, or a
          // ClassCastException is thrown.
          IndexableLayout layout = ((LayoutIndexSelectListener) listener).layout;
          if (layout.overlay != null) {
            layout.overlay.setVisibility(View.GONE);
          }
        }
      }
      // Consuming every event, down included, keeps the bar receiving the move and up events that
      // follow.
      return true;
    });
    VibratorManager vibratorManager2 = getContext().getSystemService(VibratorManager.class);
    this.vibratorManager = vibratorManager2;
    // createParallel plays the same predefined effect on all vibrators through the
    // VibratorManager.
    VibrationEffect createPredefined = VibrationEffect.createPredefined(2);
    this.vibration = CombinedVibration.createParallel(createPredefined);
  }

  // Maps a touch y to a letter, moves the letter overlay and scrolls the list to its section
  public static void handleTouchY(IndexBar indexBar, float touchY) {
    int i;
    // The row is touch y over row height, clamped to 0..size-1; e.g. 10 letters in 300 px give 30
    // px rows, so y 95 gives 3, y -40 gives 0 and y 400 gives 9. An empty list gives -1 and
    // nothing happens.
    if (indexBar.indexList.size() <= 0) {
      i = -1;
    } else {
      int size = (int) (touchY / indexBar.letterHeight);
      if (size < 0) {
        i = 0;
      } else {
        int size2 = indexBar.indexList.size();
        if (size > size2 - 1) {
          i = indexBar.indexList.size() - 1;
        } else {
          i = size;
        }
      }
    }
    if (i >= 0) {
      ArrayList arrayList = indexBar.selectListeners;
      if (arrayList != null) {
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
          LayoutIndexSelectListener listener = (LayoutIndexSelectListener) ((OnIndexSelectListener) it.next());
          IndexableLayout indexableLayout = listener.layout;
          // Only layouts whose own bar has more than i letters move their overlay.
          if (indexableLayout.indexBar.getIndexList().size() > i && indexableLayout.overlay != null) {
            // On the first show of the overlay, a layout with adjustWidth set widens to the bar's
            // width plus its start and end extras.
            if (indexableLayout.overlay.getVisibility() != 0) {
              indexableLayout.overlay.setVisibility(0);
              if (indexableLayout.adjustWidth) {
                indexableLayout.getLayoutParams().width = indexableLayout.indexBar.getMeasuredWidth() + indexableLayout.extraWidthStart + indexableLayout.extraWidthEnd;
              }
            }
            int i2 = indexableLayout.overlay.getLayoutParams().height;
            // Overlay y is in layout coordinates: touch y plus bar top, kept half a row inside the
            // bar, shifted by gravity, then kept inside the layout; e.g. bar top 100, height 300,
            // 10 letters: y 2 becomes 102, is raised to 115, and a centered 60 px overlay lands at
            // 85.
            float top = indexableLayout.indexBar.getTop() + touchY;
            int height = (indexableLayout.indexBar.getHeight() / indexableLayout.indexBar.getIndexList().size()) / 2;
            int top2 = indexableLayout.indexBar.getTop() + height;
            int bottom = indexableLayout.indexBar.getBottom() - height;
            float f2 = (float) top2;
            if (top < f2) {
              top = f2;
            } else {
              float f3 = (float) bottom;
              if (top > f3) {
                top = f3;
              }
            }
            // 17 is Gravity.CENTER and centers the overlay on the finger, 80 is BOTTOM and puts
            // its bottom edge there; any other value keeps its top at the finger.
            int i3 = indexableLayout.overlayGravity;
            if (i3 == 17) {
              top -= (float) (i2 / 2);
            } else if (i3 == 80) {
              top -= (float) i2;
            }
            int height2 = indexableLayout.getHeight() - i2;
            float f4 = 0.0f;
            if (top < f4) {
              top = f4;
            } else {
              float f5 = (float) height2;
              if (top > f5) {
                top = f5;
              }
            }
            indexableLayout.overlay.setY(top);
            String str = (String) indexableLayout.indexBar.getIndexList().get(i);
            // Text is only set when it differs, so moves within one row do not reset it.
            if (!indexableLayout.overlay.getText().equals(str)) {
              indexableLayout.overlay.setText(str);
            }
          }
        }
      }
      // Scrolling and vibration happen only when the row changes, so a drag within one row stays
      // quiet.
      if (i != indexBar.getSelectedLetterPosition()) {
        indexBar.setSelectedLetterPosition(i);
        // This must follow the position update, since the lookup reads selectedLetterPosition.
        SectionPosition sectionPositionByLetterPosition = indexBar.getSectionPositionByLetterPosition();
        indexBar.vibratorManager.vibrate(indexBar.vibration);
        ArrayList arrayList2 = indexBar.selectListeners;
        if (arrayList2 != null) {
          Iterator it2 = arrayList2.iterator();
          while (it2.hasNext()) {
            LayoutIndexSelectListener listener = (LayoutIndexSelectListener) ((OnIndexSelectListener) it2.next());
            listener.getClass();
            // A null section or position -1 means the letter has no target, and the list stays
            // where it is.
            if (sectionPositionByLetterPosition != null) {
              int i4 = sectionPositionByLetterPosition.position;
              if (-1 != i4) {
                IndexableLayout indexableLayout2 = listener.layout;
                RecyclerView.LayoutManager layoutManager = indexableLayout2.recyclerView.getLayoutManager();
                // The layout manager is read fresh each time; without one the scroll is skipped,
                // and any type other than LinearLayoutManager or a subclass of it throws.
                indexableLayout2.layoutManager = layoutManager;
                if (layoutManager != null) {
                  if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    // The smoothScroll flag chooses between an animated scroll and a direct jump
                    // to the section.
                    if (indexableLayout2.smoothScroll) {
                      IndexSmoothScroller smoothScroller = new IndexSmoothScroller(indexableLayout2.getContext());
                      smoothScroller.setTargetPosition(i4);
                      linearLayoutManager.startSmoothScroll(smoothScroller);
                    } else {
                      // Offset 0 puts the section's first item at the list's start edge.
                      linearLayoutManager.scrollToPositionWithOffset(i4, 0);
                    }
                  } else {
                    throw new IllegalStateException("RecyclerView in IndexableLayout only support LinearLayoutManager or GridLayoutManager");
                  }
                }
              }
            }
          }
        }
      }
    }
  }

  public void addOnSelectListener(OnIndexSelectListener listener) {
    // Null is ignored, but a listener added twice is kept twice and notified twice.
    if (listener != null) {
      this.selectListeners.add(listener);
    }
  }

  public Drawable getBarBg() {
    return this.barBg;
  }

  public Drawable getBarFocusTextBg() {
    return this.barFocusTextBg;
  }

  public float getBarFocusTextBgHeight() {
    return this.barFocusTextBgHeight;
  }

  public float getBarFocusTextBgWidth() {
    return this.barFocusTextBgWidth;
  }

  public int getBarFocusTextColor() {
    return this.barFocusTextColor;
  }

  public int getBarTextColor() {
    return this.barTextColor;
  }

  public float getBarTextSize() {
    return this.barTextSize;
  }

  public float getBarTextSpace() {
    return this.barTextSpace;
  }

  public float getBarWidth() {
    return this.barWidth;
  }

  public Drawable getFocusTextBg() {
    return this.focusTextBg;
  }

  public float getFocusTextBgHeight() {
    return this.focusTextBgHeight;
  }

  public float getFocusTextBgWidth() {
    return this.focusTextBgWidth;
  }

  public int getIndexBarMarginTop() {
    return this.indexBarMarginTop;
  }

  public List<String> getIndexList() {
    return this.indexList;
  }

  public SectionPosition getSectionPositionByLetterPosition() {
    // Returns null when the selected letter has no entry; the selected position must be a valid
    // index into indexList, or get throws.
    String str = (String) this.indexList.get(this.selectedLetterPosition);
    return this.sectionPositions.containsKey(str) ? (SectionPosition) this.sectionPositions.get(str) : null;
  }

  public int getSelectedLetterPosition() {
    return this.selectedLetterPosition;
  }

  @Override
  public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (this.indexList.size() != 0) {
      // Row height is recomputed on every draw, so touch mapping follows the current view height.
      this.letterHeight = ((float) getHeight()) / this.indexList.size();
      for (int i = 0; i < this.indexList.size(); i++) {
        Paint.FontMetricsInt fontMetricsInt = this.textPaint.getFontMetricsInt();
        float f = this.letterHeight;
        float f2 = (int) (i * f);
        // The baseline centers the font box in row i; e.g. with row 30, top -22 and bottom 6, (30
        // - 6 - 22) / 2 = 1, so the baseline is row top + 1 + 22 = row top + 23.
        int i2 = (int) ((((f - fontMetricsInt.bottom) + fontMetricsInt.top) / 2.0f) + f2 - fontMetricsInt.top);
        int width = getWidth() / 2;
        int i3 = this.selectedLetterPosition;
        if (!(i3 != i || this.focusTextBg == null)) {
          int i4 = (int) ((this.letterHeight / 2.0f) + f2);
          int i5 = (int) (this.focusTextBgWidth / 2.0f);
          int i6 = (int) (this.focusTextBgHeight / 2.0f);
          Drawable drawable = this.focusTextBg;
          // The focus background is centered on the row middle at its set size and clipped to the
          // view vertically.
          drawable.setBounds(width - i5, Math.max(i4 - i6, 0), width + i5, Math.min(i4 + i6, getHeight()));
          this.focusTextBg.draw(canvas);
        }
        // Only the selected row uses the larger focus paint; with no valid selection no row is
        // highlighted.
        canvas.drawText((String) this.indexList.get(i), (float) width, (float) i2, i3 == i ? this.focusTextPaint : this.textPaint);
      }
    }
  }

  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int size = View.MeasureSpec.getSize(heightMeasureSpec);
    if (this.indexList.size() > 0) {
      // Height is n + 1 gaps of barTextSpace plus n - 1 normal letters plus one focus letter, e.g.
      // 10 letters, 12 px text, 13 px focus and 8 px gaps give 88 + 108 + 13 = 209.
      float size2 = this.indexList.size() - 1;
      float f = this.textPaint.getTextSize() * size2;
      float f2 = this.focusTextPaint.getTextSize() + f;
      this.barHeight = (int) ((this.indexList.size() + 1) * this.barTextSpace + f2);
    }
    // Capped to the offered size, so an unspecified spec of size 0 gives 0; with an empty list the
    // last computed height is reused.
    if (this.barHeight > size) {
      this.barHeight = size;
    }
    // 1073741824 is MeasureSpec.EXACTLY, so the view gets exactly barHeight.
    super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(this.barHeight, 1073741824));
  }

  public void setBarBg(Drawable drawable) {
    this.barBg = drawable;
    updatePaints();
  }

  public void setBarFocusTextBg(Drawable drawable) {
    this.barFocusTextBg = drawable;
    updatePaints();
  }

  public void setBarFocusTextBgHeight(float height) {
    this.barFocusTextBgHeight = height;
    updatePaints();
  }

  public void setBarFocusTextBgWidth(float width) {
    this.barFocusTextBgWidth = width;
    updatePaints();
  }

  public void setBarFocusTextColor(int i) {
    this.barFocusTextColor = i;
    updatePaints();
  }

  public void setBarTextColor(int i) {
    this.barTextColor = i;
    updatePaints();
  }

  public void setBarTextSize(float size) {
    this.barTextSize = size;
    updatePaints();
  }

  public void setBarTextSpace(float space) {
    this.barTextSpace = space;
    updatePaints();
  }

  public void setBarWidth(float width) {
    this.barWidth = width;
  }

  public void setFocusTextBg(Drawable drawable) {
    this.focusTextBg = drawable;
    updatePaints();
  }

  public void setFocusTextBgHeight(float height) {
    this.focusTextBgHeight = height;
    updatePaints();
  }

  public void setFocusTextBgWidth(float width) {
    this.focusTextBgWidth = width;
    updatePaints();
  }

  public void setIndexBarMarginTop(int i) {
    this.indexBarMarginTop = i;
  }

  public void setOnIndexBarTouchListener(View.OnTouchListener onTouchListener) {
    // This listener sees each event before the bar's own handling, and its return value is
    // ignored.
    this.touchListener = onTouchListener;
  }

  public void setSelectedLetterPosition(int i) {
    // Invalidating makes onDraw move the highlight to the new row.
    this.selectedLetterPosition = i;
    invalidate();
  }

  public IndexBar(Context context, AttributeSet attributeSet, int i) {
    super(context, attributeSet, i);
  }
}
