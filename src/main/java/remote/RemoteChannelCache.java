/*
 * Keeps a process-wide map from component name to remote channel. The first request for a
 * component creates a fallback channel and stores it, and later requests return the stored one.
 */
package remote;

import android.content.ComponentName;
import android.util.ArrayMap;

import com.solmevia.skyranger.core.channel.remote.FallbackRemoteChannel;

public abstract class RemoteChannelCache {
    public static final ArrayMap remoteChannels = new ArrayMap<>();
    public static final ArrayMap serviceCache = new ArrayMap();

    /**
     * Synchronized on the class, so concurrent first requests for the same component get one
     * shared instance.
     */
    public static synchronized com.solmevia.skyranger.core.channel.remote.RemoteChannel getChannel(ComponentName remoteComponent) {
        ArrayMap arrayMap = remoteChannels;
        com.solmevia.skyranger.core.channel.remote.RemoteChannel remoteChannel = (com.solmevia.skyranger.core.channel.remote.RemoteChannel) arrayMap.get(remoteComponent);
        if (remoteChannel == null) {
            remoteChannel = new FallbackRemoteChannel(remoteComponent);
            arrayMap.put(remoteComponent, remoteChannel);
        }
        return remoteChannel;
    }
}
