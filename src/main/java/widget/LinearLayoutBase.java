/*
 * Abstract LinearLayout base whose only constructor passes a null Context to the superclass.
 */
package widget;

import android.widget.LinearLayout;

public abstract class LinearLayoutBase extends LinearLayout {
    protected LinearLayoutBase() {
        super(null);
    }
}
