/*
 * Base fragment that builds its view binding and ViewModel by reflection from the two type
 * arguments a subclass passes to it. onCreateView inflates the binding first. onViewCreated then
 * fetches the ViewModel from a lazily created provider and runs initView, initListener and
 * initData in that order. The hidden flag is saved with the instance state and replayed as a hide
 * or show transaction when the fragment is recreated.
 */
package com.android.app_base.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.Job
import app.log.Logger
import java.lang.reflect.ParameterizedType

abstract class BaseVMFragment<VM : BaseViewModel, VB : ViewBinding> : Fragment() {

    lateinit var mActivity: AppCompatActivity

    /**
     * 获取ViewModel。
     */
    lateinit var mViewModel: VM

    lateinit var mDatabind: VB
    var mProvider: ViewModelProvider? = null
    val jobList: MutableList<Job> = ArrayList()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast means the host must be an AppCompatActivity; any other Context throws
        // ClassCastException here.
        mActivity = context as AppCompatActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A bundle exists only on recreation, so a fragment that was hidden before being destroyed
        // is hidden again instead of showing by default.
        if (savedInstanceState != null) {
            if (savedInstanceState.getBoolean(STATE_SAVE_HIDDEN)) {
                fragmentManager?.beginTransaction()?.hide(this)?.commit()
            } else {
                fragmentManager?.beginTransaction()?.show(this)?.commit()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        initDataBind()
        return mDatabind.root
    }

    /**
     * ViewModel factories used by getProvider receive an empty CreationExtras rather than extras
     * filled in by the fragment.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    @Synchronized
    open fun getProvider(): ViewModelProvider {
        // The provider is built on first use and reused; it is scoped to this fragment, so
        // ViewModels it returns share the fragment's ViewModelStore.
        if (mProvider == null) {
            mProvider = ViewModelProvider(this)
        }
        return mProvider!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The ViewModel is assigned before the three hooks, so each of them can use mViewModel.
        mViewModel = createViewModel()
        initView()
        initListener()
        initData(savedInstanceState)
    }

    private fun initDataBind() {
        /*
        1、通过getClass().getGenericSuperclass()获取当前new的对象的泛型的父类类型
        2、ParameterizedType参数化类型，即泛型
        3、getActualTypeArguments获取参数化类型的数组，泛型可能有多个
        */
        val cls =
            (this.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[1] as Class<*>
        // actualTypeArguments[1] is VB only when the concrete class directly extends
        // BaseVMFragment with concrete type arguments; inflate is the binding's static method,
        // hence the null receiver.
        try {
            val method = cls.getDeclaredMethod("inflate", LayoutInflater::class.java)
            mDatabind = method.invoke(null, layoutInflater) as VB
        } catch (e: Throwable) {
            Logger.error(TAG, "initDataBind error")
        }
    }

    /**
     * 创建viewmodel
     */
    open fun createViewModel(): VM {
        // Index 0 is the VM type argument; the provider returns the stored instance for that class
        // or creates one.
        return getProvider()[(this.javaClass
            .genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VM>]
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 初始化ui 配置
     *
     */
    abstract fun initView()

    /**
     * 初始化监听器
     *
     */
    abstract fun initListener()

    /**
     * 初始化数据
     *
     * @param savedInstanceState
     */
    abstract fun initData(savedInstanceState: Bundle?)
    override fun onSaveInstanceState(outState: Bundle) {
        // This flag is read back in onCreate to restore visibility.
        outState.putBoolean(STATE_SAVE_HIDDEN, isHidden)
    }

    companion object {
        private const val STATE_SAVE_HIDDEN = "STATE_SAVE_HIDDEN"
        private const val TAG = "BaseVMFragment"
    }
}
