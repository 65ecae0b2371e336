/*
 * Records a scroll-position code for each watched child of a SkyBottomPanelBehavior. On every
 * scroll it finds the scrollChildren entry whose WeakReference still points to the scrolled view
 * and stores the code as that entry's value. A view with no entry, or with a cleared reference,
 * changes nothing.
 */
package com.solmevia.skydesign.bottompanel;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class NestedScrollStateListener implements View.OnScrollChangeListener {
    public final SkyBottomPanelBehavior behavior;

    public NestedScrollStateListener(SkyBottomPanelBehavior skyBottomPanelBehavior) {
        this.behavior = skyBottomPanelBehavior;
    }

    @Override
    public final void onScrollChange(View view, int i, int i2, int i3, int i4) {
        SkyBottomPanelBehavior skyBottomPanelBehavior = this.behavior;
        Intrinsics.checkNotNullParameter(skyBottomPanelBehavior, "this$0");
        Intrinsics.checkNotNullExpressionValue(view, "v");
        HashMap hashMap = skyBottomPanelBehavior.scrollChildren;
        Iterator it = hashMap.entrySet().iterator();
        Object obj;
        // Linear search over all entries, stopping at the first key whose referent equals the
        // view.
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (Intrinsics.areEqual(((WeakReference) ((Map.Entry) obj).getKey()).get(), view)) {
                break;
            }
        }
        // 1: at the top, 2: scrollable both ways, 3: at the bottom.
        boolean canScrollVertically = view.canScrollVertically(-1);
        int i5 = 1;
        if (canScrollVertically) {
            i5 = view.canScrollVertically(1) ? 2 : 3;
        }
        if (obj != null) {
            // Putting the found WeakReference back as the key replaces the value. A new reference
            // would form a separate key, because references compare by identity.
            hashMap.put((WeakReference) ((Map.Entry) obj).getKey(), Integer.valueOf(i5));
        }
    }
}
