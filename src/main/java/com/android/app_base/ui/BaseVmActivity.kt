/*
 * Base activity that, in onCreate, records itself in a shared list, inflates its view binding and
 * fetches its ViewModel by reflection on its two type arguments, then runs initView, initListener
 * and initData.
 */
package com.android.app_base.ui

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

abstract class BaseVmActivity<VM : BaseViewModel, VB : ViewBinding> : AppCompatActivity() {
    /**
     * One list is shared by every subclass; each activity is added in onCreate and removed in
     * onDestroy.
     */
    companion object {
        // 管理所有存活的 activity
        val activityList: MutableList<Activity> = ArrayList()
    }

    lateinit var mViewModel: VM
    lateinit var mDatabind: VB
    private var mProvider: ViewModelProvider? = null

    @Synchronized
    private fun createViewModel(): VM {
        // Index 0 of the direct superclass's type arguments is the VM class, so a subclass must
        // extend BaseVmActivity directly with concrete types.
        return getProvider().get((this.javaClass
            .genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VM>)
    }

    private fun initDataBind() {
        /*
        1、通过getClass().getGenericSuperclass()获取当前new的对象的泛型的父类类型
        2、ParameterizedType参数化类型，即泛型
        3、getActualTypeArguments获取参数化类型的数组，泛型可能有多个
        */
        val cls =
            (this.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[1] as Class<*>
        try {
            val method =
                cls.getDeclaredMethod("inflate", LayoutInflater::class.java)
            // inflate is a static method of the generated binding, so invoke takes a null
            // receiver.
            mDatabind = method.invoke(null, this.layoutInflater) as VB
        } catch (e: Throwable) {
        }
    }

    @Synchronized
    open fun getProvider(): ViewModelProvider {
        if (mProvider == null) {
            mProvider = ViewModelProvider(this)
        }
        return mProvider!!
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityList.add(this)
        // The binding must exist before setContentView reads its root, and the ViewModel before
        // the init hooks run.
        initDataBind()
        setContentView(mDatabind.root)
        mViewModel = createViewModel()
        initView()
        initListener()
        initData(savedInstanceState)
    }

    public override fun onDestroy() {
        // The activity is removed before super so the shared list stops holding a destroyed
        // activity.
        activityList.remove(this)
        super.onDestroy()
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
}
