package com.solmevia.cloud.common.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * 云同步业务
 *
 * @property GALLERY 相册
 * @property BROWSER 浏览器书签
 * @property NOTE 便签
 * @property WLAN wifi
 * @property CALENDAR 日历
 * @property CONTACT 联系人
 * @property RECORD 录音
 * @property UNKNOWN 未支持
 */
enum class CloudSyncBusiness : Parcelable {
    GALLERY,
    BROWSER,
    NOTE,
    WLAN,
    CALENDAR,
    CONTACT,
    RECORD,
    UNKNOWN;

    override fun describeContents(): Int = 0

    /**
     * Writes the constant's name, not its ordinal, so reordering constants keeps parcels readable
     * but renaming one does not.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<CloudSyncBusiness> {
        override fun createFromParcel(parcel: Parcel): CloudSyncBusiness {
            // valueOf throws IllegalArgumentException for a name not in this enum.
            return CloudSyncBusiness.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CloudSyncBusiness?> {
            return arrayOfNulls(size)
        }
    }
}
