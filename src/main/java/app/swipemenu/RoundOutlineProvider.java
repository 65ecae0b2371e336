package app.swipemenu;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.solmevia.clock.R;

/** Clips a swipe row to a rounded rectangle of the swipe menu's corner radius. */
public final class RoundOutlineProvider extends ViewOutlineProvider {
    @Override
    public void getOutline(View view, Outline outline) {
        float radius = view.getResources().getDimension(R.dimen.solmevia_swipe_recyclerview_menu_radius);
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
    }
}
