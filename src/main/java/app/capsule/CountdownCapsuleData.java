/*
 * Countdown capsule of type 2: it adds its finish time, a countdown marker and a paused flag to
 * the keys written by IconCapsuleData. getCapsule reuses or creates the nested "capsule" bundle
 * inside extras and fills it.
 */
package app.capsule;

import android.graphics.drawable.Icon;
import android.os.Bundle;

public final class CountdownCapsuleData extends IconCapsuleData
{

    /**
     * Holds the finishTime passed to the constructor, exactly as given.
     */
    public final long countDownTime;
    public final boolean paused;

    public CountdownCapsuleData(final Icon icon, final long finishTime, final boolean paused)
    {
        super(icon);
        this.countDownTime = finishTime;
        this.paused = paused;
    }

    @Override
    public final int getType()
    {
        return 2;
    }

    @Override
    public final void fillBundle(final Bundle extras, final Bundle capsule)
    {
        // The super call writes the shared keys first, and the three countdown keys are added
        // after them.
        super.fillBundle(extras, capsule);
        capsule.putLong("capsuleTime", this.countDownTime);
        capsule.putBoolean("capsuleCountDown", true);
        capsule.putBoolean("pause", this.paused);
    }

    @Override
    public final Bundle getCapsule(final Bundle extras)
    {
        // Reusing an existing "capsule" bundle keeps the keys already in it, though keys with the
        // same names are overwritten.
        Bundle capsule = extras.getBundle("capsule");
        if (capsule == null)
        {
            capsule = new Bundle();
            extras.putBundle("capsule", capsule);
        }

        fillBundle(extras, capsule);
        fillBundle(extras, capsule);
        return capsule;
    }

    @Override
    public final String toString()
    {
        final StringBuilder sb = new StringBuilder();
        sb.append(super.toString());
        // The debug string ends with "#" and then the finish time.
        sb.append("#");
        sb.append(this.countDownTime);
        return sb.toString();
    }
}
