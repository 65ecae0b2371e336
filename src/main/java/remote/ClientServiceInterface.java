package remote;

import android.os.IInterface;
import android.os.RemoteException;

import com.solmevia.skyranger.core.entity.Callback;
import com.solmevia.skyranger.core.entity.Reply;

/**
 * The calling side's binder through which the serving side runs callbacks and drops them.
 */
public interface ClientServiceInterface extends IInterface {

    Reply sendCallback(Callback callback);

    void recycle(int pid, long[] timeStamps) throws RemoteException;
}
