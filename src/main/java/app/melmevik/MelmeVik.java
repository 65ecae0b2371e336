package app.melmevik;

import app.parcel.ArgChecks;

/**
 * index can change and is left out of equals and hashCode. Changing it does not affect equality or
 * the bucket an instance hashes to.
 */
public final class MelmeVik {
    public final String cityId;
    public final String cityName;
    public final String cityCoor;
    public final String timeZone;
    public final String citySort;
    public final String weatherId;
    public final String country;
    /**
     * id is the only nullable field. The constructor rejects null for every string field.
     */
    public final Integer id;
    public int index;

    public MelmeVik(String cityId, String cityName, String cityCoor, String timeZone, String citySort, String weatherId, String country, Integer id) {
        ArgChecks.checkNotNullParameter(cityId, "cityId");
        ArgChecks.checkNotNullParameter(cityName, "cityName");
        ArgChecks.checkNotNullParameter(cityCoor, "cityCoor");
        ArgChecks.checkNotNullParameter(timeZone, "timeZone");
        ArgChecks.checkNotNullParameter(citySort, "citySort");
        ArgChecks.checkNotNullParameter(weatherId, "weatherId");
        ArgChecks.checkNotNullParameter(country, "country");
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
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MelmeVik)) {
            return false;
        }
        MelmeVik melmeVik = (MelmeVik) obj;
        return ArgChecks.areEqual(this.cityId, melmeVik.cityId) && ArgChecks.areEqual(this.cityName, melmeVik.cityName) && ArgChecks.areEqual(this.cityCoor, melmeVik.cityCoor) && ArgChecks.areEqual(this.timeZone, melmeVik.timeZone) && ArgChecks.areEqual(this.citySort, melmeVik.citySort) && ArgChecks.areEqual(this.weatherId, melmeVik.weatherId) && ArgChecks.areEqual(this.country, melmeVik.country) && ArgChecks.areEqual(this.id, melmeVik.id);
    }

    @Override
    public int hashCode() {
        // The seven strings are folded with the 31 multiplier in declaration order, then id is
        // added last. A null id counts as 0.
        int i = ((((((((((((this.cityId.hashCode() * 31) + this.cityName.hashCode()) * 31) + this.cityCoor.hashCode()) * 31) + this.timeZone.hashCode()) * 31) + this.citySort.hashCode()) * 31) + this.weatherId.hashCode()) * 31) + this.country.hashCode()) * 31;
        Integer num = this.id;
        return i + (num == null ? 0 : num.hashCode());
    }

    @Override
    public String toString() {
        return "MelmeVik(cityId=" + this.cityId + ", cityName=" + this.cityName + ", cityCoor=" + this.cityCoor + ", timeZone=" + this.timeZone + ", citySort=" + this.citySort + ", weatherId=" + this.weatherId + ", country=" + this.country + ", id=" + this.id + ")";
    }

    /**
     * weatherId is left empty and id null. Such a city never equals one built with a different
     * weatherId or a non-null id, even if every other field matches.
     */
    public MelmeVik(String cityId, String cityName, String cityCoor, String timeZone, String citySort, String country) {
        this(cityId, cityName, cityCoor, timeZone, citySort, "", country, null);
    }
}
