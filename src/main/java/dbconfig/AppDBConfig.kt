package dbconfig

import androidx.room.RoomDatabase

/**
 * The callback AppDBRepository registers on the sky_clock_db builder; it adds nothing to Room's
 * own create and open steps.
 */
class AppDBConfig : RoomDatabase.Callback()
