/*
 * Wraps the result of one named IPC method in a Parcelable so it can cross a process boundary.
 * create puts the return value and its class name into a Bundle under fixed keys. writeToParcel
 * writes the method name and then the bundle, and Creator reads them back in that same order.
 * parseResult takes the stored value back out and casts it to whatever type the caller asks for.
 */
package com.solmevia.cloud.common.ipc

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

class IpcCallResponse private constructor(
    val method: String,
    val response: Bundle
) : Parcelable {

    companion object {
        private const val IPC_RESPONSE_RETURN_VALUE = "ipc_request_return_value"
        private const val IPC_RESPONSE_RETURN_TYPE = "ipc_request_return_type"

        @Suppress("UNCHECKED_CAST")
        fun <T> IpcCallResponse.parseResult(): T {
            val value = response.get(IPC_RESPONSE_RETURN_VALUE)
            response.getString(IPC_RESPONSE_RETURN_TYPE)
            // T is erased, so this cast checks nothing here; a wrong type only fails later, where
            // the caller uses the value as a concrete class.
            return value as T
        }

        fun create(
            method: String,
            returnValue: Any?
        ): IpcCallResponse {
            val bundle = Bundle()
            bundle.putString(
                IPC_RESPONSE_RETURN_TYPE,
                returnValue?.javaClass?.canonicalName
            )
            bundle.putAny(
                IPC_RESPONSE_RETURN_VALUE, returnValue
            )
            return IpcCallResponse(method, bundle)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<IpcCallResponse> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(method)
        out.writeBundle(response)
    }

    class Creator : Parcelable.Creator<IpcCallResponse> {
        override fun createFromParcel(parcel: Parcel): IpcCallResponse {
            // The fields are read in the order writeToParcel wrote them, and !! throws if either
            // one is missing.
            return IpcCallResponse(
                parcel.readString()!!,
                parcel.readBundle(IpcCallResponse::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<IpcCallResponse?> {
            return arrayOfNulls(size)
        }
    }
}
