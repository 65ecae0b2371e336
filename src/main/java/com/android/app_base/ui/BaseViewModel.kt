/*
 * ViewModel base exposing viewModelScope as coroutine, which is cancelled when the ViewModel is
 * cleared, plus a lazily created loading LiveData.
 */
package com.android.app_base.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

open class BaseViewModel : ViewModel() {
    // 全局提供统一的ViewMode的协程
    val coroutine: CoroutineScope by lazy {
        viewModelScope
    }

    val loading: MutableLiveData<Any> by lazy { MutableLiveData() }

}
