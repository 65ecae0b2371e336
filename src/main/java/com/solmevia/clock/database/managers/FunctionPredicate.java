package com.solmevia.clock.database.managers;

import java.util.function.Predicate;

import app.parcel.f_2;

/**
 * Every kind invokes function and unboxes the result, so a null result throws NullPointerException
 * and a non-Boolean one throws ClassCastException.
 */
public final class FunctionPredicate implements Predicate {

    public final i6.b_2 function;
    public final int kind;

    public FunctionPredicate(i6.b_2 function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final boolean test(Object obj) {
        int kind = this.kind;
        i6.b_2 function = this.function;
        switch (kind) {
            case 0:
                return ((Boolean) function.invoke(obj)).booleanValue();
            case 1:
                f_2.j(function, "$tmp0");
                return ((Boolean) function.invoke(obj)).booleanValue();
            default:
                return ((Boolean) function.invoke(obj)).booleanValue();
        }
    }
}
