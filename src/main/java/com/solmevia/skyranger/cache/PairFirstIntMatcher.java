/*
 * Predicate that matches a Pair whose first element, unboxed as an Integer, equals the expected
 * id. A null first element throws NullPointerException.
 */
package com.solmevia.skyranger.cache;

import android.util.Pair;

import java.util.function.Predicate;

public final class PairFirstIntMatcher implements Predicate {
    public final int expectedId;

    public PairFirstIntMatcher(int expectedId) {
        this.expectedId = expectedId;
    }

    @Override
    public final boolean test(Object entry) {
        Pair pair = (Pair) entry;
        return ((Integer) pair.first).intValue() == this.expectedId;
    }
}
