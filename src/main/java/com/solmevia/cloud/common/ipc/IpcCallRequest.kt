/*
 * Packs a method name and its arguments into a Parcelable that ICloudIpcService reads back to
 * invoke the named method. create writes, through putAny, the argument count under
 * ipc_request_param and each argument under that key plus its index. parseParameters rebuilds the
 * array in the same order. For create("sync", "pkg", 5L) the bundle holds ipc_request_param = 2,
 * ipc_request_param0 = "pkg" and ipc_request_param1 = 5L.
 */
package com.solmevia.cloud.common.ipc

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

class IpcCallRequest private constructor(val method: String, val request: Bundle) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(method)
        out.writeBundle(request)
    }

    class Creator : Parcelable.Creator<IpcCallRequest> {
        /**
         * readBundle gets this class's loader so that Parcelable arguments of app classes can be
         * unmarshalled later.
         */
        override fun createFromParcel(parcel: Parcel) = IpcCallRequest(
            method = parcel.readString(),
            request = parcel.readBundle(IpcCallRequest::class.java.classLoader),
        )

        override fun newArray(size: Int): Array<IpcCallRequest?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        private const val IPC_REQUEST_PARAM_COUNT = "ipc_request_param"

        @JvmField
        val CREATOR: Parcelable.Creator<IpcCallRequest> = Creator()

        fun create(method: String, vararg params: Any?): IpcCallRequest {
            val args = Bundle().apply {
                putInt(IPC_REQUEST_PARAM_COUNT, params.size)
                params.forEachIndexed { index, param ->
                    putAny("$IPC_REQUEST_PARAM_COUNT$index", param)
                }
            }
            return IpcCallRequest(
                method = method,
                request = args,
            )
        }

        fun IpcCallRequest.parseParameters(): Array<Any?> {
            // getInt yields 0 when the count key is missing, so such a request parses to an empty
            // array.
            val paramCount = request.getInt(IPC_REQUEST_PARAM_COUNT)
            if (paramCount < 0) throw IllegalArgumentException("parameters count must >= 0")
            return Array(paramCount) {
                request["$IPC_REQUEST_PARAM_COUNT$it"]
            }
        }
    }
}
