/*
 * Value holder for a trace mark made of three strings: its name, its time and its last time.
 * equals compares all three through Intrinsics.areEqual, which tolerates nulls, and toString
 * prints them in the MarkTime(...) form.
 */
package tracing;

import kotlin.jvm.internal.Intrinsics;

public final class MarkTime {
    public String lastTime;
    public String markName;
    public String time;

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MarkTime)) {
            return false;
        }
        MarkTime markTime = (MarkTime) other;
        if (!Intrinsics.areEqual(markName, markTime.markName)) {
            return false;
        }
        if (!Intrinsics.areEqual(time, markTime.time)) {
            return false;
        }
        return Intrinsics.areEqual(lastTime, markTime.lastTime);
    }

    public final int hashCode() {
        // Computes (markName·31 + time)·31 + lastTime from the fields' hash codes, and throws
        // NullPointerException if any field is null.
        return lastTime.hashCode() + (time.hashCode() + markName.hashCode() * 31) * 31;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("MarkTime(markName=");
        sb.append(markName);
        sb.append(", time=");
        sb.append(time);
        sb.append(", lastTime=");
        sb.append(lastTime);
        sb.append(")");
        return sb.toString();
    }
}
