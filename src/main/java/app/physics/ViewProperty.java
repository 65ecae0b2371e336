/*
 * Maps a property kind to a View attribute, or to the item's x velocity, and gives read and write
 * access; the force type and axis go to Force. readProperty and writeProperty share one table: 0
 * is item velocity x, 1 and 2 are View x and y, 3 and 4 are scaleX and scaleY, 5 and 6 are scrollX
 * and scrollY, 7 is scrollX again, and any other kind is the layout width. computeForce returns
 * the current read value for every kind.
 */
package app.physics;

import android.view.View;

/**
 * Reads and writes one View attribute, chosen by propertyKind.
 */
public final class ViewProperty extends Force {
   public final int propertyKind;
   public ViewProperty(int forceType, int axis, int propertyKind, String name) {
      super(name, forceType);
      this.propertyKind = propertyKind;
      // The axis is assigned after the superclass constructor runs.
      this.axis = axis;
   }
   public ViewProperty() {
      // Kind 0 reads and writes item.velocity.x, and the force type is 1.
      super("defaultProperty", 1);
      propertyKind = 0;
   }
   @Override
   public final float computeForce(DynamicItem item) {
      float value = 0;
      switch (propertyKind) {
         case 0:
            value = readProperty(item);
            break;
         case 1:
            value = readProperty(item);
            break;
         case 2:
            value = readProperty(item);
            break;
         case 3:
            value = readProperty(item);
            break;
         case 4:
            value = readProperty(item);
            break;
         case 5:
            value = readProperty(item);
            break;
         case 6:
            value = readProperty(item);
            break;
         case 7:
            value = readProperty(item);
            break;
         default:
            value = readProperty(item);
      }
      return value;
   }
   public final float readProperty(DynamicItem item) {
      float value = 0;
      switch (propertyKind) {
         case 0:
            value = item.velocity.x;
            break;
         case 1:
            // Every kind except 0 casts item.target to View, so the target must be a View.
            value = ((View) item.target).getX();
            break;
         case 2:
            value = ((View) item.target).getY();
            break;
         case 3:
            value = ((View) item.target).getScaleX();
            break;
         case 4:
            value = ((View) item.target).getScaleY();
            break;
         case 5:
            value = ((View) item.target).getScrollX();
            break;
         case 6:
            value = ((View) item.target).getScrollY();
            break;
         case 7:
            value = ((View) item.target).getScrollX();
            break;
         default:
            // Returns the raw LayoutParams width, which is negative for MATCH_PARENT or
            // WRAP_CONTENT.
            value = ((View) item.target).getLayoutParams().width;
      }
      return value;
   }
   public final void writeProperty(DynamicItem item, float value) {
      switch (propertyKind) {
         case 0:
            item.velocity.x = value;
            break;
         case 1:
            ((View) item.target).setX(value);
            break;
         case 2:
            ((View) item.target).setY(value);
            break;
         case 3:
            ((View) item.target).setScaleX(value);
            break;
         case 4:
            ((View) item.target).setScaleY(value);
            break;
         // Scroll values are cast to int, truncating toward zero: 12.7 becomes 12 and -3.9 becomes
         // -3.
         case 5:
            ((View) item.target).setScrollX((int) value);
            break;
         case 6:
            ((View) item.target).setScrollY((int) value);
            break;
         case 7:
            ((View) item.target).setScrollX((int) value);
            break;
         // A new layout width takes effect only after requestLayout.
         default:
            ((View) item.target).getLayoutParams().width = (int) value;
            ((View) item.target).requestLayout();
      }
   }
}
