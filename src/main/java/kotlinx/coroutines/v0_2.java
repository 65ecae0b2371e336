/*
 * Completion node whose kind code n picks what happens when its job finishes. Kind 0 passes the
 * cause to an AlarmCallback. Kind 1 resumes an i_2 continuation from the job's state, read through
 * s(). Any other kind resumes a kotlin.coroutines.d_2 continuation with the unit value. invoke
 * only forwards to t with the same dispatch and always returns the unit object.
 */
package kotlinx.coroutines;

import callback.AlarmCallback;

import kotlin.Result;

public final class v0_2 extends z0_2 {
    public final int n;
    public final Object o;

    /**
     * target must have the type that the kind's branch in t casts to, or t throws
     * ClassCastException.
     */
    public v0_2(int kind, Object target) {
        super();
        this.n = kind;
        this.o = target;
    }

    @Override
    public final Object invoke(Object cause) {
        a6.h_2 unit = a6.h_2.a;
        switch (this.n) {
            case 0:
                t((Throwable) cause);
                return unit;
            case 1:
                t((Throwable) cause);
                return unit;
            default:
                t((Throwable) cause);
                return unit;
        }
    }

    @Override
    public final void t(Throwable cause) {
        switch (this.n) {
            case 0:
                ((AlarmCallback) this.o).invoke(cause);
                return;
            case 1:
                // An r_2 state resumes the continuation with kotlin.a_2.b applied to the state's
                // field a; any other state is first passed through a0_2.n.
                Object state = s().w();
                if (state instanceof r_2) {
                    ((i_2) this.o).resumeWith(Result.constructor_impl(kotlin.a_2.b(((r_2) state).a)));
                    return;
                }
                ((i_2) this.o).resumeWith(Result.constructor_impl(a0_2.n(state)));
                return;
            default:
                ((kotlin.coroutines.d_2) this.o).resumeWith(Result.constructor_impl(a6.h_2.a));
                return;
        }
    }
}
