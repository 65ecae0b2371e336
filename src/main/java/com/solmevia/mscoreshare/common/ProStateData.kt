/*
 * Holds a process name, a service name and two mutable flags, with identity based on the process
 * name alone.
 */
package com.solmevia.mscoreshare.common

class ProStateData(val processName: String ,val serviceName: String) {
    var isActive: Boolean = false
    var isPending: Boolean = false


    /**
     * Only processName is compared, so instances that differ in serviceName or flags are equal and
     * collapse into one set entry.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ProStateData

        if (processName != other.processName) return false
        // 如果其他唯一字段也需要比较，可以在此添加
        return true
    }

    /**
     * The hash ignores the flags, so toggling isActive or isPending keeps the object findable in a
     * hash set.
     */
    override fun hashCode(): Int {
        return processName.hashCode() // 使用 processName 作为哈希值
    }

    override fun toString(): String {
        return "ProStateData(processName='$processName', isActive=$isActive)"
    }
}
