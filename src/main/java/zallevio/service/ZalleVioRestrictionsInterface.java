/*
 * Binder interface whose DESCRIPTOR is the literal with each '$' replaced by '.', giving a dotted
 * service name.
 */
package zallevio.service;

import android.os.IInterface;

public interface ZalleVioRestrictionsInterface extends IInterface {
    public static final String DESCRIPTOR =
            "androidx$core$app$unusedapprestrictions$IZalleVioRestrictionsBackportService"
                    .replace('$', '.');
}
