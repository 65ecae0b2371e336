/*
 * Plain mutable holder pairing a process name and state service name with an authority Uri.
 */
package app.parcel;

import android.net.Uri;

public final class ProcessRecord {
    public String processName;
    public Uri authorityUri;
    public String stateServiceName;

    /**
     * Arguments put the service name before the Uri, unlike the field order.
     */
    public ProcessRecord(String processName, String stateServiceName, Uri authorityUri) {
        this.processName = processName;
        this.authorityUri = authorityUri;
        this.stateServiceName = stateServiceName;
    }

    public final Uri getAuthorityUri() {
        return this.authorityUri;
    }
}
