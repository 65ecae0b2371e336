/*
 * Defers a sheet's settle step to the next animation frame of the sheet's view, for either a
 * BottomSheetBehavior (mode 0) or a SideSheetBehavior (mode 1). postSettle records the requested
 * state and posts the runnable built in the constructor at most once while settlePosted stays
 * true.
 */
package app.ui.sheet;

import android.view.View;

import androidx.activity.PostedTask;
import androidx.activity.e_2;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;

import coordinator.CoordinatorBehavior;

import viewcompat.ViewPoster;
import viewcompat.ViewRegistry;

import java.lang.ref.Reference;
import java.util.WeakHashMap;

public final class SheetSettleTask {

    public int mode;

    public final CoordinatorBehavior sheet;

    public final Runnable settleRunnable;
    /**
     * Set when the runnable is posted; while true, postSettle only updates targetState, so the
     * latest requested state is what stays stored.
     */
    public boolean settlePosted;

    public int targetState;

    /**
     * Delegates to the bottom-sheet constructor; mode is 0 whatever modeType is.
     */
    public SheetSettleTask(BottomSheetBehavior behavior, int modeType) {
        this(behavior);
        this.mode = 0;
    }

    public final void postSettle(int state) {
        int currentMode = this.mode;
        Runnable runnable = this.settleRunnable;
        CoordinatorBehavior sheet = this.sheet;
        // Mode 0 casts sheet to BottomSheetBehavior and any other mode to SideSheetBehavior; the
        // mode must match the constructor used.
        switch (currentMode) {
            case 0:
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) sheet;
                Reference view = bottomSheetBehavior.d0;
                // When the behavior holds no reference, or its referent has been cleared, the call
                // does nothing, not even store the state.
                if (view == null || view.get() == null) {
                } else {
                    this.targetState = state;
                    if (!this.settlePosted) {
                        View referencedView =
                                (View) bottomSheetBehavior.d0.get();
                        WeakHashMap weakHashMap = ViewRegistry.viewMap;
                        ViewPoster.postOnAnimation(referencedView, runnable);
                        this.settlePosted = true;
                    }
                }
                break;
            default:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) sheet;
                Reference view2 = sideSheetBehavior.w;
                if (view2 == null || view2.get() == null) {
                } else {
                    this.targetState = state;
                    if (!this.settlePosted) {
                        View referencedView2 = (View) sideSheetBehavior.w.get();
                        WeakHashMap weakHashMap2 = ViewRegistry.viewMap;
                        ViewPoster.postOnAnimation(referencedView2, runnable);
                        this.settlePosted = true;
                    }
                }
                break;
        }
    }

    public SheetSettleTask(BottomSheetBehavior bottomSheetBehavior) {
        this.mode = 0;
        this.sheet = bottomSheetBehavior;
        // Each constructor builds the runnable around this task, so repeated posts reuse one
        // Runnable object.
        this.settleRunnable = new e_2(13, this);
    }

    public SheetSettleTask(SideSheetBehavior sideSheetBehavior) {
        this.mode = 1;
        this.sheet = sideSheetBehavior;
        this.settleRunnable = new PostedTask(8, this);
    }
}
