/*
 * ActionBar layout params with an extra viewType tag that defaults to 0. ToolbarMenuPresenter sets
 * it to 2 on an attached action view and keeps children with that tag when it hides the rest.
 */
package widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;

public final class ToolbarLayoutParams extends ActionBar.LayoutParams {
    public int viewType = 0;

    public ToolbarLayoutParams(Context c, AttributeSet attrs) {
        super(c, attrs);
    }

    public ToolbarLayoutParams(int width, int height) {
        super(width, height);
    }

    public ToolbarLayoutParams(ViewGroup.LayoutParams lp) {
        super(lp);
    }

    public ToolbarLayoutParams(ActionBar.LayoutParams lp) {
        super(lp);
    }
}
