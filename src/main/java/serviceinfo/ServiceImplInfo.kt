package serviceinfo

/**
 * The serving side's class of a service, and the static method that gives its instance when it is
 * a singleton.
 */
data class ServiceImplInfo(val className: String, val methodName: String?, val isSingle: Boolean)
