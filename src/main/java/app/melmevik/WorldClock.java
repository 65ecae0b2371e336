/*
 * Mutable world-clock entry for one city: cityId and id are fixed, while name, coordinates, zone,
 * sort key, weather id, country and the display position sort can change. Equality and hashing
 * cover all nine fields, so editing any mutable one after the object is put in a hash set or used
 * as a map key changes its hash. toString prints only cityId and sort.
 */
package app.melmevik;

import kotlin.jvm.internal.Intrinsics;

public final class WorldClock {
    public String cityCoor;
    public final String cityId;
    public int sort;
    public String cityName;
    public String cityTimeZone;
    public String citySort;
    public String weatherId;
    public String country;
    public final long id;

    public WorldClock(String cityId, String cityName, String cityCoor, String cityTimeZone, String citySort, String weatherId, String country, long id, int sort) {
        // Every string argument is checked and must be non-null; id and sort are primitives and
        // need no check.
        Intrinsics.checkNotNullParameter(cityId, "cityId");
        Intrinsics.checkNotNullParameter(cityName, "cityName");
        Intrinsics.checkNotNullParameter(cityCoor, "cityCoor");
        Intrinsics.checkNotNullParameter(cityTimeZone, "cityTimeZone");
        Intrinsics.checkNotNullParameter(citySort, "citySort");
        Intrinsics.checkNotNullParameter(weatherId, "weatherId");
        Intrinsics.checkNotNullParameter(country, "country");
        this.cityId = cityId;
        this.cityName = cityName;
        this.cityCoor = cityCoor;
        this.cityTimeZone = cityTimeZone;
        this.citySort = citySort;
        this.weatherId = weatherId;
        this.country = country;
        this.id = id;
        this.sort = sort;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WorldClock)) {
            return false;
        }
        WorldClock worldClock = (WorldClock) obj;
        // id and sort are compared as primitives after the seven strings.
        return Intrinsics.areEqual(this.cityId, worldClock.cityId) && Intrinsics.areEqual(this.cityName, worldClock.cityName) && Intrinsics.areEqual(this.cityCoor, worldClock.cityCoor) && Intrinsics.areEqual(this.cityTimeZone, worldClock.cityTimeZone) && Intrinsics.areEqual(this.citySort, worldClock.citySort) && Intrinsics.areEqual(this.weatherId, worldClock.weatherId) && Intrinsics.areEqual(this.country, worldClock.country) && this.id == worldClock.id && this.sort == worldClock.sort;
    }

    @Override
    public int hashCode() {
        int i = this.cityId.hashCode() * 31;
        int i2 = ((((((i + this.cityName.hashCode()) * 31 + this.cityCoor.hashCode()) * 31 + this.cityTimeZone.hashCode()) * 31 + this.citySort.hashCode()) * 31 + this.weatherId.hashCode()) * 31 + this.country.hashCode()) * 31;
        // Long.hashCode mixes the upper and lower 32 bits of id, and sort is added last with the
        // same 31 multiplier.
        return ((Long.hashCode(this.id) + i2) * 31) + Integer.hashCode(this.sort);
    }

    @Override
    public String toString() {
        String str = this.cityId;
        int i = this.sort;
        return "WorldClock(cityId='" + str + "', sort=" + i + ")";
    }

}
