/*
 * Lists the device's audio files as alarm ringtone choices and lets the user pick one. initView
 * reads the alarm and any earlier choice from the arguments and wires up the list. initData
 * reloads the audio off the main thread and marks the earlier choice again by title. A tap enables
 * one row, hands the tone to AlarmFragmentUtils and previews it through MediaPlayerManager, and
 * the lifecycle callbacks stop that preview.
 */
package com.solmevia.clock.ui.fragments.addalarm

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.app_base.ui.BaseVMFragment
import com.android.app_base.ui.BaseViewModel
import com.android.app_base.util.media.MediaUtils
import com.android.app_base.util.media.RingtoneItem
import com.solmevia.clock.R
import com.solmevia.clock.common.alarm.AlarmFragmentUtils
import com.solmevia.clock.common.medias.MediaPlayerManager
import com.solmevia.clock.database.models.Alarm
import com.solmevia.clock.databinding.FragmentDialogRingingTonesLocalBinding
import com.solmevia.clock.ui.adapters.RingingLocalAdapter
import com.solmevia.clock.ui.adapters.entities.RingingTone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AlarmRingDialogLocalFragment : BaseVMFragment<BaseViewModel, FragmentDialogRingingTonesLocalBinding>() {

    private var alarm: Alarm? = null
    private var adapter: RingingLocalAdapter? = null
    private var selectedRingtone: RingingTone? = null
    private var selectedPosition: Int = defaultIndex

    /**
     * Filled on first access from MediaUtils.getAudioList(). initData clears and refills this same
     * list rather than assigning a new one.
     */
    private val ringingTones: MutableList<RingingTone> by lazy {
        mutableListOf<RingingTone>().apply {
            addRingtoneItems(this, MediaUtils.getAudioList())
        }
    }

    /**
     * Every new entry starts disabled. Only items typed "music" get that type set, and the rest
     * keep RingingTone's default type.
     */
    private fun addRingtoneItems(list: MutableList<RingingTone>, items: List<RingtoneItem>) {
        list.addAll(items.map {
            RingingTone(it.id, it.title, false).apply {
                if (it.type == "music") type = "music"
            }
        })
    }

    override fun initView() {
        // The alarm is read only for its isVibrate flag, which initListener passes to
        // MediaPlayerManager. With no alarm, vibration is off.
        alarm = arguments?.getParcelable("key_alarm", Alarm::class.java)
        selectedRingtone = arguments?.getParcelable(
            "key_selected_ringing",
            RingingTone::class.java
        )


        mDatabind.titleBar.titleName.text = getString(R.string.choose_local_music)
        mDatabind.titleBar.titleBack.setOnClickListener { navigateBack() }
        adapter = context?.let { RingingLocalAdapter(it, ringingTones) }
        adapter?.let {
            mDatabind.ringingList.apply {
                layoutManager = LinearLayoutManager(mActivity.applicationContext)
                adapter = it
                overScrollMode = View.OVER_SCROLL_NEVER
            }
            // Keeps at most one row enabled. Every enabled row is cleared and refreshed before the
            // tapped row is set, so tapping row 3 while row 1 is on refreshes row 1, then row 3.
            // Positions past the end are ignored.
            it.onItemClick = {position ->
                if (ringingTones.size > position) {
                    val ringingTone = ringingTones[position]
                    for ((index, tone) in ringingTones.withIndex()) {
                        if (tone.enabled) {
                            tone.enabled = false
                            adapter?.notifyItemRangeChanged(index, 1, 0)
                        }
                    }
                    ringingTone.enabled = true
                    adapter?.notifyItemChanged(position)
                    // The type is set again on the copy so that initData still treats a restored
                    // music choice as music.
                    selectedRingtone = RingingTone.copy(ringingTone).apply {
                        type = ringingTone.type
                    }
                    AlarmFragmentUtils.setSelectedRingingTone(parentFragmentManager, ringingTone)
                    MediaPlayerManager.run { startRing(ringingTone.getUriString(), lifecycleScope) }
                }
            }
            mDatabind.ringingList.addOnScrollListener(object : RecyclerView.OnScrollListener() {})
        }
    }
    override fun initData(savedInstanceState: Bundle?) {
        savedInstanceState?.run {
            selectedRingtone = getParcelable(
                "key_selected_ringing",
                RingingTone::class.java
            )
        }
        val localRingtone = ringingTones
        // The audio list is read on the IO dispatcher. If the result is null or empty, the no-data
        // view is shown and the current list is left untouched.
        lifecycleScope.launch {
            val mediaList = withContext(Dispatchers.IO) {
                MediaUtils.getAudioList(mActivity.applicationContext)
            }
            if (!mediaList.isNullOrEmpty()) {
                mDatabind.ringingList.visibility = View.VISIBLE
                mDatabind.llNoData.visibility = View.GONE
                localRingtone.clear()
                addRingtoneItems(localRingtone, mediaList)
                // A restored music choice is matched by title only. If no entry has that title,
                // the also block sets selectedRingtone to null.
                if (selectedRingtone?.type == "music") {
                    localRingtone.firstOrNull { it.title == selectedRingtone?.title }?.apply {
                        enabled = true
                    }.also {
                        selectedRingtone = it
                    }
                }
                adapter?.notifyDataSetChanged()
            } else {
                mDatabind.ringingList.visibility = View.GONE
                mDatabind.llNoData.visibility = View.VISIBLE
            }
        }
    }

    override fun initListener() {
        // Stops playback when either state turns true
        val stopOnStateChange: suspend (Boolean, Boolean) -> Unit = { first, second ->
            if (second || first) {
                MediaPlayerManager.run { stopVibratorAndRingtone(lifecycleScope) }
            }
        }
        lifecycleScope.launch {
            // collect() with no action only drives the combine, so the stop check runs whenever
            // either flow emits while the lifecycle scope is active.
            MediaPlayerManager.playingState.combine(MediaPlayerManager.vibratingState, stopOnStateChange).collect()
        }
        MediaPlayerManager.vibrateEnabled = alarm?.isVibrate ?: false
    }

    /**
     * Doesn't pop anything itself. It emits true on navigateBackFlow for whatever collects that
     * flow.
     */
    internal fun navigateBack() {
        lifecycleScope.launch {
            AlarmFragmentUtils.navigateBackFlow.emit(true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }


    override fun onPause() {
        super.onPause()
        // Stops a preview started by a tap so it doesn't keep playing once the fragment is paused.
        MediaPlayerManager.run { stopVibratorAndRingtone(lifecycleScope) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored under the same key that initData reads back, so the choice survives recreation.
        outState.putParcelable("key_selected_ringing", selectedRingtone)
    }

    companion object {
        const val defaultIndex = 0
    }
}
