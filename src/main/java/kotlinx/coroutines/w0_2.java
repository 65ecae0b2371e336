/*
 * Interface extending kotlin.coroutines.h_2 with a CancellationException entry point a and a
 * boolean query b.
 */
package kotlinx.coroutines;

import java.util.concurrent.CancellationException;

public interface w0_2 extends kotlin.coroutines.h_2 {
    int f = 0;

    void a(CancellationException cause);

    boolean b();

}
