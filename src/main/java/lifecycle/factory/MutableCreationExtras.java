/*
 * Creates extras pre-filled with every entry from another instance's map a; a null source fails
 * the parameter check.
 */
package lifecycle.factory;

import app.parcel.ArgChecks;

public final class MutableCreationExtras extends CreationExtras {
    public MutableCreationExtras(CreationExtras initialExtras) {
        super();
        ArgChecks.checkNotNullParameter(initialExtras, "initialExtras");
        this.a.putAll(initialExtras.a);
    }
}
