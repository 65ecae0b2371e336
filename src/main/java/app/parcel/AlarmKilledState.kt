package app.parcel

import app.log.Logger
import com.solmevia.clock.database.models.Alarm

/**
 * Records how a ringing alarm was closed: "1" from the full-screen activity, "2" from the
 * floating window, "3" by the ten-minute timeout.
 */
fun Alarm?.setAlarmKilledState(state: String) {
    Logger.info("AlarmAlert", "alarm ${this?.id} killed, state:$state")
}
