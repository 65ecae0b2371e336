/*
 * Wraps a LongTreeNode root; EMPTY starts from the empty tree.
 */
package persistent;

public final class PersistentLongMap {
  public static final PersistentLongMap EMPTY = new PersistentLongMap(LongTreeNode.EMPTY);

  public final LongTreeNode root;

  public PersistentLongMap(LongTreeNode root) {
    this.root = root;
  }
}
