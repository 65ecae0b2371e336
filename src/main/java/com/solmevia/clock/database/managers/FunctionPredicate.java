/*
 * Adapts a Kotlin Function1 to java.util.function.Predicate by invoking the function and unboxing
 * its result as a Boolean. The kind value picks a branch, and all three branches call the function
 * the same way. Only kind 1 first checks that function is not null.
 */
package com.solmevia.clock.database.managers;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionPredicate implements Predicate {

    public final Function1 function;
    public final int kind;

    public FunctionPredicate(Function1 function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final boolean test(Object obj) {
        int kind = this.kind;
        Function1 function = this.function;
        switch (kind) {
            case 0:
                // A null result fails the unboxing with a NullPointerException, and a non-Boolean
                // result throws ClassCastException, in every branch.
                return ((Boolean) function.invoke(obj)).booleanValue();
            case 1:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return ((Boolean) function.invoke(obj)).booleanValue();
            default:
                return ((Boolean) function.invoke(obj)).booleanValue();
        }
    }
}
