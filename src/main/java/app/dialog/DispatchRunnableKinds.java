/*
 * A single Runnable whose type picks its work: run casts payload and receiver to what that type
 * needs and performs one step. Types 0 and 3 run a task queued on a serial executor and then, in a
 * finally block, ask the executor for its next task, so the queue keeps moving even when a task
 * throws. Type 1 passes a loaded typeface to an alarm clock helper, and type 2 walks the tracker's
 * observer map under that map's lock. The one constructor builds type 3.
 */
package app.dialog;

import android.graphics.Typeface;

import java.util.Arrays;
import java.util.Map;

import app.clock.helpers.AlarmClockHelper;
import collections.EntryIterator;
import kotlin.jvm.internal.Intrinsics;

/*
 * Types 0 to 3 of DispatchRunnable: a serial executor's queued tasks, a pass of the Room
 * invalidation tracker and a loaded typeface. They are merged library code that reads internals no
 * public API has (the tracker's observer map, SerialExecutor), and nothing in the app builds these
 * types, so this part stays out of the build (compile-excludes.txt).
 */
public final class DispatchRunnableKinds implements Runnable {
    /**
     * Chooses the branch of run; any value outside 0 to 3 makes run return without doing anything.
     */
    public final int type;
    public final Object payload;
    public final Object receiver;

    public DispatchRunnableKinds(SerialExecutor serialExecutor, Runnable runnable) {
        super();
        this.type = 3;
        // Payload holds the command and receiver the executor it was queued on, the pairing case 3
        // casts them back to.
        this.payload = runnable;
        this.receiver = serialExecutor;
    }


    @Override
    public final void run() {
        int v = this.type;
        switch(v) {
            case 0: {
                SerialExecutor serialExecutor = (SerialExecutor)this.receiver;
                Runnable runnable = (Runnable)this.payload;
                serialExecutor.getClass();
                try {
                    runnable.run();
                }
                finally {
                    // In finally so the executor moves on to its next task whether the task
                    // returned or threw.
                    serialExecutor.scheduleNext();
                }
                return;
            }
            case 1: {
                ((AlarmClockHelper)this.receiver).onTypefaceLoaded(((Typeface)this.payload));
                return;
            }
            case 2: {
                androidx.room.q_2 invalidationClient = (androidx.room.q_2)this.receiver;
                String[] tables = (String[])this.payload;
                int callbackValue = androidx.room.o_2.k;
                Intrinsics.checkNotNullParameter(invalidationClient, "this$0");
                Intrinsics.checkNotNullParameter(tables, "$tables");
                androidx.room.l_2 tracker = invalidationClient.b;
                String[] tablesCopy = Arrays.copyOf(tables, tables.length);
                tracker.getClass();
                Intrinsics.checkNotNullParameter(tablesCopy, "tables");
                // Code that also synchronizes on this map cannot change it during the walk.
                synchronized(tracker.j) {
                    EntryIterator entryIterator = (EntryIterator)tracker.j.iterator();
                    while(true) {
                        if(!entryIterator.hasNext()) {
                            break;
                        }
                        Map.Entry entry = (Map.Entry)entryIterator.next();
                        Intrinsics.checkNotNullExpressionValue(entry, "(observer, wrapper)");
                        androidx.room.n_2 observer = (androidx.room.n_2)entry.getKey();
                        androidx.room.k_2 wrapper = (androidx.room.k_2)entry.getValue();
                        observer.getClass();
                    }
                }
                return;
            }
            case 3: {
                Runnable runnable1 = (Runnable)this.payload;
                SerialExecutor serialExecutor1 = (SerialExecutor)this.receiver;
                // Throws NullPointerException before the command runs if either value is null.
                Intrinsics.checkNotNullParameter(runnable1, "$command");
                Intrinsics.checkNotNullParameter(serialExecutor1, "this$0");
                try {
                    runnable1.run();
                }
                finally {
                    serialExecutor1.scheduleNext();
                }
                return;
            }
            // Unknown types fall through to here and do nothing.
            default:
                return;
        }
    }
}
