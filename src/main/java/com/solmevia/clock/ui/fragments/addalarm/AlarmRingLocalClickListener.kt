/*
 * Opens the local-music ringtone page from the alarm ring dialog when audio permission is held.
 * Otherwise it routes a permission request through MainActivity's view model. Both paths emit on
 * shared flows from a coroutine in the fragment's lifecycleScope.
 */
package com.solmevia.clock.ui.fragments.addalarm

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.solmevia.clock.common.alarm.AlarmFragmentUtils
import com.solmevia.clock.main.MainActivity
import kotlinx.coroutines.launch

class AlarmRingLocalClickListener(val fragment: AlarmRingDialogFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // emit is a suspend call, so the check runs in a coroutine tied to the fragment's
        // lifecycle.
        fragment.lifecycleScope.launch {
            onLocalClick(fragment)
        }

    }

    /**
     * With READ_MEDIA_AUDIO granted the local-music page opens; otherwise MainActivity asks for
     * it (request 1001), and its result comes back on permissionResultFlow, which clicks here again.
     */
    private suspend fun onLocalClick(fragment: AlarmRingDialogFragment) {
        val activity = fragment.mActivity
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_AUDIO)
            == PackageManager.PERMISSION_GRANTED
        ) {
            // If there is no selected tone or no alarm, the click does nothing even when
            // permission is granted.
            val tone = fragment.selectedTone ?: return
            val alarm = fragment.alarm ?: return
            AlarmFragmentUtils.openLocalRingtonesPageFlow.emit(Pair(tone, alarm))
        } else {
            (activity as MainActivity).mViewModel.permissionRequestFlow.emit(
                Pair(arrayOf(Manifest.permission.READ_MEDIA_AUDIO), 1001)
            )
        }
    }

}
