/*
 * Shows a further list of ringing tones for an alarm and lets the user pick and preview one.
 * initView reads the alarm and current tone from the arguments and binds a RingingToneAdapter to
 * the shared ringingTones list. initData fills that list in place and refreshes the adapter. A
 * click moves the single enabled flag to the clicked row, stores a copy as selectedRinging, hands
 * the tone to AlarmFragmentUtils and starts a preview through MediaPlayerManager, which onPause
 * and initListener stop.
 */
package com.solmevia.clock.ui.fragments.addalarm

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.app_base.ui.BaseVMFragment
import com.android.app_base.ui.BaseViewModel
import com.solmevia.clock.R
import com.solmevia.clock.common.alarm.AlarmFragmentUtils
import com.solmevia.clock.common.medias.MediaPlayerManager
import com.solmevia.clock.common.ring.RingManager
import com.solmevia.clock.database.models.Alarm
import com.solmevia.clock.databinding.FragmentDialogRingingTonesMoreBinding
import com.solmevia.clock.ui.adapters.RingingToneAdapter
import com.solmevia.clock.ui.adapters.entities.RingingTone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AlarmRingDialogMoreFragment :
    BaseVMFragment<BaseViewModel, FragmentDialogRingingTonesMoreBinding>() {
    /**
     * The tone shown as chosen; onSaveInstanceState stores it under the same key that initData
     * reads it back from.
     */
    var selectedRinging: RingingTone? = null
    /**
     * The adapter holds this same list object, so it is only changed in place (clear, addAll,
     * enabled flags) and never reassigned.
     */
    val ringingTones: MutableList<RingingTone> by lazy { mutableListOf() }
    var adapter: RingingToneAdapter? = null
    var alarm: Alarm? = null

    internal fun bindBackButton() {
        mDatabind.titleBar.titleBack.setOnClickListener {
            // Back is signalled on the shared navigateBackFlow; this fragment does not pop itself.
            lifecycleScope.launch {
                AlarmFragmentUtils.navigateBackFlow.emit(true)
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            selectedRinging = it.getParcelable("key_selected_ringing", RingingTone::class.java)
        }
        val instance = ringingTones


        lifecycleScope.launch {
            // Loading runs on the IO dispatcher; the list and adapter are then updated back in the
            // main-thread lifecycle scope.
            val saved = withContext(Dispatchers.IO) {
                RingManager.loadRingingTones()
            }
            // Keeps only tones whose title maps to a non-null, non-negative entry in
            // androidRingIndexes, ordered by that entry; for example, entries 3, 0 and 1 come out
            // in the order 0, 1, 3.
            instance.clear()
            instance.addAll(
                    saved.filter{ ringingTone ->
                        androidRingIndexes.get(ringingTone.title).let{
                            it!= null && it >= 0
                        }
                    }
                        .sortedBy { androidRingIndexes[it.title] }
                        .apply {
                           // For a selection not of type "music", the first loaded tone with the
                           // same title is marked enabled and becomes selectedRinging; when no
                           // title matches, selectedRinging becomes null.
                           if(selectedRinging?.type != "music" ){
                                firstOrNull { it.title == selectedRinging?.title }.apply{
                                    this?.enabled = true
                                }.also {
                                    selectedRinging = it
                                }
                            }
                        }
                    )

            adapter?.notifyDataSetChanged()
        }
    }

    override fun initListener() {
        lifecycleScope.launch {
            // combine emits the latest values of both flows whenever either changes, and stops
            // playback and vibration if either is true; collect with no action only keeps this
            // running in the lifecycle scope.
            MediaPlayerManager.playingState.combine(MediaPlayerManager.vibratingState) { soundOrAlarm, vibrate ->
                if(soundOrAlarm||vibrate){
                    MediaPlayerManager.stopVibratorAndRingtone(lifecycleScope)
                }
            }.collect()
        }
        // Vibration follows the alarm's setting and is off when no alarm was passed.
        MediaPlayerManager.vibrateEnabled = alarm?.isVibrate ?: false
    }

    override fun initView() {
        alarm = arguments?.getParcelable("key_alarm", Alarm::class.java)
        selectedRinging = arguments?.getParcelable("key_selected_ringing", RingingTone::class.java)
        mDatabind.titleBar.titleName.text = getString(R.string.more)
        bindBackButton()

        val localContext = context

        // Without a context no adapter is made, so the list setup, click handling and later notify
        // calls are all skipped.
        val localAdapter =
            if(localContext != null){
                RingingToneAdapter(localContext,ringingTones,R.layout.layout_ringing_list_item)
            }else {
                null
            }

        adapter = localAdapter

        localAdapter?.let { localAdapter ->
            mDatabind.ringingList.apply {
                layoutManager = LinearLayoutManager(mActivity.applicationContext)
                adapter = localAdapter
                overScrollMode = View.OVER_SCROLL_NEVER
            }

            localAdapter.onItemClick = { position ->
                if (ringingTones.size > position) {
                    // Every enabled flag is cleared and the last enabled row remembered, so only
                    // the clicked row stays enabled; for example, with row 2 enabled, clicking row
                    // 5 redraws rows 5 and 2.
                    var checkedIndex = -1
                    val checkedTone = ringingTones[position]

                    ringingTones.forEachIndexed { index, ringingTone ->
                        if (ringingTone.enabled) {
                            checkedIndex = index
                            ringingTone.enabled = false
                        }
                    }
                    checkedTone.enabled = true
                    adapter?.notifyItemChanged(position)
                    if (checkedIndex >= 0)
                        adapter?.notifyItemChanged(checkedIndex)
                    // The stored selection is a copy, with its type set explicitly from the
                    // clicked tone.
                    selectedRinging = RingingTone.copy(checkedTone)
                    selectedRinging?.type = checkedTone.type
                    AlarmFragmentUtils.setSelectedRingingTone(parentFragmentManager, checkedTone)
                    MediaPlayerManager.startRing(checkedTone.uriString, lifecycleScope)
                }
            }
        }

        mDatabind.scroll.setOnScrollChangeListener(
            RingDialogScrollListener(this, 1)
        )
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen stops any preview ringtone or vibration that a click started.
        MediaPlayerManager.stopVibratorAndRingtone(lifecycleScope)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("key_selected_ringing",selectedRinging)
    }


}
