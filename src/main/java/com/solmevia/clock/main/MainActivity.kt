/*
 * Hosts four clock pages (alarm, world time, stopwatch, countdown) in a pager that users cannot
 * swipe, so pages change only through the bottom tab bar or the view model's flows. initData
 * builds the fragments, or recovers them by tags "f0" to "f3" after recreation, and starts one
 * coroutine per view-model flow. It then opens the start tab from the "position" extra or the
 * saved state. onNewIntent repeats that tab selection, and onSaveInstanceState writes the current
 * page key back under "position" so the next initData can restore it. Permission results and the
 * overlay check show bottom dialogs, and every permission result is passed on to the view model.
 */
package com.solmevia.clock.main

import android.Manifest
import android.app.PendingIntent
import android.app.SkyActivity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.TranslateAnimation
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.android.app_base.ui.BaseVmActivity
import com.solmevia.clock.R
import com.solmevia.clock.common.utils.UiUtils
import com.solmevia.clock.databinding.ActivityMainBinding
import com.solmevia.clock.ui.adapters.RingingPagerAdapter
import com.solmevia.clock.ui.fragments.AlarmFragment
import com.solmevia.clock.ui.fragments.CountDownFragment
import com.solmevia.clock.ui.fragments.StopWatchFragment
import com.solmevia.clock.ui.fragments.WorldTimeFragment
import com.solmevia.skydesign.dialog.SkyBottomAlertDialog
import app.clock.helpers.AlarmClockHelper
import app.log.Logger
import tabbar.model.IconBarItem
import tabbar.model.TabBarView
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class MainActivity : BaseVmActivity<MainViewModel, ActivityMainBinding>() {
    companion object {
        const val ALARM_INDEX = 0
    }

    /**
     * Lazy, so the TabBarView is built on the first read of tabBar.value; that read must come
     * after mDatabind is bound, as it does in initView.
     */
    val tabBar = lazy { TabBarView(this, mDatabind.bottomTabBar) }

    @JvmField
    var worldTimeFragment: WorldTimeFragment? = null
    @JvmField
    var alarmFragment: AlarmFragment? = null
    var stopWatchFragment: StopWatchFragment? = null
    var countDownFragment: CountDownFragment? = null
    var pagerAdapter: RingingPagerAdapter? = null

    override fun initData(savedInstanceState: Bundle?) {
        // After recreation the fragment manager may already hold restored fragments; reusing them
        // by tag avoids attaching a second copy. The safe cast yields null when the tag is missing
        // or holds another type, and then a new instance is made.
        if (savedInstanceState != null) {
            alarmFragment = supportFragmentManager.findFragmentByTag("f0")
                    as? AlarmFragment ?: AlarmFragment()
            worldTimeFragment = supportFragmentManager.findFragmentByTag("f1")
                    as? WorldTimeFragment ?: WorldTimeFragment()
            stopWatchFragment = supportFragmentManager.findFragmentByTag("f2")
                    as? StopWatchFragment ?: StopWatchFragment()
            countDownFragment = supportFragmentManager.findFragmentByTag("f3")
                    as? CountDownFragment ?: CountDownFragment()
        } else {
            alarmFragment = AlarmFragment()
            worldTimeFragment = WorldTimeFragment()
            stopWatchFragment = StopWatchFragment()
            countDownFragment = CountDownFragment()
        }
        // The list order sets the pager positions: 0 alarm, 1 world time, 2 stopwatch, 3
        // countdown. onSaveInstanceState maps positions to keys in this same order.
        val fragments = ArrayList<Fragment>()
        alarmFragment?.let { fragments.add(it) }
        worldTimeFragment?.let { fragments.add(it) }
        stopWatchFragment?.let { fragments.add(it) }
        countDownFragment?.let { fragments.add(it) }
        pagerAdapter = RingingPagerAdapter(this@MainActivity).apply {
            // Clears any fragments the adapter already holds, so the list keeps exactly these
            // four.
            this.fragments.clear()
            this.fragments.addAll(fragments)
        }
        mDatabind.content.apply {
            // A limit of 4 keeps every page alive off-screen, and disabling input leaves
            // programmatic changes as the only way to switch pages.
            offscreenPageLimit = 4
            setUserInputEnabled(false)
        }
        pagerAdapter?.let { mDatabind.content.adapter = it }
        // Each flow needs its own launch because collect suspends until its flow completes; a
        // second collect in the same coroutine would never start.
        lifecycleScope.launch {
            mViewModel.pageIndexFlow.collect(MainPageFlowCollector(this@MainActivity, 0))
        }

        lifecycleScope.launch {
            mViewModel.openAlarmPanelFlow.collect(MainPageFlowCollector(this@MainActivity, 1))
        }

        lifecycleScope.launch {
            mViewModel.openCityPanelFlow.collect(MainPageFlowCollector(this@MainActivity, 2))
        }

        // Requests the permissions the view model asks for
        lifecycleScope.launch {
            // collectLatest cancels the handling of an earlier request if a new pair arrives
            // first; pair.first and pair.second are passed straight through to the request.
            mViewModel.permissionRequestFlow.collectLatest { pair ->
                SkyActivity.requestPermissions(
                    this@MainActivity,
                    pair.first,
                    pair.second,
                    getString(R.string.request_permission_tips)
                )
            }
        }

        // Precedence is saved state first, then the intent extra, then "alarm". For example, if
        // the activity is recreated while on the stopwatch, the saved "stopWatch" wins even if the
        // intent said "alarm".
        mViewModel.run {
            val position = intent?.getStringExtra("position") ?: ""
            Logger.verbose("MainViewModel", "initData position = $position")
            currentTab = position
            if (TextUtils.isEmpty(currentTab)) {
                currentTab = "alarm"
            }
            if (savedInstanceState != null) {
                currentTab = savedInstanceState!!.getString("position", "alarm")
            }
            goToTable(currentTab)
        }
        // The pending intent is sent only on a fresh start, so recreation does not fire it a
        // second time.
        if (savedInstanceState == null) intent?.apply {
            val pi = this.getParcelableExtra("pendent_intent", PendingIntent::class.java)
                pi?.send()
        }
    }

    override fun initListener() {
    }

    override fun initView() {
        UiUtils.applyActivityTheme(this)
        val iconBarItem1 = IconBarItem(this,getString(R.string.world_clock),R.drawable.ic_world_clock_unselect,R.drawable.ic_world_clock_selected)
        val iconBarItem2 = IconBarItem(this,getString(R.string.alarm),R.drawable.ic_alarm_unselect,R.drawable.ic_alarm_selected)
        val iconBarItem3 = IconBarItem(this,getString(R.string.stopwatch),R.drawable.ic_stopwatch_unselect,R.drawable.ic_stopwatch_selected)
        val iconBarItem4 = IconBarItem(this,getString(R.string.timer),R.drawable.ic_timer_unselect,R.drawable.ic_timer_selected)

        // The strip shows alarm first, then world clock, stopwatch and timer, which differs from
        // the order the items were created.
        val mutableList: List<IconBarItem> = arrayListOf(iconBarItem2, iconBarItem1, iconBarItem3, iconBarItem4)
        tabBar.value.apply {
            container?.addView(view)
            tabStrip.visibility = View.VISIBLE
            tabStrip.setTabTitles(mutableList)
        }
        tabBar.value.tabStrip.setBackgroundColor(getColor(R.color.page_bg))
        tabBar.value.apply {
            container?.visibility = View.VISIBLE
            view.layoutParams?.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
                view.layoutParams = this
            }

            // Moves the container from one own-height below its place (y from 1f) to its place (y
            // to 0f), a slide up from the bottom.
            val animation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f
            )
            animation.duration =
                context.resources.getInteger(R.integer.sky_design_dynamic_duration_medium2)
                    .toLong()
            animation.interpolator = AnimationUtils.loadInterpolator(
                context,
                R.interpolator.sky_ease_out_interpolator
            )
            container?.startAnimation(animation)
        }
        // Each item gets a listener with a fixed index from 0 to 3, and iconBarItem1 (world clock)
        // holds index 0.
        iconBarItem1.setOnClickListener(BottomBarClickListener(this, 0))
        iconBarItem2.setOnClickListener(BottomBarClickListener(this, 1))
        iconBarItem3.setOnClickListener(BottomBarClickListener(this, 2))
        iconBarItem4.setOnClickListener(BottomBarClickListener(this, 3))
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.info("MainActivity", "onDestroy")
    }

    /**
     * While the alarm list is in edit mode, Back only leaves edit mode. The method returns false
     * without calling super.onKeyDown, so the default Back handling does not run for this press.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (alarmFragment != null) {
                if (alarmFragment!!.alarmAdapter?.editMode == true) {
                    alarmFragment!!.setEditMode(false)
                    return false
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * A missing extra changes nothing. An extra equal to currentTab skips goToTable, but the
     * pending intent below is still sent, and unlike initData it is sent on every new intent.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        mViewModel.run {
            intent?.getStringExtra("position")?.let {
                if (it == currentTab) {
                    Logger.warn("MainViewModel", "onNewIntent already in $currentTab")
                    return@run
                }
                Logger.verbose("MainViewModel", "onNewIntent position = $currentTab")
                currentTab = it
                goToTable(it)
            }
        }
        intent?.apply {
            val pi = this.getParcelableExtra("pendent_intent", PendingIntent::class.java)
            pi?.send()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // This handles only request code 1001, judged by the first result. If that result is not
        // granted and no rationale should be shown, a dialog offering the settings screen appears.
        // READ_MEDIA_AUDIO stands in when the permissions array is empty.
        if (requestCode == 1001) {
            if (grantResults.getOrNull(0) != PackageManager.PERMISSION_GRANTED) {
                if (!shouldShowRequestPermissionRationale(
                        permissions.getOrNull(0) ?: Manifest.permission.READ_MEDIA_AUDIO
                    )
                ) {
                    val dialog = SkyBottomAlertDialog(this)
                    dialog.gravity = Gravity.BOTTOM
                    // hasMessage follows whether the title string is non-empty, not the message
                    // string.
                    dialog.hasMessage = !TextUtils.isEmpty(
                        dialog.params.context.getString(R.string.audio_permission_blocked_dialog_title)
                    )
                    dialog.params.apply {
                        title = context.getText(R.string.audio_permission_blocked_dialog_title)
                        TextUtils.isEmpty(
                            context.getString(R.string.audio_permission_blocked_dialog_msg)
                        )
                        message = context.getText(R.string.audio_permission_blocked_dialog_msg)
                        val positiveListener = OverlayPermissionClickListener(this@MainActivity, 1)
                        positiveButtonText = getString(R.string.setting)
                        positiveButtonListener = positiveListener
                        val negativeListener = MainDialogDismissListener(1)
                        negativeButtonText = getString(R.string.cancel)
                        negativeButtonListener = negativeListener
                    }
                    dialog.create().show()
                }
            }
        }
        // Results for every request code, including 1001, are emitted to the view model after any
        // dialog is shown.
        lifecycleScope.launch {
            mViewModel.permissionResultFlow.emit(Pair(permissions, grantResults))
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the dialog comes back each time the activity returns to
        // the foreground while overlay permission is missing.
        if (!Settings.canDrawOverlays(applicationContext)) {
            val dialog = SkyBottomAlertDialog(this)
            dialog.setMessage(getString(R.string.permiss_title))
            val content = getString(R.string.permiss_content)
            TextUtils.isEmpty(content)
            dialog.params.apply {
                message = content
                val negativeListener = MainDialogDismissListener(0)
                negativeButtonText = getString(R.string.cancel)
                negativeButtonListener = negativeListener
                // Uses 0 here, where the audio dialog uses 1, so the shared listener class can
                // tell the two dialogs apart.
                val positiveListener = OverlayPermissionClickListener(this@MainActivity, 0)
                positiveButtonText = getString(R.string.setting)
                positiveButtonListener = positiveListener
            }
            dialog.create().show()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mViewModel.run {
            // Turns the pager position into the key initData reads back. For example, currentItem
            // 2 is saved as "stopWatch", and any position outside 0 to 3 falls back to "alarm".
            val key: String = mapOf(
                0 to "alarm",
                1 to "selectCity",
                2 to "stopWatch",
                3 to "countDown",
            )[mDatabind.content.currentItem] ?: "alarm"
            outState.putString("position", key)
        }
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * notifyWindowFocused runs only when focus is gained, not when it is lost, inside the view
     * model's own coroutine scope rather than the activity's lifecycleScope.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        mViewModel.run {
            if (hasFocus) {
                coroutine.launch {
                    notifyWindowFocused()
                }
            }
        }
    }
}
