package indexing;

import index.IndexableEntity;

/**
 * One row of an indexed list: a letter header (itemType TYPE_INDEX, no data) or an entity
 * (TYPE_CONTENT) with its position in the adapter's data list.
 */
public final class IndexItem {
    public static final int TYPE_CONTENT = Integer.MAX_VALUE;
    public static final int TYPE_INDEX = Integer.MAX_VALUE - 1;

    public int itemType = TYPE_CONTENT;
    public int originalPosition = -1;
    public String name;
    public String index;
    public String indexTitle;
    public IndexableEntity data;
}
