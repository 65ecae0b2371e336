/*
 * Shows a selectable list of alarm tones, previews the chosen one and publishes the final pick
 * when the fragment goes away. initData loads the tones off the main thread into the shared list
 * that the adapter displays. It then applies the current selection: a local music file, silence, a
 * listed tone, the trailing Android entry, or the default. Item clicks, the silent and local rows,
 * and permission results then move the selection between these cases. The selection persists
 * through onSaveInstanceState and is emitted to AlarmFragmentUtils.selectedRingtone in onDestroy.
 */
package com.solmevia.clock.ui.fragments.addalarm

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.app_base.ui.BaseVMFragment
import com.android.app_base.ui.BaseViewModel
import com.android.app_base.util.media.MediaUtils
import com.solmevia.clock.R
import com.solmevia.clock.common.alarm.AlarmFragmentUtils
import com.solmevia.clock.common.medias.MediaPlayerManager
import com.solmevia.clock.common.ring.RingManager
import com.solmevia.clock.database.models.Alarm
import com.solmevia.clock.databinding.FragmentDialogRingingTonesBinding
import com.solmevia.clock.main.MainActivity
import com.solmevia.clock.ui.adapters.RingingToneAdapter
import com.solmevia.clock.ui.adapters.TouchActionListener
import com.solmevia.clock.ui.adapters.entities.RingingTone
import com.solmevia.clock.ui.fragments.ModeClickListener
import com.solmevia.skydesign.button.SkySwitch
import listener.CheckedChangeDispatcher
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** RingManager's cached title → position maps of the built-in and the Android alarm tones. */
@Suppress("UNCHECKED_CAST")
internal val skyRingIndexes: Map<String, Int>
    get() = RingManager.`skyRingIndexMap$delegate`.value as Map<String, Int>

@Suppress("UNCHECKED_CAST")
internal val androidRingIndexes: Map<String, Int>
    get() = RingManager.`androidRingIndexMap$delegate`.value as Map<String, Int>

/**
 * Keeps the selected tone in selectedTone and marks it in the list by its enabled flag; the local
 * and silent rows show their own markers instead.
 */
class AlarmRingDialogFragment() :
    BaseVMFragment<BaseViewModel, com.solmevia.clock.databinding.FragmentDialogRingingTonesBinding>() {

    // Stays null when no context is available in initView; every later use goes through a safe
    // call.
    var ringingAdapter: RingingToneAdapter? = null

    // Read from the arguments in initView; it supplies the vibrate default and must be non-null
    // before the last list entry can open the extra ringtones page.
    var alarm: Alarm? = null

    private val ringingTonesLazy = lazy { mutableListOf<RingingTone>() }
    // The same list instance is handed to the adapter, so it is only ever changed in place, never
    // reassigned.
    val ringingTones: MutableList<RingingTone> by ringingTonesLazy

    // Starts from the shared selection, but initView overwrites it with the argument value, which
    // may be null.
    var selectedTone: RingingTone? = AlarmFragmentUtils.selectedRingtone.value

    // Kept in a field so the permission result handler can repeat the same click once audio access
    // is granted.
    private val localClickListener = AlarmRingLocalClickListener(this)

    // Puts the local-file row back to its unselected look.
    fun resetLocalRingView() {
        mDatabind.ringLocalNameTv.visibility = View.GONE
        mDatabind.ringLocalStatusIv.setImageResource(R.drawable.sky_preference_arrow_small)
    }

    // Reads the saved state only when no tone has been set yet.
    override fun initData(savedInstanceState: Bundle?) {
        if (selectedTone == null) {
            savedInstanceState?.let {
                selectedTone = it.getParcelable("key_selected_ringing", RingingTone::class.java)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            val list = withContext(Dispatchers.IO) {
                RingManager.loadRingingTones()
            }
            // Keeps only titles with a non-negative index in skyRingIndexes and orders them by it;
            // other tones are dropped.
            val tones = list.filterTo(mutableListOf()) { skyRing ->
                val index = skyRingIndexes[skyRing.title]
                index != null && index >= 0
            }.sortedBy { skyRingIndexes[it.title] }
            // Extra trailing entry for an Android system ringtone
            ringingTones.apply {
                clear()
                addAll(tones)
            }.add(RingingTone(-2, "", false).apply {
                type = "android"
            })
            // Clears the local and silent markers before exactly one selection case sets its own
            // marker.
            resetLocalRingView()
            mDatabind.noRingIv.visibility = View.INVISIBLE
            val tone = selectedTone?.title
            val isSystem = selectedTone?.type == "music"
            if (isSystem) {
                mDatabind.ringLocalNameTv.text = selectedTone?.resolveName()
                mDatabind.ringLocalNameTv.visibility = View.VISIBLE
                mDatabind.ringLocalStatusIv.setImageResource(R.drawable.icon_selected)
            } else if (selectedTone?.title == "silent") {
                mDatabind.noRingIv.visibility = View.VISIBLE
            } else if (tone != null) {
                var isContain = false
                for (t in ringingTones) {
                    if (t.title == tone) {
                        isContain = true
                        break
                    }
                }
                if (isContain) {
                    ringingTones.first { it.title == tone }.let {
                        it.enabled = true
                        selectedTone = it
                    }
                } else {
                    // Only an index above zero counts. For example, a title mapped to 0 or missing
                    // falls to the default branch. The trailing Android entry then takes the saved
                    // title and id.
                    if ((androidRingIndexes[tone] ?: -1) > 0) {
                        ringingTones.last().apply {
                            enabled = true
                            title = tone
                            id = selectedTone?.id ?: id
                        }
                    } else {
                        ringingTones.first().apply {
                            enabled = true
                        }
                        // The first list entry is marked, while selectedTone becomes a new R15
                        // tone rather than that entry.
                        selectedTone = RingingTone(-1, "R15", false)
                    }
                }
            } else {
                ringingTones.first().apply {
                    enabled = true
                }
                selectedTone = RingingTone(-1, "R15", false)
            }
            // Required because the whole list was replaced and enabled flags changed outside the
            // adapter.
            ringingAdapter?.notifyDataSetChanged()
        }
        MediaUtils.scanAll(mActivity.applicationContext)
    }

    override fun initListener() {
        // An alarm that starts ringing or vibrating stops the preview.
        lifecycleScope.launch {
            // combine emits with the latest value of both flows whenever either one changes. The
            // empty collect() only keeps the flow running for as long as lifecycleScope is active.
            MediaPlayerManager.vibratingState.combine(MediaPlayerManager.playingState) { isVibrate, isPlaying ->
                if (isVibrate || isPlaying) MediaPlayerManager.stopVibratorAndRingtone(lifecycleScope)
            }.collect()
        }
        // Global flag, false when no alarm was passed.
        MediaPlayerManager.vibrateEnabled = alarm?.isVibrate ?: false

        val itemSwitch: View = mDatabind.itemSwitch
        itemSwitch.setOnTouchListener(TouchActionListener(this, 1, itemSwitch))
        itemSwitch.setOnClickListener(ModeClickListener(1))
        val vibratorSwitch: SkySwitch = mDatabind.vibratorSwitch
        // Shows the value just set without firing a checked-change event.
        vibratorSwitch.setCheckedImmediatelyNoEvent(MediaPlayerManager.vibrateEnabled)
        vibratorSwitch.setOnCheckedChangeListener(CheckedChangeDispatcher(2, this))
        mDatabind.ringLocal.setOnClickListener(localClickListener)
        mDatabind.noRing.setOnClickListener(AlarmRingClickListener(this, 0))
        lifecycleScope.launch {
            val mainVM = (mActivity as MainActivity).mViewModel
            mainVM.permissionResultFlow
                .collect { (permissions, results) ->
                    val index = permissions.indexOf(Manifest.permission.READ_MEDIA_AUDIO)
                    // indexOf gives -1 when the permission was not requested, so getOrNull returns
                    // null and nothing happens.
                    val result = results.getOrNull(index)
                    if (result == PackageManager.PERMISSION_GRANTED) {
                        localClickListener.onClick(mDatabind.ringLocal)
                    }
                }
        }
    }

    override fun initView() {
        alarm = arguments?.getParcelable("key_alarm", Alarm::class.java)
        selectedTone = arguments?.getParcelable("key_selected_ringing", RingingTone::class.java)
        mDatabind.titleBar.titleName.text = getString(R.string.ringing_tones)
        mDatabind.titleBar.titleBack.setOnClickListener(
            AlarmRingClickListener(this, 1)
        )
        // showFooter is enabled on every adapter created here.
        ringingAdapter = context?.let { ctx ->
            RingingToneAdapter(ctx, ringingTones, R.layout.layout_ringing_list_item)
                .apply { showFooter = true }
        }
        ringingAdapter?.let {
            mDatabind.ringingList.apply {
                layoutManager = LinearLayoutManager(mActivity.applicationContext)
                adapter = it
                overScrollMode = View.OVER_SCROLL_NEVER
            }

            it.onItemClick = { position ->
                mDatabind.noRingIv.visibility = View.INVISIBLE
                resetLocalRingView()
                if (ringingTones.size > position) {
                    val currentTone = ringingTones[position]
                    // Clears every marked entry. If that entry is the trailing Android one, its
                    // title is blanked too, so a previously shown system tone name disappears.
                    ringingTones.forEachIndexed { index, ringingTone ->
                        if (ringingTone.enabled) {
                            ringingTone.enabled = false
                            if (index == ringingTones.size - 1) {
                                ringingTones.last().title = ""
                                ringingAdapter?.notifyItemChanged(index)
                            } else {
                                ringingAdapter?.notifyItemChanged(index)
                            }
                        }
                    }
                    currentTone.enabled = true
                    ringingAdapter?.notifyItemChanged(position)
                    // The last entry only opens the extra ringtones page with the current tone and
                    // alarm; it neither changes selectedTone nor starts a preview. Nothing is
                    // emitted when either value is null.
                    if (position + 1 == ringingAdapter?.list?.size) {
                        lifecycleScope.launch {
                            val tone = selectedTone ?: return@launch
                            val alarms = alarm ?: return@launch
                            AlarmFragmentUtils.openMoreRingtonesPageFlow.emit(Pair(tone, alarms))
                        }
                    } else {
                        // Stores a copy, so later flag or title changes to list entries do not
                        // alter the selection; type is assigned from the clicked entry after
                        // copying.
                        selectedTone = RingingTone.copy(currentTone).apply {
                            type = currentTone.type
                        }

                        AlarmFragmentUtils.setSelectedRingingTone(parentFragmentManager, currentTone)
                        MediaPlayerManager.startRing(
                            currentTone.uriString,
                            lifecycleScope
                        )
                    }
                }
            }
        }
        mDatabind.scroll.setOnScrollChangeListener(RingDialogScrollListener(this, 0))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Uses the same key that initData reads back.
        outState.putParcelable("key_selected_ringing", selectedTone)
    }

    override fun onPause() {
        super.onPause()
        // Stops any preview or vibration whenever the screen leaves the foreground.
        MediaPlayerManager.stopVibratorAndRingtone(lifecycleScope)
    }

    override fun onDestroy() {
        super.onDestroy()
        // lifecycleScope is cancelled on destroy, so the emission runs in GlobalScope to outlive
        // the fragment. After 100 ms it publishes the selection, or the R15 default when none
        // exists.
        GlobalScope.launch {
            delay(100)
            AlarmFragmentUtils.selectedRingtone.emit(
                selectedTone ?: RingingTone(-1, "R15", false)
            )
        }
    }
}
