/*
 * Provides a base bottom-panel fragment that builds its view binding and view model from the
 * subclass's type arguments. It then calls initView, initListener and initData, in that order,
 * once both are ready. Its hidden state is saved and restored across recreation. Its dialog drops
 * the title, swallows media-play and directional keys, and closes without animation on back.
 */
package com.solmevia.clock.ui.fragments

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.android.app_base.ui.BaseViewModel
import com.solmevia.clock.common.utils.UiUtils
import com.solmevia.skydesign.bottompanel.SkyBottomPanelDialog
import com.solmevia.skydesign.bottompanel.SkyBottomPanelFragment
import com.solmevia.skyranger.cache.MultiTypeHolder
import java.lang.reflect.ParameterizedType

abstract class BaseVMDialog<VM : BaseViewModel, VB : ViewBinding> : SkyBottomPanelFragment(0) {

    //view model created from the first type argument
    lateinit var mViewModel: VM

    //binding inflated from the second type argument
    lateinit var mDatabind: VB

    /**
     * This is set in onAttach by a cast, so attaching to an activity that is not an
     * AppCompatActivity throws.
     */
    lateinit var mActivity: AppCompatActivity

    private var viewModelProvider: ViewModelProvider?=null

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = context as AppCompatActivity

        holder = FragmentHolder(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the hidden flag written by onSaveInstanceState. If there is no fragment
        // manager, nothing happens.
        savedInstanceState?.run {
            if (getBoolean("STATE_SAVE_HIDDEN")) {
                fragmentManager?.beginTransaction()?.hide(this@BaseVMDialog)
                    ?.commit()
            } else {
                fragmentManager?.beginTransaction()?.show(this@BaseVMDialog)
                    ?.commit()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("STATE_SAVE_HIDDEN", isHidden)
    }

    open fun onCacheUpdated(cache: MultiTypeHolder) {}

    @Suppress("UNCHECKED_CAST")
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Only works when the concrete class directly extends BaseVMDialog with concrete
        // arguments. Index 0 is the view model and index 1 is the binding.
        val type = javaClass.genericSuperclass as ParameterizedType
        (type.actualTypeArguments[1] as Class<VB>).run {
            // Calls the binding's static inflate(LayoutInflater). Any failure is swallowed, which
            // leaves mDatabind unset, so reading its root below then throws.
            runCatching {
                mDatabind = getDeclaredMethod("inflate", LayoutInflater::class.java).invoke(
                    null,
                    layoutInflater
                ) as VB
            }
        }
        // The provider is created once and reused on later view creations.
        mViewModel = synchronized(this) {
            viewModelProvider ?: ViewModelProvider(this).also {
                viewModelProvider = it
            }
        }
            .get(type.actualTypeArguments[0] as Class<VM>)
        initView()
        initListener()
        initData(savedInstanceState)
        // The window theme is applied only when the fragment runs as a dialog that has a window.
        dialog?.window?.let { window ->
            UiUtils.applyWindowTheme(mActivity, window)
        }
        return mDatabind.root
    }

    abstract fun initData(savedInstanceState: Bundle?)


    abstract fun initListener()

    abstract fun initView()

    /**
     * Both are fixed at true and are read when the dialog is created.
     */
    val cancelable = true
    val canceledOnTouchOutside = true

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState).let { dialog ->
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside)
            dialog.setCancelable(cancelable)
            dialog.setOnKeyListener { _, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) return@setOnKeyListener true
                return@setOnKeyListener runCatching {
                    when (keyCode) {
                        KeyEvent.KEYCODE_BACK -> {
                            // Back closes the panel without its dismiss animation.
                            dismissDialog()
                            return@setOnKeyListener true
                        }
                        KeyEvent.KEYCODE_DPAD_CENTER -> return@setOnKeyListener true
                        // DEFAULT_FLAGS is 0, the same value as KeyEvent.KEYCODE_UNKNOWN, so
                        // unknown key codes are consumed too.
                        DEFAULT_FLAGS -> return@setOnKeyListener true
                        KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> return@setOnKeyListener true
                        KeyEvent.KEYCODE_MEDIA_PLAY -> return@setOnKeyListener true
                        KeyEvent.KEYCODE_DPAD_DOWN -> return@setOnKeyListener true
                        KeyEvent.KEYCODE_DPAD_UP -> return@setOnKeyListener true
                        KeyEvent.KEYCODE_DPAD_RIGHT -> return@setOnKeyListener true
                        KeyEvent.KEYCODE_DPAD_LEFT -> return@setOnKeyListener true
                        else -> null
                    }
                    // Reached only for keys not listed above. Returning false leaves them to
                    // default handling, as does any exception.
                    false
                }.getOrElse { false }
            }
            return dialog
        }
    }

    /**
     * The animation is turned off before dismissing. If there is no dialog, this does nothing.
     */
    fun dismissDialog() {
        (dialog as SkyBottomPanelDialog?)?.apply {
            animateOnDismiss = false
            dismiss()
        }
    }

    companion object {

        const val DEFAULT_FLAGS = 0
    }

}
