/*
 * Pairs one city record with the list of pinyin parts for its name, comparing and hashing by both
 * fields.
 */
package app.melmevik;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SkySearchBean {
    public MelmeVik melmeVik;
    public List<PinyinName> namePinyin;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SkySearchBean)) {
            return false;
        }
        SkySearchBean skySearchBean = (SkySearchBean) obj;
        return Intrinsics.areEqual(this.melmeVik, skySearchBean.melmeVik) && Intrinsics.areEqual(this.namePinyin, skySearchBean.namePinyin);
    }

    @Override
    public int hashCode() {
        // Both fields must be set before hashing, since either being null throws here, while
        // equals accepts nulls.
        return (this.melmeVik.hashCode() * 31) + this.namePinyin.hashCode();
    }

    @Override
    public String toString() {
        MelmeVik city = this.melmeVik;
        List pinyinName = this.namePinyin;
        return "SkySearchBean(melmeVik=" + city + ", namePinyin=" + pinyinName + ")";
    }
}
