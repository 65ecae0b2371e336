package scrollable;

import android.view.View;

/**
 * A view that hosts a SkyVerticalScrollBar: it names the view that really scrolls, hands touches to
 * the bar first and lets the bar draw over it.
 */
public interface SkyScrollable {
    View getRealScrollableView();

    void setSkyScrollableOnDrawListener(ScrollBarDrawListener listener);

    void setSkyScrollableViewTouchListener(View.OnTouchListener listener);

    void invalidate();
}
