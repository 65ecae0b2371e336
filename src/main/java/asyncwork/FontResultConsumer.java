/*
 * Receives a TypefaceResult and routes it by kind. Kind 0 passes it to a MultiTypeHolder's
 * dispatchAsync. Any other kind treats target as a font key and hands the result to each consumer
 * queued for that key in TypefaceLoader.pendingRequests.
 */
package asyncwork;

import com.solmevia.skyranger.cache.MultiTypeHolder;

import functional.Consumer2;

import java.util.ArrayList;

public final class FontResultConsumer implements Consumer2
{
    public final int kind;
    public final Object target;

    public FontResultConsumer(int i, Object obj)
    {
        kind = i;
        target = obj;
    }

    public final void deliver(TypefaceResult typefaceresult)
    {
        switch(kind)
        {
        case 0:
        {
            // A null result is sent on as failure code -3.
            TypefaceResult result = typefaceresult == null ? new TypefaceResult(-3) : typefaceresult;
            ((MultiTypeHolder)target).dispatchAsync(result);
            return;
        }
        default:
        {
            // Hands the result to every consumer waiting on the same font key
            Object lock = TypefaceLoader.lock;
            ArrayList arraylist;
            int j;
            synchronized(lock)
            {
                // The list is taken and removed under the lock, so each queued consumer is called
                // once and a later request for the same key starts a new list. The callbacks run
                // after the lock is released.
                arraylist = (ArrayList)TypefaceLoader.pendingRequests.getOrDefault((String)target, null);
                if(arraylist == null)
                {
                    return;
                }
                TypefaceLoader.pendingRequests.remove((String)target);
                j = 0;
            }
            for(; j < arraylist.size(); j++)
            {
                ((Consumer2)arraylist.get(j)).accept(typefaceresult);
            }
            return;
        }
        }
    }

    @Override
    public final void accept(Object obj)
    {
        switch(kind)
        {
        case 0:
            deliver((TypefaceResult)obj);
            break;

        default:
            deliver((TypefaceResult)obj);
            break;
        }
    }
}
