package timeralert

/**
 * Whether the "countdown finished" notification (id -10005) is showing.
 */
object TimerAlertState {
    @JvmStatic
    @Volatile
    var isShowing = false
}
