/*
 * Capsule that carries an icon: the constructor sets dismissible, autoCloseInComingOpen and
 * inComingOpen to true. fillBundle writes the shared flags and the icon into the capsule bundle,
 * and one flag into the outer extras. Subclasses supply the type and build the bundle in
 * getCapsule.
 */
package app.capsule;

import android.graphics.drawable.Icon;
import android.os.Bundle;

public abstract class IconCapsuleData extends CapsuleData
{
    public final Icon icon;

    public IconCapsuleData(Icon icon)
    {
        this.dismissible = true;
        this.autoCloseInComingOpen = true;
        this.inComingOpen = true;
        this.icon = icon;
    }

    public void fillBundle(Bundle extras, Bundle capsule)
    {
        // This flag goes into extras, not into the capsule bundle, and is always true.
        extras.putBoolean("isResidentOnKeyguard", true);
        capsule.putBoolean("dismissible", this.dismissible);
        // Stays null unless a caller sets unPinnedIntent, and Bundle stores a null parcelable as
        // null.
        capsule.putParcelable("unPinedIntent", this.unPinnedIntent);
        capsule.putInt("type", getType());
        capsule.putBoolean("updateTime", this.forceUpdateTime);
        // Importance is fixed at 1 and autoCloseClickOpen at false, whatever the object's fields
        // hold.
        capsule.putInt("importance", 1);
        capsule.putBoolean("noPadding", this.noPadding);
        capsule.putBoolean("inComingOpen", this.inComingOpen);
        capsule.putBoolean("autoCloseClickOpen", false);
        capsule.putBoolean("autoCloseInComingOpen", this.autoCloseInComingOpen);
        capsule.putParcelable("capsuleIcon", this.icon);
    }

    public abstract Bundle getCapsule(Bundle extras);

    @Override
    public String toString()
    {
        return super.toString() + ",ICON";
    }
}
