package app.indexbar;

/**
 * Where a letter's section starts in the list; -1 means the letter has no rows.
 */
public final class SectionPosition {
    public final int position;

    public SectionPosition(int position) {
        this.position = position;
    }
}
