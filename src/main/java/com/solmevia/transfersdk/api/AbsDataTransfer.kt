/*
 * Base for transfer handlers: subclasses must supply start and end hooks, while the item count
 * defaults to zero.
 */
package com.solmevia.transfersdk.api

abstract class AbsDataTransfer : IDataTransfer {

    abstract fun onTransferStart(params: Map<String, String>?): Int

    abstract fun onTransferEnd(params: Map<String, String>?): Int

    open fun onGetCount(params: Map<String, String>?): Long {
        return 0
    }
}
