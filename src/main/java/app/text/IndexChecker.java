package app.text;

/**
 * The check behind CharFilter.matchAt: 0 when the first len characters of cs match, 1 when they
 * do not, any other value when they cannot tell (the filter's fallback decides).
 */
public interface IndexChecker {
    int check(CharSequence cs, int len);
}
