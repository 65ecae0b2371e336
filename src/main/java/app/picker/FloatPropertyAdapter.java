/*
 * Lets a dynamic animation read and write one float property chosen by kind: kinds 0 and 1 target
 * two different FloatPropertyContainer types, kind 2 a view's X translation and any other kind its
 * Y translation. getValue and setValue branch the same way, so an instance always reads and writes
 * the same property.
 */
package app.picker;

import android.view.View;

import androidx.dynamicanimation.animation.FloatPropertyCompat;

import kotlin.jvm.internal.Intrinsics;
import com.solmevia.clock.common.view.wheelview.FloatPropertyContainer;

public final class FloatPropertyAdapter extends FloatPropertyCompat<Object> {
    /**
     * Fixed at construction and appended to the property name, e.g. kind 2 gives
     * floatPropertyAdapter2.
     */
    public final int kind;

    /**
     * The second argument is ignored; this delegates to the one-argument constructor.
     */
    public FloatPropertyAdapter(int i2, int i3) {
        this(i2);
    }

    @Override
    public final float getValue(Object obj) {
        switch (this.kind) {
            case 0:
                // obj must be the container type for its kind, or the cast throws
                // ClassCastException.
                FloatPropertyContainer floatPropertyContainer = (FloatPropertyContainer) obj;
                // A null container reads as 0.
                return floatPropertyContainer != null ? floatPropertyContainer.getValue() : 0.0f;
            case 1:
                com.solmevia.skydesign.datepicker.picker.FloatPropertyContainer floatPropertyContainer2 = (com.solmevia.skydesign.datepicker.picker.FloatPropertyContainer) obj;
                return floatPropertyContainer2 != null ? floatPropertyContainer2.getValue() : 0.0f;
            case 2:
                View view = (View) obj;
                int i2 = this.kind;
                float translation = 0.0f;
                // This inner switch only ever sees kind 2, so it always reads translationX; the
                // default outer branch never sees 2, so it always reads translationY.
                switch (i2) {
                    case 2:
                        // Throws for a null view, unlike the container kinds.
                        Intrinsics.checkNotNullParameter(view, "view");
                        translation = view.getTranslationX();
                        break;
                    default:
                        Intrinsics.checkNotNullParameter(view, "view");
                        translation = view.getTranslationY();
                        break;
                }
                return translation;
            default:
                View view2 = (View) obj;
                int i3 = this.kind;
                float translation2 = 0.0f;
                switch (i3) {
                    case 2:
                        Intrinsics.checkNotNullParameter(view2, "view");
                        translation2 = view2.getTranslationX();
                        break;
                    default:
                        Intrinsics.checkNotNullParameter(view2, "view");
                        translation2 = view2.getTranslationY();
                        break;
                }
                return translation2;
        }
    }

    @Override
    public final void setValue(Object obj, float f) {
        switch (this.kind) {
            case 0:
                FloatPropertyContainer floatPropertyContainer = (FloatPropertyContainer) obj;
                // A null container makes the write a no-op.
                if (floatPropertyContainer != null) {
                    floatPropertyContainer.setValue(f);
                    return;
                }
                return;
            case 1:
                com.solmevia.skydesign.datepicker.picker.FloatPropertyContainer floatPropertyContainer2 = (com.solmevia.skydesign.datepicker.picker.FloatPropertyContainer) obj;
                if (floatPropertyContainer2 != null) {
                    floatPropertyContainer2.setValue(f);
                    return;
                }
                return;
            case 2:
                View view = (View) obj;
                int i2 = this.kind;
                switch (i2) {
                    case 2:
                        Intrinsics.checkNotNullParameter(view, "view");
                        // The value is truncated toward zero before it is set, so translations
                        // move in whole pixels: 12.7 becomes 12 and -3.9 becomes -3.
                        view.setTranslationX((int) f);
                        break;
                    default:
                        Intrinsics.checkNotNullParameter(view, "view");
                        view.setTranslationY((int) f);
                        break;
                }
                return;
            default:
                View view2 = (View) obj;
                int i3 = this.kind;
                switch (i3) {
                    case 2:
                        Intrinsics.checkNotNullParameter(view2, "view");
                        view2.setTranslationX((int) f);
                        break;
                    default:
                        Intrinsics.checkNotNullParameter(view2, "view");
                        view2.setTranslationY((int) f);
                        break;
                }
                return;
        }
    }

    public FloatPropertyAdapter(int i2) {
        super("floatPropertyAdapter" + i2);
        this.kind = i2;
    }
}
