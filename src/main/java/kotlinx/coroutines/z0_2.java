/*
 * Abstract base for nodes attached to the job held in m. s(), getParent() and toString() throw an
 * uninitialized-property error until m is set. e() detaches the node by swapping the job's state
 * from this node to a0_2.j with compare-and-set, and it retries whenever a concurrent change makes
 * the swap fail. Subclasses supply t(cause).
 */
package kotlinx.coroutines;

import callback.AlarmCallback;

import app.parcel.ArgChecks;

public abstract class z0_2 extends kotlinx.coroutines.internal.i_2 implements h0_2, s0_2, AlarmCallback {
    public e1_2 m;

    @Override
    public final boolean b() {
        return true;
    }

    @Override
    public final void e() {
        e1_2 support = s();
        Object state;
        i0_2 empty;
        do {
            state = support.w();
            // When the state is no longer a z0_2, p() is called only if the state is an s_2 whose
            // g() is non-null; in every case the loop then ends.
            if (!(state instanceof z0_2)) {
                if (state instanceof s0_2 && ((s0_2) state).g() != null) {
                    p();
                }
                return;
            }
            // A state holding a different z0_2 is left untouched.
            if (state != this) {
                return;
            }
            empty = a0_2.j;
        } while (!e1_2.c.compareAndSet(support, state, empty));
    }

    @Override
    public final h1_2 g() {
        return null;
    }

    public w0_2 getParent() {
        return s();
    }

    public final e1_2 s() {
        e1_2 jobSupport = this.m;
        if (jobSupport != null) {
            return jobSupport;
        }
        ArgChecks.throwUninitializedPropertyAccessException("job");
        throw null;
    }

    public abstract void t(Throwable cause);

    @Override
    public final String toString() {
        return getClass().getSimpleName() + '@' + a0_2.g(this) + "[job@" + a0_2.g(s()) + ']';
    }
}
