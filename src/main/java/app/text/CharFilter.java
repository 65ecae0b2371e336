/*
 * Tests a CharSequence at a given length through a pluggable checker, and lets each subclass's
 * fallback() decide when there is no checker or its answer is neither 0 nor 1.
 */
package app.text;

public abstract class CharFilter {
    public final Object checker;
    public CharFilter(Object checker) {
        this.checker = checker;
    }
    public abstract boolean fallback();
    public final boolean matchAt(CharSequence cs, int len) {
        // Requires a non-null sequence and 0 <= len <= cs.length().
        if (cs == null || len < 0 || cs.length() - len < 0) {
            throw new IllegalArgumentException();
        }
        // A non-null checker that is not an IndexChecker throws ClassCastException here.
        IndexChecker checker = (IndexChecker) this.checker;
        if (checker == null) {
            return fallback();

        }
        int result = checker.check(cs, len);
        // 0 matches, 1 does not match, anything else defers to the fallback
        return ((result != 0 ? result != 1 ? fallback() : false : true));
    }


}
