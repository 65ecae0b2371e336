/*
 * Three callbacks for WorldTimeFragment. A swipe-menu tap and a full swipe both remove the clock
 * at the row's position. A result from a launched activity reloads the world clocks only when it
 * reports success.
 */
package com.solmevia.clock.ui.fragments;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import app.swipemenu.OnItemFullOpenListener;
import app.swipemenu.OnMenuClickListener;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.solmevia.skydesign.toucheffect.effectview.SkyTouchEffectImageView;

public final class WorldTimeCallbacks implements OnMenuClickListener, OnItemFullOpenListener, ActivityResultCallback<ActivityResult> {
    public final WorldTimeFragment fragment;

    public WorldTimeCallbacks(WorldTimeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onMenuClick(int menuIndex, int position, SkyTouchEffectImageView view,
                            boolean isRightMenu) {
        WorldTimeFragment this$0 = this.fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // SwipeMenuView passes the menu's index first and the row's position second.
        this$0.removeClock(position);
    }

    @Override
    public void onItemFullOpen(View view, int position, boolean isRightMenu) {
        WorldTimeFragment this$0 = this.fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // A full swipe removes the clock right away, with no menu tap needed.
        this$0.removeClock(position);
    }

    @Override
    public void onActivityResult(ActivityResult it) {
        WorldTimeFragment this$0 = fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // -1 is Activity.RESULT_OK; a cancelled or other result leaves the list as it is.
        if (it.getResultCode() == -1) {
            this$0.getMViewModel().getWorldClocks();
        }
    }
}
