package com.solmevia.clock

import android.app.Application
import androidx.room.Room
import com.android.app_base.BaseApplication
import com.solmevia.clock.database.AppDBRepository
import com.solmevia.clock.database.AppDataBase
import com.solmevia.clock.database.managers.AlarmDBManager
import com.solmevia.privproxyservice.PrivProxyProvider
import org.robolectric.Robolectric

/**
 * The app as each alarm test starts it: it posts through the test application, its database is
 * an empty in-memory one, no alarm is cached, and the vendor's privileged proxy stand-in is
 * registered (returned, for the tests that read what it was given).
 */
fun freshAlarmData(app: Application): PrivProxyProvider {
    BaseApplication.context = app
    AppDBRepository.dataBase = Room.inMemoryDatabaseBuilder(app, AppDataBase::class.java).build()
    AlarmDBManager.getAlarms().clear()
    return Robolectric.setupContentProvider(PrivProxyProvider::class.java, PrivProxyProvider.AUTHORITY)
}
