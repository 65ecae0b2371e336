/*
 * Sends an unhandled coroutine exception to a fixed list of handlers and then to the current
 * thread's uncaught-exception handler. The list is built once at class load from the iterator that
 * androidx.activity.d_2.o() returns. That iterator is wrapped as a sequence and in
 * kotlin.sequences.a_2, unless it already is one, before being turned into a List.
 */
package kotlinx.coroutines;

import app.parcel.ArgChecks;

import java.util.Iterator;
import java.util.List;

import kotlin.Result;

import view.IteratorSequence;

public abstract class x_2 {
    public static final List a;

    static {
        Iterator iterator = androidx.activity.d_2.o();
        ArgChecks.checkNotNullParameter(iterator, "<this>");
        kotlin.sequences.k_2 sequence = new IteratorSequence(4, iterator);
        a = kotlin.sequences.p_2.C(!(sequence instanceof kotlin.sequences.a_2) ? new kotlin.sequences.a_2(sequence) : sequence);
    }

    public static final void a(kotlin.coroutines.j_2 context, Throwable exception) {
        // Each handler is cast to kotlinx.coroutines.android.b_2. A handler that throws is
        // reported on the spot, and the loop goes on to the next handler.
        for (w_2 handler : (List<w_2>) a) {
            try {
                ((kotlinx.coroutines.android.b_2) handler).t(context, exception);
            } catch (Throwable handlerFailure) {
                Thread currentThread = Thread.currentThread();
                Throwable reported;
                // If the handler rethrew the very same exception, it is reported unchanged.
                // Otherwise a RuntimeException wraps the handler failure and is passed with the
                // original exception to kotlin.a_2.a.
                if (exception == handlerFailure) {
                    reported = exception;
                } else {
                    reported = new RuntimeException("Exception while trying to handle coroutine exception", handlerFailure);
                    kotlin.a_2.a(reported, exception);
                }
                currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, reported);
            }
        }
        // This step runs after every handler, even when all of them succeed, so the thread's
        // handler sees the exception in every case.
        Thread thread = Thread.currentThread();
        // The failure of kotlin.a_2.a is caught here so that the final report on the next lines
        // still takes place.
        try {
            kotlin.a_2.a(exception, new DiagnosticCoroutineContextException(context));
            Result.constructor_impl(a6.h_2.a);
        } catch (Throwable suppressFailure) {
            Result.constructor_impl(kotlin.a_2.b(suppressFailure));
        }
        thread.getUncaughtExceptionHandler().uncaughtException(thread, exception);
    }
}
