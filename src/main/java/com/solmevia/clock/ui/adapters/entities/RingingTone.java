/*
 * Ringtone entry that can travel through a Parcel and be turned into a display name. resolveName
 * picks the text by type and title: music titles are URI-decoded, two keys map to fixed strings,
 * and any other title is looked up as a string resource name. The URI string comes from
 * RingingToneUriLambda through a Lazy, so it is worked out on the first getUriString call and then
 * cached. equals and hashCode use id, title and enabled only, so type never affects equality.
 */
package com.solmevia.clock.ui.adapters.entities;

import kotlin.Lazy;
import kotlin.LazyKt;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.android.app_base.BaseApplication;
import com.android.app_base.util.ContextUtilKt;
import com.solmevia.clock.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * 铃声实体类
 */
public final class RingingTone implements Cloneable, Parcelable {

    public static final Parcelable.Creator<RingingTone> CREATOR = new Parcelable.Creator<RingingTone>() {
        @Override
        public RingingTone createFromParcel(Parcel in) {
            // Read order must match writeToParcel: id, title, the enabled int, then type. The
            // constructor first sets type to sky, and the next line replaces it with the parcelled
            // value.
            RingingTone tone = new RingingTone(in.readInt(), in.readString(), in.readInt() != 0);
            tone.type = in.readString();
            return tone;
        }

        @Override
        public RingingTone[] newArray(int size) {
            return new RingingTone[size];
        }
    };

    /**
     * 铃声编号
     */
    public int id;

    /**
     * Ringing key or a music uri.
     */
    public String title;

    /**
     * Enable ringing
     */
    public boolean enabled;

    /**
     * music, sky
     */
    public String type;

    /**
     * 延迟计算的 uri 字符串
     */
    public final Lazy uri;

    public RingingTone(int id, String title, boolean enabled) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.id = id;
        this.title = title;
        this.enabled = enabled;
        // Default for tones built from code; CREATOR overwrites it after construction.
        this.type = "sky";
        // Nothing is computed here; the lambda runs on the first getUriString call and its result
        // is kept for later calls.
        this.uri = LazyKt.lazy(new RingingToneUriLambda(this));
    }

    /**
     * Only id, title and enabled are carried over, so the copy's type is the constructor default
     * sky whatever the source's type is, and its Lazy is a new, not yet computed one.
     */
    public static RingingTone copy(RingingTone ringingTone) {
        int i = ringingTone.id;
        String str = ringingTone.title;
        boolean z = ringingTone.enabled;
        Intrinsics.checkNotNullParameter(str, "title");
        return new RingingTone(i, str, z);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RingingTone)) {
            return false;
        }

        RingingTone ringingTone = (RingingTone) obj;
        // Two tones that differ only in type compare equal.
        return this.id == ringingTone.id && Intrinsics.areEqual(this.title, ringingTone.title) && this.enabled == ringingTone.enabled;
    }

    public String getUriString() {
        return (String) this.uri.getValue();
    }

    @Override
    public int hashCode() {
        // Combines the same three fields as equals; for example id 2, enabled true gives (title
        // hash + 62) * 31 + 1.
        return (this.title.hashCode() + Integer.hashCode(this.id) * 31) * 31 + (this.enabled ? 1 : 0);
    }

    /**
     * 解析铃声名字
     *
     * @return String
     */
    public String resolveName() {
        // For music the title holds an encoded URI string, so decoding gives the readable text,
        // for example My%20Song becomes My Song.
        if (Intrinsics.areEqual(this.type, "music")) {
            String decode = Uri.decode(this.title);
            Intrinsics.checkNotNullExpressionValue(decode, "decode(title)");
            return decode;
        }
        Context context = BaseApplication.Companion.getContext();
        // silent and R15 are special keys with their own strings; every other non-music title is
        // treated as the name of a string resource.
        if (Intrinsics.areEqual(this.title, "silent")) {
            String string = context.getString(R.string.no_ring);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.no_ring)");
            return string;
        } else {
            if (Intrinsics.areEqual(this.title, "R15")) {
                String string2 = context.getString(R.string.default_ringing);
                Intrinsics.checkNotNullExpressionValue(string2, "context.getString(R.string.default_ringing)");
                return string2;
            } else {
                return ContextUtilKt.getStringByName(context, this.title);
            }
        }
    }

    @Override
    public String toString() {
        return "R(" + this.id + ", " + this.title + "," + this.enabled + ")";
    }

    /**
     * Writes id, title, enabled and type, in that order; CREATOR reads them in the same order.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeInt(this.id);
        out.writeString(this.title);
        out.writeInt(this.enabled ? 1 : 0);
        out.writeString(this.type);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone copies fields by reference, so the clone's uri field points at the same
        // Lazy object as the original's.
        return super.clone();
    }
}
