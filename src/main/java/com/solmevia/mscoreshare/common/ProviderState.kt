/*
 * Holds a provider name and a mutable active flag, and both take part in equality.
 */
package com.solmevia.mscoreshare.common

class ProviderState @JvmOverloads constructor(val providerName: String) {
    var isActive: Boolean = false


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ProviderState

        if (providerName != other.providerName) return false
        if(isActive != other.isActive) return false
        // 如果其他唯一字段也需要比较，可以在此添加
        return true
    }

    /**
     * Boolean hashes are 1231 for true and 1237 for false, so the name "a" (97) gives
     * 3007+1237=4244 when inactive and 4238 when active. Changing isActive while the object sits
     * in a hash set or map key therefore makes it unfindable.
     */
    override fun hashCode(): Int {
        return providerName.hashCode() * 31 + isActive.hashCode() // 使用 providerName 和 isActive 作为哈希值
    }

    override fun toString(): String {
        return "ProviderState(providerName='$providerName', isActive=$isActive)"
    }
}
