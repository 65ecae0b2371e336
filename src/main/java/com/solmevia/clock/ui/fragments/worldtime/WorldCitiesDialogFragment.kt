/*
 * Shows world cities in an indexed list inside a bottom panel. Cities that already have a world
 * clock are marked, and tapping an unmarked city adds a clock for it. Cities come from
 * MelmeVikManager's cache or, when the cache is empty, from the view model's worldCitiesFlow after
 * getAllWorldCities. Every source ends in refreshCityList. Clock removals on delWorldClocksFlow
 * redraw the list, and search text is filtered by WorldCitiesFilterTask.
 */
package com.solmevia.clock.ui.fragments.worldtime

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.solmevia.clock.R
import com.solmevia.clock.database.managers.MelmeVikManager
import com.solmevia.clock.databinding.FragmentDialogWorldCitiesListBinding
import com.solmevia.clock.ui.adapters.WorldCitiesAdapter
import com.solmevia.clock.ui.adapters.entities.MelmeVikIndexable
import com.solmevia.clock.ui.fragments.BaseVMDialog
import com.solmevia.clock.viewmodels.WorldCitiesViewModel
import com.solmevia.skydesign.bottompanel.SkyBottomPanelDialog
import com.solmevia.skydesign.bottompanel.SkyBottomPanelTemplateLayout
import com.solmevia.skyranger.cache.MultiTypeHolder
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.log.Logger
import app.melmevik.MelmeVik
import app.melmevik.WorldClock
import util.AppContextHolder

/**
 * @desc 世界城市列表
 */

class WorldCitiesDialogFragment :
    BaseVMDialog<WorldCitiesViewModel, FragmentDialogWorldCitiesListBinding>() {

    /**
     * Set in initView. Because it is lateinit, initView must run before any call to
     * refreshCityList.
     */
    lateinit var mAdapter: WorldCitiesAdapter

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setCanceledOnTouchOutside(false)
            setOnKeyListener(WorldCitiesKeyListener())
        }
    }

    /**
     * The cache's second entry is the template layout, which holds the title and title bar. The
     * first entry is the panel dialog. The close icon dismisses the dialog through
     * finishAddMelmeVik.
     */
    override fun onCacheUpdated(skyDialogCache: MultiTypeHolder) {
        (skyDialogCache.second as SkyBottomPanelTemplateLayout?)?.setTitleName(R.string.add_world_time)
        (skyDialogCache.first as SkyBottomPanelDialog).apply {
            behavior.isDraggable = true
            panelView?.apply {
                setBackgroundResource(R.color.sky_design_dynamic_color_bgMidStrong)
            }
        }
        (skyDialogCache.second as SkyBottomPanelTemplateLayout?)?.titleBar?.apply {
            visibility = View.VISIBLE
            mNavigationIcon?.setImageResource(R.drawable.sky_base_icon_close)
            mNavigationLayout?.setOnClickListener {
                finishAddMelmeVik()
            }
            mNavigationActionButton?.visibility = View.VISIBLE
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        val worldCities = MelmeVikManager.worldCities
        // The collector is launched before the load is requested. Each emitted list is stored in
        // the view model and then drawn.
        if (worldCities.isEmpty()) {
            lifecycleScope.launch {
                mViewModel.worldCitiesFlow
                    .collect {
                        lifecycleScope.launch {
                            mViewModel.setCities(it)
                            refreshCityList(
                                it,
                                MelmeVikManager.worldClocks
                            )
                        }
                    }
            }
            mViewModel.getAllWorldCities()
        } else {
            mViewModel.setCities(worldCities)
            refreshCityList(
                worldCities,
                MelmeVikManager.worldClocks
            )
        }

        lifecycleScope.launch {
            MelmeVikManager.delWorldClocksFlow
                .collectLatest { //监听到时钟发生变化
                    MelmeVikManager.worldCities.apply {
                        if (isNotEmpty()) {
                            refreshCityList(
                                this,
                                MelmeVikManager.worldClocks
                            )
                        }
                    }


                }
        }
    }

    override fun initView() {
        mAdapter = WorldCitiesAdapter(mActivity)
        mDatabind.idxLayout.apply {
            setAdapter(mAdapter)
        }
        mAdapter.setOnItemContentClickListener { _, entity, _ ->
            onItemClick(entity as MelmeVikIndexable)
        }
    }


    override fun initListener() {
        // Each text change posts a new filter task to the search bar's message queue, so filtering
        // runs after the current event is handled.
        mDatabind.searchInputBar.doOnSearchTextChange = {
            mDatabind.searchInputBar.post(
                WorldCitiesFilterTask(
                    this@WorldCitiesDialogFragment,
                    it
                )
            )
        }
    }

    private fun onItemClick(item: MelmeVikIndexable) {
        val melmeVik = item.melmeVik
        // Index 1 marks a city that already has a clock, so only unmarked cities are added. The
        // index is set before the coroutine starts, which makes a second tap on the same city do
        // nothing.
        if (melmeVik.index <= 0) {
            melmeVik.index = 1
            AppContextHolder.appScope().launch {
                mViewModel.addWorldClock(melmeVik)
                delay(200)
                dialog?.dismiss()
            }
        }

    }

    fun refreshCityList(
        cities: List<MelmeVik>,
        worldClocks: List<WorldClock>
    ) {
        // Each city's index is reset to 0, then set to 1 if any world clock shares its cityId. For
        // example, clocks for cities 5 and 9 give index 1 to those two cities and 0 to the rest.
        // The MelmeVik objects are changed in place.
        val indexableDatas = ArrayList<MelmeVikIndexable>(cities.size)
        cities.forEach {
            it.apply {
                index = 0
                worldClocks.forEach { clock ->
                    if (cityId == clock.cityId) {
                        index = 1
                        return@forEach
                    }
                }
               indexableDatas.add(MelmeVikIndexable(this))

            }

        }
        // When the adapter is empty and the new list is empty, the list is left as it is.
        // Otherwise both the index adapter and the inner RecyclerView's adapter are told to
        // redraw.
        if (mAdapter.getDatas().isNullOrEmpty() && indexableDatas.isEmpty()) {
            Logger.debug("BaseVMDialog", "item and data is all empty,no need data change")
            return
        }
        mAdapter.setDatas(indexableDatas)
        mAdapter.notifyAllDataSetChanged()
        mDatabind.idxLayout.recyclerView.adapter?.notifyDataSetChanged()
    }

    private fun finishAddMelmeVik() {
        dismiss()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only when the fragment is recreated from saved state. A fresh open skips this
        // block.
        savedInstanceState?.let {
            (dialog as? SkyBottomPanelDialog)?.behavior
            dismissWithAnimation(false, false)
        }
    }


}
