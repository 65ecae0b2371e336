package index;

/**
 * An entry of an A-Z indexed list: the layout files it under the first letter of its label's
 * pinyin.
 */
public interface IndexableEntity {
    String getLabel();
}
