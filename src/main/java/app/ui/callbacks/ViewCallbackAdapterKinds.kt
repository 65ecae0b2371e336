package app.ui.callbacks

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HALF_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import k0.d_2
import k0.z_2
import p4.c_2

/*
 * The part of ViewCallbackAdapter that served the library's bottom sheet drag handle: it reads the
 * handle's and its behavior's private fields, which no public API has, and nothing in the app
 * builds it, so this file stays out of the build (compile-excludes.txt).
 */
class ViewCallbackAdapterKinds(
    val kind: Int,
    val target: Any,
) : z_2,
    d_2,
    c_2 {
    /**
     * Returns false without acting while it.o is false. COLLAPSED moves to HALF_EXPANDED or
     * EXPANDED, EXPANDED moves to HALF_EXPANDED or COLLAPSED, and any other state moves to
     * EXPANDED or COLLAPSED depending on it.p.
     */
    override fun c(view: View): Boolean =
        (target as BottomSheetDragHandleView).let {
            if (!it.o) {
                false
            } else {
                val behavior = it.m
                val shouldExpand = !behavior.k
                val expandedState =
                    if (behavior.U ==
                        STATE_COLLAPSED
                    ) {
                        if (shouldExpand) STATE_HALF_EXPANDED else STATE_EXPANDED
                    } else if (behavior.U ==
                        STATE_EXPANDED
                    ) {
                        if (shouldExpand) STATE_HALF_EXPANDED else STATE_COLLAPSED
                    } else if (it.p) {
                        STATE_EXPANDED
                    } else {
                        STATE_COLLAPSED
                    }
                behavior.G(expandedState)
                true
            }
        }

}
