/*
 * Android service that loads a data-transfer implementation named in the app's manifest metadata
 * and wraps it in a new binder stub on each onBind call. onCreate must run before onBind, because
 * it starts the service in the foreground, instantiates the handler class by reflection and reads
 * the protocol version. onBind then passes both values to the stub.
 */
package com.solmevia.transfersdk

import android.app.Service
import android.content.Intent
import android.content.pm.PackageManager
import android.os.IBinder
import com.solmevia.transfersdk.api.IDataTransfer
import com.solmevia.transfersdk.utils.LogT
import com.solmevia.transfersdk.utils.ServiceNotifyTool

class SkyTransferService : Service() {
    private val TAG = "SkyTService"
    var dataTransfer: IDataTransfer? = null
    private var skyTransferStub: SkyTransferStub? = null
    /**
     * Used when the metadata gives no version; version 2 is the first that allows GET_COUNT.
     */
    private var aidlPortVersion = ProtocolVerUtil.VERSION_2

    override fun onCreate() {
        super.onCreate()
        LogT.setPkgName(applicationContext.packageName)
        LogT.v(TAG, "onCreate")
        val appName = baseContext.getString(R.string.sky_transfer_app_name)
        ServiceNotifyTool.startForeground(this, appName, appName, 10086)
        val info = baseContext.packageManager
            .getApplicationInfo(baseContext.packageName, PackageManager.GET_META_DATA)
        info.metaData?.apply {
            val className = getString("solmevia_transfer_key")
            className?.let {
                // The named class must have a public no-argument constructor and implement
                // IDataTransfer, otherwise instantiation or the cast throws out of onCreate.
                dataTransfer = Class.forName(className).newInstance() as IDataTransfer
            }
            if (className == null) {
                LogT.e(TAG, "solmevia_transfer_key NULL")
            }
            // getInt keeps the current default when the key is absent.
            aidlPortVersion = getInt("solmevia_transfer_version", aidlPortVersion)
        } ?: LogT.e(TAG, "metaData NULL")

    }

    override fun onBind(intent: Intent): IBinder? {
        LogT.i(TAG, "onBind $intent")
        val stub = SkyTransferStub(aidlPortVersion, dataTransfer)
        skyTransferStub = stub
        return stub
    }

    override fun onUnbind(intent: Intent?): Boolean {
        LogT.i(TAG, "onUnbind $intent")
        // Only the most recently created stub is told about the unbind.
        skyTransferStub?.onUnbind(intent)
        return super.onUnbind(intent)
    }

    override fun onRebind(intent: Intent?) {
        LogT.i(TAG, "onRebind $intent")
        super.onRebind(intent)
    }

    override fun onDestroy() {
        LogT.v(TAG, "onDestroy")
        super.onDestroy()
    }

}
