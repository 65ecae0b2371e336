/*
 * Base for capsule payloads: it holds the flags shared by every capsule kind, leaves the numeric
 * kind to getType in subclasses, and builds a debug string.
 */
package app.capsule;

import android.app.PendingIntent;

public abstract class CapsuleData
{

    public boolean forceUpdateTime;
    public boolean dismissible;
    public boolean noPadding;
    public PendingIntent unPinnedIntent;
    public boolean autoCloseInComingOpen;
    public boolean inComingOpen;

    public abstract int getType();

    @Override
    public String toString()
    {
        //noinspection StringBufferReplaceableByString
        final StringBuilder sb = new StringBuilder();
        // The string prints the constants 0, 1 and false for updateTime, importance and
        // pendingIntent. Only forceUpdateTime, the type and noPadding differ from one object to
        // another.
        sb.append("CapsuleData: ");
        sb.append("updateTime = ").append(0);
        sb.append(", forceUpdateTime = ").append(forceUpdateTime);
        sb.append(", type = ").append(getType());
        //noinspection ConstantConditions
        sb.append(", importance = ").append(1);
        sb.append(", mUseNotificationUIWithNoPadding = ").append(noPadding);
        sb.append(", pendingIntent = ").append(false).append(" ");
        return sb.toString();
    }
}
