package com.solmevia.clock.ui.fragments.addalarm

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class AlarmRingLocalClickListener(val fragment: AlarmRingDialogFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // onLocalClick suspends, so it runs in the fragment's lifecycle scope.
        fragment.lifecycleScope.launch {
            onLocalClick(fragment)
        }

    }

}
