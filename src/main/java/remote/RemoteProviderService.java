package remote;

import android.os.IInterface;
import android.os.RemoteException;

import com.solmevia.skyranger.core.entity.Call;
import com.solmevia.skyranger.core.entity.Reply;

/**
 * The serving side of SkyRanger as the calling side sees it: the provider itself in this process,
 * or a proxy over its binder.
 */
public interface RemoteProviderService extends IInterface {

    void connect() throws RemoteException;

    void disconnect();

    boolean isRemote();

    Reply sendCall(Call call) throws RemoteException;

    void recycle(int pid, long[] timeStamps) throws RemoteException;
}
