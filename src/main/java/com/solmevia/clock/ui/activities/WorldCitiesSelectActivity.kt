/*
 * Lets the user pick a world city for a home-screen city widget and returns that choice to the
 * widget host. City data comes either from the cached list on MelmeVikManager or, when that is
 * empty, from the view model's flow after a load request. Either way setCities wraps the list for
 * the indexed adapter and refreshes it. Deletions signalled by the manager re-run setCities with
 * the cached list. A search bar sits behind a cover view, and the back handling and
 * resetSearchState switch between the two.
 */
package com.solmevia.clock.ui.activities

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import app.melmevik.MelmeVik
import com.android.app_base.ui.BaseVmActivity
import com.solmevia.clock.R
import com.solmevia.clock.common.utils.UiUtils
import com.solmevia.clock.common.utils.datastore.DataStoreUtil
import com.solmevia.clock.database.managers.MelmeVikManager
import com.solmevia.clock.databinding.ActivityMelmeVikSelectBinding
import com.solmevia.clock.ui.adapters.WorldCitiesAdapter2
import com.solmevia.clock.ui.adapters.entities.MelmeVikIndexable
import com.solmevia.clock.viewmodels.DefaultWorldCitiesViewModel
import com.solmevia.clock.widget.TimerCityAppWidget
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class WorldCitiesSelectActivity : BaseVmActivity<DefaultWorldCitiesViewModel, ActivityMelmeVikSelectBinding>() {

    /**
     * Assigned in initView; setCities dereferences it, so calling setCities before initView throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mAdapter: WorldCitiesAdapter2

    fun setCities(worldCities: List<MelmeVik>) {
        // Replaces the whole adapter list rather than merging, so any earlier items vanish; each
        // city is wrapped in MelmeVikIndexable, which onItemClick later casts back.
        mAdapter.dataList = worldCities.map { MelmeVikIndexable(it) }
        mAdapter.dataObservable.notifyChanged()
        mAdapter.dataObservable.notifyChanged()
        mDatabind.idxLayout.recyclerView.adapter?.notifyDataSetChanged()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            // Back leaves the search first, then the screen.
            override fun handleOnBackPressed() {
                if (mDatabind.searchViewCover.visibility == View.GONE) resetSearchState() else finish()
            }
        })
    }

    override fun initData(savedInstanceState: Bundle?) {
        val worldCities = MelmeVikManager.worldCities
        if (worldCities.isEmpty()) {
            // Nothing cached yet: wait for the view model to load the city list
            lifecycleScope.launch {
                // Each emitted list starts its own child coroutine that stores the list in the
                // view model and then shows it in the adapter.
                mViewModel.worldCitiesFlow.collect {
                    lifecycleScope.launch {
                        mViewModel.setCities(it)
                        setCities(it)
                    }
                }
            }
            // The collector above is launched before this load request is made.
            mViewModel.getAllWorldCities()
        } else {
            mViewModel.setCities(worldCities)
            setCities(worldCities)
        }
        lifecycleScope.launch {
            // collectLatest drops unfinished handling when a newer deletion signal arrives; an
            // empty cached list is ignored, so the adapter keeps its previous rows.
            MelmeVikManager.delWorldClocksFlow.collectLatest {
                val worldCities = MelmeVikManager.worldCities
                if (worldCities.isNotEmpty()) {
                    setCities(worldCities)
                }
            }
        }
    }

    override fun initListener() {
        mDatabind.searchInputBar.doOnClickRightText = { resetSearchState() }
        // Clearing also makes the field editable and focused, since it starts non-focusable, and
        // then raises the keyboard.
        mDatabind.searchInputBar.doOnClickClearBtn = {
            mDatabind.searchInputBar.getSearchEt().text.clear()
            mDatabind.searchInputBar.getSearchEt().let {
                it.isEnabled = true
                it.isFocusable = true
                it.isFocusableInTouchMode = true
                it.requestFocus()
                val inputManager = it.context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                // Puts the cursor at the end of the text, which is empty after the clear above.
                it.setSelection(it.text.length)
                inputManager.showSoftInput(it, 0)
            }
        }
        mDatabind.searchInputBar.getSearchEt().apply {
            // With state saving off, the field does not restore typed text after the activity is
            // recreated.
            isSaveEnabled = false
            // Starts non-focusable so typing is only possible once the field is deliberately
            // opened.
            isFocusable = false
            addTextChangedListener(CitySearchTextWatcher(this@WorldCitiesSelectActivity))
            setOnEditorActionListener(SearchActionListener(this@WorldCitiesSelectActivity, 0))
        }
    }

    override fun initView() {
        UiUtils.applyActivityTheme(this)
        mAdapter = WorldCitiesAdapter2(this)
        mDatabind.idxLayout.setAdapter(mAdapter)
        // The cast holds because setCities fills the adapter only with MelmeVikIndexable items.
        mAdapter.setOnItemContentClickListener { _, entity, _ -> onItemClick(entity as MelmeVikIndexable) }
        mDatabind.floatTitleBar.apply {
            setTitleText(R.string.select_city)
            backIconView?.setImageResource(R.drawable.sky_base_icon_back)
            backLayout?.setOnClickListener(WorldCitiesClickListener(this@WorldCitiesSelectActivity, 1))
            backLayout?.visibility = View.VISIBLE
            visibleViews.add(backLayout)
        }
        // A tap on the cover opens the search: the field takes focus and the cancel text shows.
        mDatabind.searchViewCover.setOnClickListener(WorldCitiesClickListener(this, 0))
    }

    // Stores the chosen city for the widget that opened this screen, then refreshes the widgets
    private fun onItemClick(entity: MelmeVikIndexable) {
        // With no extras the tap does nothing and the screen stays open.
        intent?.extras?.let { bundle ->
            val appWidgetId = bundle.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)
            lifecycleScope.launch {
                DataStoreUtil.widgetDataStore.value.putData(appWidgetId.toString(), entity.melmeVik.cityId)
                TimerCityAppWidget.Companion.updateAllCityAppWidgets(this@WorldCitiesSelectActivity)
                // Finishing waits until the city id is written and the widgets are refreshed; the
                // launcher keeps the widget only when its configuration screen reports OK.
                setResult(RESULT_OK, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId))
                finish()
            }
        }
    }

    /**
     * Undoes an open search: the cover and title bar return, the title bar animates in, the text
     * is cleared, the right-side view is hidden and the content container plays the outgoing
     * animation.
     */
    private fun resetSearchState() {
        mDatabind.searchViewCover.visibility = View.VISIBLE
        mDatabind.floatTitleBar.visibility = View.VISIBLE
        mDatabind.floatTitleBar.startAnimation(AnimationUtils.loadAnimation(this, R.anim.search_title_bar_in_anim))
        mDatabind.searchInputBar.getSearchEt().setText("")
        mDatabind.searchInputBar.setRightViewShown(false, true)
        mDatabind.contentContainer.startAnimation(AnimationUtils.loadAnimation(this, R.anim.search_input_bar_out_anim))
    }

    companion object {
        const val startIndex = 0
    }
}
