/*
 * Holds an inclusive integer span, ordered by start and then by end, with equality on both bounds;
 * subclasses inherit these final comparison, equality and hash rules.
 */
package app.intrange;

public abstract class IntSpan implements Comparable {
    /**
     * start-end inclusive
     */
    public int start;
    public int end;

    public final int length() {
        // Both bounds count, so the span 3:5 gives 5 - 3 + 1 = 3.
        return end - start + 1;
    }

    @Override
    public final int compareTo(Object object) {
        if (!(object instanceof IntSpan)) {
            // Any argument that is not an IntSpan sorts after this span.
            return -1;
        }
        IntSpan span = (IntSpan) object;
        int difference = start - span.start;
        if (difference == 0) {
            difference = end - span.end;
        }
        return difference;
    }

    @Override
    public final boolean equals(Object object) {
        if (!(object instanceof IntSpan)) {
            return false;
        }
        IntSpan span = (IntSpan) object;
        return start == span.start && end == span.end;
    }

    @Override
    public final int hashCode() {
        // Equal spans always share a hash; unequal ones may too, e.g. 3:105 and 103:5 both give 3
        // + 5 = 8.
        return start % 100 + end % 100;
    }

    @Override
    public String toString() {
        return start + ":" + end;
    }
}
