/*
 * Predicate over callback map entries whose values are ReferenceHolder objects, chosen by mode: 0
 * and 1 match when the held object is identical (==) to arg, with 0 also logging the key; any
 * other mode treats arg as a String id matched against the key pair's first element.
 */
package com.solmevia.skyranger.cache;

import android.util.Pair;

import com.solmevia.skyranger.api.IRecycle;
import com.solmevia.skyranger.log.IPCLog;

import java.util.Map;
import java.util.function.Predicate;

public final class CallbackFilter implements Predicate {
    public final int mode;
    public final Object arg;

    @Override
    public boolean test(Object obj) {
        int i = mode;
        Object arg = this.arg;
        switch (i) {
            case 0:
                final Map.Entry it = (Map.Entry) obj;
                if((((ReferenceHolder) it.getValue()).getValue() == arg)){
                    IPCLog.d(CallbackCache.TAG,
                            "[initiative][removeCallback]", "key", it.getKey());
                    return true;
                }else return false;
            case 1:
                return ((ReferenceHolder) ((Map.Entry)obj).getValue()).getValue() == arg;
            default:
                final String id = (String) arg;
                final Map.Entry entry = (Map.Entry) obj;
                // A match also calls onRecycle on a held IRecycle object, so the predicate has a
                // side effect before it returns true.
                if (id.equals(((Pair) entry.getKey()).first)) {
                    if (((ReferenceHolder) entry.getValue()).getValue()
                            instanceof IRecycle) {
                        ((IRecycle) ((ReferenceHolder) entry.getValue())
                                .getValue()).onRecycle();
                    }
                    return true;
                }else return false;
        }
    }

    public CallbackFilter(int i, Object obj) {
        this.mode = i;
        this.arg = obj;
    }
}
