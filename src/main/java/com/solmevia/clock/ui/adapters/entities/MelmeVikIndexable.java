package com.solmevia.clock.ui.adapters.entities;

import kotlin.text.StringsKt;

import index.IndexableEntity;

import kotlin.jvm.internal.Intrinsics;
import app.melmevik.MelmeVik;

/**
 * @param melmeVik  城市对象
 * @param indexField 分组的索引目录
 */
public final class MelmeVikIndexable implements IndexableEntity {
    /**
     * 城市
     */
    public final MelmeVik melmeVik;
    /**
     * 搜索的地址
     */
    public String indexField;

    /**
     * indexField is read before the null check. A null melmeVik therefore throws
     * NullPointerException on this line. For Paris and France the field is "Paris，France", with a
     * full-width comma.
     */
    public MelmeVikIndexable(MelmeVik melmeVik) {
        String indexField = melmeVik.cityName + "，" + melmeVik.country;
        Intrinsics.checkNotNullParameter(melmeVik, "melmeVik");
        this.melmeVik = melmeVik;
        this.indexField = indexField;
    }

    /**
     * 获取城市的显示名称
     *
     * @return 城市名与国家，城市名为空时只返回城市名
     */
    public String getLabel() {
        String cityName = melmeVik.cityName;
        // A null or blank name returns only the name, so a null name becomes the text "null".
        return !(cityName == null || StringsKt.isBlank(cityName)) ?
                melmeVik.cityName + "，" + melmeVik.country : String.valueOf(melmeVik.cityName);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MelmeVikIndexable)) {
            return false;
        }

        MelmeVikIndexable melmeVikIndexable = (MelmeVikIndexable) obj;
        return Intrinsics.areEqual(this.melmeVik, melmeVikIndexable.melmeVik) && Intrinsics.areEqual(this.indexField, melmeVikIndexable.indexField);
    }

    /**
     * indexField is not final. Reassigning it after the object is placed in a hash set or map
     * changes its hash.
     */
    @Override
    public int hashCode() {
        int hashCode = this.melmeVik.hashCode() * 31;
        String str = this.indexField;
        return hashCode + (str == null ? 0 : str.hashCode());
    }

    @Override
    public String toString() {
        MelmeVik melmeVik = this.melmeVik;
        String str = this.indexField;
        return "MelmeVikIndexableEntity(melmeVik=" + melmeVik + ", indexField=" + str + ")";
    }
}
