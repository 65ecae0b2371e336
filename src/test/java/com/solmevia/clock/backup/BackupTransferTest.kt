/*
 * Seeds alarms and world clocks, exports them by one of two routes, wipes the database and imports
 * the export back. It then checks that the same data returns and the alarms are armed again. The
 * phone-clone route binds SkyTransferService in-process and writes a zip to a file. The cloud
 * route calls CloudBackupSdkService through SkyRanger, passes requests and answers through
 * parcels, and reads the backup from a pipe. wipe asserts both tables are empty, so anything
 * assertRestored finds can only come from the import.
 */
package com.solmevia.clock.backup

import android.app.AlarmManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.ParcelFileDescriptor
import android.os.Parcelable
import app.melmevik.WorldClock
import backup.PrimaryDatabase
import backup.SecondaryDatabase
import com.solmevia.clock.await
import com.solmevia.clock.freshAlarmData
import com.solmevia.clock.eventually
import com.solmevia.clock.database.managers.AlarmDBManager
import com.solmevia.clock.database.managers.ClockDBManager
import com.solmevia.clock.database.models.Alarm
import com.solmevia.clock.ui.adapters.entities.RingingTone
import com.solmevia.cloud.common.entity.BackupAppConfig
import com.solmevia.cloud.common.entity.BackupAppParameter
import com.solmevia.cloud.common.entity.RestoreAppParameter
import com.solmevia.cloud.common.ipc.IpcCallRequest
import com.solmevia.cloud.common.ipc.IpcCallResponse
import com.solmevia.cloud.common.ipc.IpcCallResponse.Companion.parseResult
import com.solmevia.cloud.common.ipc.ICloudIpcService
import com.solmevia.cloudbackupsdk.CloudBackupSdkServerProvider
import com.solmevia.cloudbackupsdk.CloudBackupSdkService
import com.solmevia.skyranger.SkyRanger
import com.solmevia.cloudbackupsdk.SdkParams
import com.solmevia.mscoreclientsdk.apiimpl.MsCoreCloudBackupServiceImpl
import com.solmevia.transfersdk.ISkyTransferAidl
import com.solmevia.transfersdk.SDKConstants
import com.solmevia.transfersdk.SkyTransferService
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Calendar
import java.util.zip.ZipFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager

@RunWith(RobolectricTestRunner::class)
class BackupTransferTest {
    private val app = RuntimeEnvironment.getApplication()
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Each seeded alarm rings one of these two tones, and assertRestored checks which tone each
     * one ends up with.
     */
    private val musicTone = "content://media/external/audio/media/12?title=Song&type=music"
    private val builtInTone = "content://media/internal/audio/media/3?title=R3&type=sky"

    @Before
    fun freshDatabase() {
        freshAlarmData(app)
        // This lets canScheduleExactAlarms answer true, so the restored alarms can be armed and
        // counted.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
    }

    /**
     * Reads the backup pipe until the zip's end record has arrived: the export writes it from its
     * own thread, and under Robolectric the pipe is a file that a read may reach the end of early.
     */
    private fun readZip(pipe: ParcelFileDescriptor): ByteArray {
        val out = ByteArrayOutputStream()
        val buf = ByteArray(8192)
        ParcelFileDescriptor.AutoCloseInputStream(pipe).use { input ->
            eventually {
                var n = input.read(buf)
                while (n > 0) {
                    out.write(buf, 0, n)
                    n = input.read(buf)
                }
                val b = out.toByteArray()
                // With no archive comment, the end-of-central-directory record is the last 22
                // bytes and starts with this little-endian signature. That is why the check looks
                // 22 bytes from the end.
                b.size >= 22 && ByteBuffer.wrap(b, b.size - 22, 4).order(ByteOrder.LITTLE_ENDIAN).int == 0x06054b50
            }
        }
        return out.toByteArray()
    }

    private fun <T : Parcelable> T.parceled(creator: Parcelable.Creator<T>): T {
        // Writes the object and reads it back through its creator, as a cross-process call would.
        // setDataPosition(0) is needed so the read starts at the data. recycle runs even if the
        // creator throws.
        val parcel = Parcel.obtain()
        try {
            writeToParcel(parcel, 0)
            parcel.setDataPosition(0)
            return creator.createFromParcel(parcel)
        } finally {
            parcel.recycle()
        }
    }

    private fun alarms(): List<Alarm> =
        await<List<Alarm>> { done -> AlarmDBManager.getAllAlarms { _, list -> done(ArrayList(list)) } }

    private fun clocks(): List<WorldClock> = await { done -> ClockDBManager.getAllWorldClock(scope) { done(ArrayList(it)) } }

    /** Two armed alarms, one ringing a music file, and two world clocks. */
    private fun seed() {
        // Both alarms are enabled, set 30 and 90 minutes ahead, with all seven day bits (127).
        // Each therefore has a next ring, and a restore arms both.
        val soon = Calendar.getInstance().apply { add(Calendar.MINUTE, 30) }
        val later = Calendar.getInstance().apply { add(Calendar.MINUTE, 90) }
        val list = listOf(
            Alarm(isEnabled = true, hour = soon.get(Calendar.HOUR_OF_DAY), minutes = soon.get(Calendar.MINUTE),
                daysOfWeekValue = 127, time = 0L, label = "work", alertname = musicTone),
            Alarm(isEnabled = true, hour = later.get(Calendar.HOUR_OF_DAY), minutes = later.get(Calendar.MINUTE),
                daysOfWeekValue = 127, time = 0L, label = "gym", alertname = builtInTone))
        assertEquals(0, await<Int> { AlarmDBManager.addAlarms(scope, list, it) })
        // insertWorldClock answers true on success, and each insert is awaited before the next one
        // starts.
        listOf(WorldClock("101010100", "Beijing", "39.9,116.4", "Asia/Shanghai", "B", "101010100", "China", 1L, 0),
            WorldClock("201000399", "London", "51.5,-0.1", "Europe/London", "L", "201000399", "UK", 2L, 1))
            .forEach { clock -> assertTrue(await<Boolean> { ClockDBManager.insertWorldClock(scope, clock, it) }) }
    }

    private fun wipe() {
        await<Int> { AlarmDBManager.deleteAllAlarms(scope, it) }
        // Clocks are deleted one by one. The summed size then proves both tables are empty.
        clocks().forEach { clock -> await<Boolean> { ClockDBManager.deleteWorldClock(scope, clock, it) } }
        assertEquals(0, alarms().size + clocks().size)
    }

    /** The restored alarms are the saved ones, armed, with the music tone replaced by the built-in one. */
    private fun assertRestored() {
        val restored = alarms().sortedBy { it.label }
        // Sorting by label fixes the order: gym with its unchanged tone first, then work.
        assertEquals(listOf("gym", "work"), restored.map { it.label })
        assertEquals(listOf(builtInTone, RingingTone(-1, "R15", false).uriString), restored.map { it.alertname })
        val am = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        // Arming happens in the background, so the test polls until both restored alarms have an
        // AlarmManager entry.
        eventually { am.scheduledAlarms.size == 2 }
        assertEquals(listOf("Beijing", "London"), clocks().map { it.cityName }.sorted())
    }

    @Test
    fun phoneCloneCopiesAlarmsAndWorldClocks() {
        seed()
        val binder = Robolectric.buildService(SkyTransferService::class.java).create().get()
            .onBind(Intent(SDKConstants.ACTION_TRANSFER_DATA))
        // The binder is in the same process, so asInterface returns the service's stub itself and
        // the calls skip parceling.
        val transfer = ISkyTransferAidl.Stub.asInterface(binder)
        assertEquals(2, transfer.getAidlProtVersion(null))
        // Empty maps are passed as the call arguments throughout.
        assertEquals(2L, transfer.getDataCount(mapOf()))
        assertTrue(transfer.getDataSize(mapOf()) > 0)
        // The export encodes the ringtone names on copies: the cached alarms keep theirs.
        assertTrue(AlarmDBManager.getAlarms().any { it.alertname == musicTone })
        val file = File(app.cacheDir, "clock.zip")
        val out = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_WRITE_ONLY or ParcelFileDescriptor.MODE_CREATE)
        // getData writes the zip into the descriptor and answers 0. The zip holds the entry
        // "alarm" followed by "world_clock".
        assertEquals(0, transfer.getData(mapOf(), out))
        assertEquals(listOf("alarm", "world_clock"), ZipFile(file).use { zip -> zip.entries().toList().map { it.name } })

        wipe()
        // setData reads the same file back and answers 0 on success.
        assertEquals(0, transfer.setData(mapOf(), ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)))
        assertRestored()
    }

    @Test
    fun cloudBackupServiceBacksUpAndRestores() {
        seed()
        // initSdk gives the SDK its two databases before any backup call is made.
        MsCoreCloudBackupServiceImpl().initSdk(SdkParams(PrimaryDatabase(), SecondaryDatabase()))
        // The backup app reaches the service through the clock's provider, as SkyRanger does.
        val service = SkyRanger.createSingleton(ComponentName(app, CloudBackupSdkServerProvider::class.java),
            CloudBackupSdkService::class.java.name, ICloudIpcService::class.java)
        // The backup app's request and the answer cross the process boundary as parcels.
        val config = service.callWithResponse(IpcCallRequest.create("onBackupInit", BackupAppParameter()).parceled(IpcCallRequest.CREATOR))
            .parceled(IpcCallResponse.CREATOR).parseResult<BackupAppConfig>()
        // The config names the clock's package and reports a positive size.
        assertEquals("com.solmevia.clock", config.packageName)
        assertTrue(config.size > 0)
        // onBackup answers with a pipe descriptor, which readZip drains until the whole archive
        // has arrived.
        val pipe = service.callWithResponse(IpcCallRequest.create("onBackup", BackupAppParameter()))
            .parseResult<ParcelFileDescriptor>()
        val file = File(app.cacheDir, "cloud.zip")
        file.writeBytes(readZip(pipe))

        wipe()
        // onRestore is given the parameter and the saved file. Its answer is not read, and
        // assertRestored checks the outcome instead.
        service.call(IpcCallRequest.create("onRestore", RestoreAppParameter(1L),
            ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)))
        assertRestored()
    }
}
