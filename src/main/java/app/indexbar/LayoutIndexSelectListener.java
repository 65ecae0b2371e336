package app.indexbar;

import com.solmevia.skydesign.indexbar.IndexableLayout;

/**
 * Ties an IndexBar to the IndexableLayout whose tip and list follow the selected letter.
 */
public final class LayoutIndexSelectListener implements OnIndexSelectListener {
    public final IndexableLayout layout;

    public LayoutIndexSelectListener(IndexableLayout layout) {
        this.layout = layout;
    }
}
