/*
 * Value record pairing a name with a pinyin form and a numeric-key form plus a flag saying whether
 * it is pinyin. Equality and hashing use those four values; endIndex is mutable, excluded from
 * both, and only shown by toString.
 */
package app.melmevik;

import kotlin.jvm.internal.Intrinsics;

public final class PinyinName {
    public final String name;
    public final String nameToNumber;
    public final String pinyin;
    public final boolean isPinyin;
    public int endIndex;

    public PinyinName(String name, String pinyin, String nameToNumber, boolean isPinyin) {
        // Only name is null-checked, yet hashCode calls methods on pinyin and nameToNumber too, so
        // both must be non-null before the object is hashed.
        Intrinsics.checkNotNullParameter(name, "name");
        this.isPinyin = isPinyin;
        this.name = name;
        this.pinyin = pinyin;
        this.nameToNumber = nameToNumber;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PinyinName)) {
            return false;
        }
        PinyinName pinyinName = (PinyinName) obj;
        return this.isPinyin == pinyinName.isPinyin && Intrinsics.areEqual(this.name, pinyinName.name) && Intrinsics.areEqual(this.pinyin, pinyinName.pinyin) && Intrinsics.areEqual(this.nameToNumber, pinyinName.nameToNumber);
    }

    @Override
    public int hashCode() {
        boolean z = this.isPinyin;
        // The flag enters the hash as 1 or 0; e.g. true with a name hash h gives 31 + h before the
        // next fold.
        int i = z ? 1 : 0;
        int i2 = i * 31;
        return ((((i2 + this.name.hashCode()) * 31) + this.pinyin.hashCode()) * 31) + this.nameToNumber.hashCode();
    }

    @Override
    public String toString() {
        boolean z = this.isPinyin;
        String str = this.name;
        String str2 = this.pinyin;
        String str3 = this.nameToNumber;
        int i = this.endIndex;
        return "[isPinyin:" + z + " name:" + str + " pinyin:" + str2 + " nameToNumber:" + str3 + " endIndex:" + i + "]";
    }
}
