/*
 * One touch listener shared by two screens. owner and target are cast to the types that kind
 * expects, and a mismatch throws ClassCastException. It always returns false, so the touched view
 * still handles the event itself.
 */
package com.solmevia.clock.ui.adapters;

import android.view.MotionEvent;
import android.view.View;

import com.solmevia.clock.ui.fragments.addalarm.AlarmRingDialogFragment;
import com.solmevia.skydesign.toucheffect.effectview.SkyTouchEffectRelativeLayout;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TouchActionListener implements View.OnTouchListener {
    // 0: drag handle of the world clock edit list; otherwise the vibration row of the ring dialog
    public final int kind;
    public final Object owner;
    public final Object target;

    public TouchActionListener(Object owner, int kind, Object target) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int kind = this.kind;
        Object target = this.target;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                WorldClockEditAdapter worldClockEditAdapter = (WorldClockEditAdapter) owner;
                WorldClockEditViewHolder worldClockEditViewHolder = (WorldClockEditViewHolder) target;
                Intrinsics.checkNotNullParameter(worldClockEditAdapter, "this$0");
                Intrinsics.checkNotNullParameter(worldClockEditViewHolder, "$holder");
                // Action 0 is ACTION_DOWN, so the reorder callback gets this holder once, when the
                // finger goes down, and not on move or up events. With no callback set, nothing
                // happens.
                if (motionEvent.getAction() == 0) {
                    Function1 reorderCallback = worldClockEditAdapter.onReorderCallback;
                    if (reorderCallback != null) {
                        reorderCallback.invoke(worldClockEditViewHolder);
                    }
                }
                return false;
            default:
                AlarmRingDialogFragment alarmRingDialogFragment = (AlarmRingDialogFragment) owner;
                SkyTouchEffectRelativeLayout skyTouchEffectRelativeLayout = (SkyTouchEffectRelativeLayout) target;
                Intrinsics.checkNotNullParameter(alarmRingDialogFragment, "this$0");
                Intrinsics.checkNotNullParameter(skyTouchEffectRelativeLayout, "$it");
                // Every action of the gesture is passed on to vibratorSwitch unchanged, and then
                // the row layout's click handling runs through performClick.
                alarmRingDialogFragment.getMDatabind().vibratorSwitch.dispatchTouchEvent(motionEvent);
                skyTouchEffectRelativeLayout.performClick();
                return false;
        }
    }
}
