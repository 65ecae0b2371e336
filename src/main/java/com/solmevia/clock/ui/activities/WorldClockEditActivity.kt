/*
 * Shows the list of world clocks for editing, with deletion behind a confirmation dialog and
 * reordering by drag. The clock list is read from MelmeVikManager once, when mEditAdapter is first
 * used, and the same list object is given to both the adapter and the view model. A delete tap
 * stores the clock in pendingItem and opens the dialog, and deleteClock then collects the view
 * model's delete flow. Stopping the screen refreshes every city widget.
 */
package com.solmevia.clock.ui.activities

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.solmevia.clock.R
import com.solmevia.clock.common.utils.UiUtils
import com.solmevia.clock.database.managers.MelmeVikManager
import com.solmevia.clock.ui.adapters.WorldClockEditAdapter
import com.solmevia.clock.ui.adapters.WorldClockEditViewHolder
import com.solmevia.clock.ui.views.CustomSwipeRecyclerViewWithShadow
import com.solmevia.clock.viewmodels.WorldClockEditViewModel
import com.solmevia.clock.widget.TimerCityAppWidget
import com.solmevia.skydesign.dialog.SkyBottomAlertDialog
import com.solmevia.skydesign.overscroll.SkyOverScrollLayout
import com.solmevia.skydesign.titlebar.SkyTitleBar
import kotlinx.coroutines.launch
import app.ui.listeners.ClickDispatcher
import app.melmevik.WorldClock

class WorldClockEditActivity : AppCompatActivity() {

    private val mTitleBar: SkyTitleBar by lazy { findViewById(R.id.title_bar) }
    private val mClockList: CustomSwipeRecyclerViewWithShadow by lazy { findViewById(R.id.clocks_list) }
    /**
     * Using this for the first time also creates mViewModel and sets its worldClocks, so the view
     * model and the adapter work on one list; onCreate relies on this when it installs the
     * callbacks.
     */
    val mEditAdapter: WorldClockEditAdapter by lazy {
        val model = mViewModel
        val worldClocks = MelmeVikManager.worldClocks
        model.worldClocks = worldClocks
        WorldClockEditAdapter(this, worldClocks)
    }
    val mViewModel: WorldClockEditViewModel by lazy {
        ViewModelProvider(this)[WorldClockEditViewModel::class.java]
    }
    val overScrollLayout: SkyOverScrollLayout by lazy { findViewById(R.id.over_scroll_layout) }
    /**
     * Holds the clock picked for deletion between the tap and the dialog's delete action; the next
     * delete tap overwrites it.
     */
    var pendingItem: WorldClock? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UiUtils.applyActivityTheme(this)
        setContentView(R.layout.activity_world_clock_edit)

        // 显示返回按钮并设置图标和点击事件
        val titleBar = mTitleBar
        titleBar.backLayout?.visibility = View.VISIBLE
        titleBar.visibleViews.add(titleBar.backLayout)
        val backListener = ClickDispatcher(4, this)
        mTitleBar.backIconView?.setImageResource(R.drawable.sky_base_icon_back)
        mTitleBar.backLayout?.setOnClickListener(backListener)
        mTitleBar.setTitleText(R.string.edit)
        
        // 设置编辑适配器的回调
        mEditAdapter.onDeleteCallback = { item: WorldClock ->
            if (!UiUtils.isRapidClick("WorldClockEditActivity", 600)) {
                pendingItem = item
                val builder = SkyBottomAlertDialog(this)
                val title = getString(R.string.confirm_del_clock)
                TextUtils.isEmpty(title)
                val params = builder.params
                params.title = title

                // The delete button starts collecting the removal, then deletes the pending clock.
                builder.setDeleteButton(getString(R.string.delete), DialogActionListener(0, this))
                params.negativeButtonText = getString(R.string.cancel)
                // The cancel button gets no listener of its own, so cancelling does not clear
                // pendingItem.
                params.negativeButtonListener = null
                builder.showWithCustomPanels()
            }
        }

        // Dragging is started by hand from the view holder, through the list's ItemTouchHelper.
        mEditAdapter.onReorderCallback = { viewHolder: WorldClockEditViewHolder ->
            mClockList.itemTouchHelper.startDrag(viewHolder)
        }
        mClockList.setAdapter(mEditAdapter)
        mClockList.setLayoutManager(LinearLayoutManager(this.baseContext))
        mClockList.itemAnimator = DefaultItemAnimator()

        mClockList.setOnItemMoveListener(WorldClockEditMoveListener(this))

        mClockList.itemStateChangedListener = ScrollStateListener(this, 0)
        // The title bar's bottom line shows while the list is scrolled away from its top.
        mClockList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                mTitleBar.setBottomLineVisible(recyclerView.canScrollVertically(-1))
            }
        })
        // The result is set to RESULT_OK as soon as the screen is created, whatever the user does
        // afterwards.
        setResult(Activity.RESULT_OK)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onStop() {
        super.onStop()
        // Widgets are refreshed on every stop, so edits made here show on the city widgets once
        // this screen is left.
        TimerCityAppWidget.updateAllCityAppWidgets(applicationContext)
    }

    fun deleteClock() {
        // Each call launches a new collector in lifecycleScope. collect suspends until the flow
        // ends, and the coroutine is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            mViewModel.delWorldClockFlow.collect(WorldClockEditCollector(this@WorldClockEditActivity))
        }
    }
}
