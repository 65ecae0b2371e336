package app.physics;

import android.view.View;

/**
 * Reads and writes one View attribute, chosen by type2.
 */
public final class ViewProperty extends Force {
   public final int type2;
   public ViewProperty(int type1, int type2, int type, String name) {
      super(name, type1);
      // The third argument selects the accessor and the second becomes axis.
      this.type2 = type;
      this.axis = type2;
   }
   public ViewProperty() {
      super("defaultProperty", 1);
      type2 = 0;
   }
   @Override
   public final float computeForce(DynamicItem item) {
      float value = 0;
      // Every branch delegates to readProperty, so the result equals readProperty(item).
      switch (type2) {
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
      // Case 0 reads item.velocity.x, not the View. Case 7 reads scrollX like case 5. Other values
      // read the layout width.
      switch (type2) {
         case 0:
            value = item.velocity.x;
            break;
         case 1:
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
            value = ((View) item.target).getLayoutParams().width;
      }
      return value;
   }
   public final void writeProperty(DynamicItem item, float value) {
      switch (type2) {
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
         case 5:
            ((View) item.target).setScrollX((int) value);
            break;
         case 6:
            ((View) item.target).setScrollY((int) value);
            break;
         case 7:
            ((View) item.target).setScrollX((int) value);
            break;
         default:
            ((View) item.target).getLayoutParams().width = (int) value;
            ((View) item.target).requestLayout();
      }
   }
}
