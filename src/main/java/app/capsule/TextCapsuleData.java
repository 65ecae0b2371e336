/*
 * Text capsule of type 0: it adds its text under "capsuleText" to the shared icon-capsule keys.
 * getCapsule reuses or creates the nested "capsule" bundle in extras in the same way as the
 * countdown kind.
 */
package app.capsule;

import android.graphics.drawable.Icon;
import android.os.Bundle;

public final class TextCapsuleData extends IconCapsuleData
{
    public final String text;

    public TextCapsuleData(Icon icon, String text)
    {
        super(icon);
        this.text = text;
    }

    @Override
    public final int getType()
    {
        return 0;
    }

    @Override
    public final void fillBundle(Bundle extras, Bundle capsule)
    {
        super.fillBundle(extras, capsule);
        // Written after the shared keys, so it is present whenever fillBundle finishes.
        capsule.putString("capsuleText", this.text);
    }

    @Override
    public final Bundle getCapsule(Bundle extras)
    {
        // An existing "capsule" bundle is reused, so earlier keys survive unless a key of the same
        // name is written here.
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
        sb.append("#");
        // The debug string ends with "#" and then the text.
        sb.append(this.text);
        return sb.toString();
    }
}
