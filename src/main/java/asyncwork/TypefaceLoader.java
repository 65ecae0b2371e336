/*
 * Loads typefaces by name, using a shared cache, a background executor and a pending-request map.
 * loadFont checks the cache, fetches font entries for the query and reduces them to a status code.
 * Only when every entry reports 0 does it build a typeface, which it caches under the name.
 * pendingRequests, guarded by lock, holds the consumers that FontResultConsumer later calls for
 * each name.
 */
package asyncwork;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;

import collection.LiteArrayMap;
import collection.MemoryCache;
import typeface.TypefaceFactory;
import widget.FontQuery;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class TypefaceLoader
{
    public static final MemoryCache cache;
    public static final ThreadPoolExecutor executor;
    public static final Object lock = new Object();
    public static final LiteArrayMap pendingRequests;

    static 
    {
        cache = new MemoryCache(16);
        PriorityThreadFactory threadFactory = new PriorityThreadFactory();
        threadFactory.name = "fonts-androidx";
        threadFactory.priority = 10;
        // Core size 0, at most one thread and an unbounded queue: tasks run one at a time, in
        // order, on a thread created when needed, which exits after 10,000 ms idle.
        ThreadPoolExecutor threadpoolexecutor = new ThreadPoolExecutor(0, 1, 10000, TimeUnit.MILLISECONDS, new LinkedBlockingDeque(), threadFactory);
        threadpoolexecutor.allowCoreThreadTimeOut(true);
        executor = threadpoolexecutor;
        pendingRequests = new LiteArrayMap();
    }

    public static TypefaceResult loadFont(String s, Context context, FontQuery fontQuery, int i)
    {
        // The cache key is the name alone, so a hit returns the cached typeface whatever weight is
        // passed.
        Typeface typeface = (Typeface)cache.get(s);
        if(typeface != null)
        {
            return new TypefaceResult(typeface);
        }
        int j;
        WorldClockDatabase familyResult;
        try
        {
            // Exceptions other than NameNotFoundException propagate to the caller.
            familyResult = PanelActionCallback.fetchFonts(context, fontQuery);
        }
        catch(PackageManager.NameNotFoundException namenotfoundexception)
        {
            // A missing provider package gives code -1.
            return new TypefaceResult(-1);
        }
        // 1: no fonts, -2/-3: lookup failures, otherwise the first non-zero font result (negative ones become -3)
        if(familyResult.type == 0)
        {
            RepeatRule arepeatrule[] = (RepeatRule[])familyResult.holder;
            if(arepeatrule == null || arepeatrule.length == 0)
            {
                j = 1;
            } else
            {
                j = 0;
                int l = arepeatrule.length;
                int k = 0;
                // Stops at the first non-zero code: codes [0, 0, 2] give 2, [0, -5] give -3, and
                // all zeros leave 0 so the typeface is built.
                while(k < l) 
                {
                    int i1 = arepeatrule[k].resultCode;
                    if(i1 != 0)
                    {
                        if(i1 < 0)
                        {
                            j = -3;
                        } else
                        {
                            j = i1;
                        }
                        break;
                    }
                    k++;
                }
            }
        } else
        if(familyResult.type == 1)
        {
            j = -2;
        } else
        {
            j = -3;
        }
        if(j != 0)
        {
            return new TypefaceResult(j);
        } else
        {
            Typeface typeface1 = TypefaceFactory.impl.createFromFonts(context, (RepeatRule[])familyResult.holder, i);
            if(typeface1 != null)
            {
                cache.put(s, typeface1);
                return new TypefaceResult(typeface1);
            }
            // A null typeface is not cached and reports -3.
            return new TypefaceResult(-3);
        }
    }
}
