/*
 * Immutable city record holding name, coordinates, time zone, sort key, weather id, country and an
 * optional numeric id. Equality, hashing and toString cover those eight constructor values, while
 * the mutable index field is left out of all three, so changing index never alters how the object
 * compares or hashes.
 */
package app.melmevik;

import kotlin.jvm.internal.Intrinsics;

public final class MelmeVik {
    public final String cityId;
    public final String cityName;
    public final String cityCoor;
    public final String timeZone;
    public final String citySort;
    public final String weatherId;
    public final String country;
    public final Integer id;
    /**
     * Mutable position that callers may set freely; it plays no part in equality or hashing.
     */
    public int index;

    public MelmeVik(String cityId, String cityName, String cityCoor, String timeZone, String citySort, String weatherId, String country, Integer id) {
        // The seven strings are checked at once and the constructor throws if any is null; only id
        // may be null.
        Intrinsics.checkNotNullParameter(cityId, "cityId");
        Intrinsics.checkNotNullParameter(cityName, "cityName");
        Intrinsics.checkNotNullParameter(cityCoor, "cityCoor");
        Intrinsics.checkNotNullParameter(timeZone, "timeZone");
        Intrinsics.checkNotNullParameter(citySort, "citySort");
        Intrinsics.checkNotNullParameter(weatherId, "weatherId");
        Intrinsics.checkNotNullParameter(country, "country");
        this.cityId = cityId;
        this.cityName = cityName;
        this.cityCoor = cityCoor;
        this.timeZone = timeZone;
        this.citySort = citySort;
        this.weatherId = weatherId;
        this.country = country;
        this.id = id;
    }

    @Override
    public boolean equals(Object obj) {
        // Identity shortcut before comparing fields one by one.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MelmeVik)) {
            return false;
        }
        MelmeVik melmeVik = (MelmeVik) obj;
        // areEqual treats two nulls as equal, which matters only for id because the strings are
        // never null.
        return Intrinsics.areEqual(this.cityId, melmeVik.cityId) && Intrinsics.areEqual(this.cityName, melmeVik.cityName) && Intrinsics.areEqual(this.cityCoor, melmeVik.cityCoor) && Intrinsics.areEqual(this.timeZone, melmeVik.timeZone) && Intrinsics.areEqual(this.citySort, melmeVik.citySort) && Intrinsics.areEqual(this.weatherId, melmeVik.weatherId) && Intrinsics.areEqual(this.country, melmeVik.country) && Intrinsics.areEqual(this.id, melmeVik.id);
    }

    @Override
    public int hashCode() {
        // Folds the seven string hashes in declaration order with multiplier 31, then adds id's
        // hash, or 0 when id is null.
        int i = ((((((((((((this.cityId.hashCode() * 31) + this.cityName.hashCode()) * 31) + this.cityCoor.hashCode()) * 31) + this.timeZone.hashCode()) * 31) + this.citySort.hashCode()) * 31) + this.weatherId.hashCode()) * 31) + this.country.hashCode()) * 31;
        Integer num = this.id;
        return i + (num == null ? 0 : num.hashCode());
    }

    @Override
    public String toString() {
        return "MelmeVik(cityId=" + this.cityId + ", cityName=" + this.cityName + ", cityCoor=" + this.cityCoor + ", timeZone=" + this.timeZone + ", citySort=" + this.citySort + ", weatherId=" + this.weatherId + ", country=" + this.country + ", id=" + this.id + ")";
    }

    /**
     * Shorter form for callers without weather data: it passes an empty weatherId and a null id to
     * the full constructor.
     */
    public MelmeVik(String cityId, String cityName, String cityCoor, String timeZone, String citySort, String country) {
        this(cityId, cityName, cityCoor, timeZone, citySort, "", country, null);
    }
}
