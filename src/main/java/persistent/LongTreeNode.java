/*
 * Immutable weight-balanced binary search tree from long keys to values, where each node's key is
 * an offset from its parent's key, so get and put subtract the node key before descending. Updates
 * copy the changed path and any rotated nodes and share the rest. balance rotates when one side
 * holds at least five times as many nodes as the other, and withKey rebases moved subtrees.
 */
package persistent;

// Child keys are stored relative to their parent's key.
public final class LongTreeNode {
  public static final LongTreeNode EMPTY = new LongTreeNode();
  public final int size;
  /**
   * This is an offset from the parent's key; for the topmost node it is the absolute key.
   */
  public final long key;
  public final Object value;
  public final LongTreeNode left;
  public final LongTreeNode right;

  public LongTreeNode() {
    this.size = 0;
    this.key = 0;
    this.value = null;
    this.left = null;
    this.right = null;
  }

  public LongTreeNode(long key, Object value, LongTreeNode left, LongTreeNode right) {
    this.key = key;
    this.value = value;
    this.left = left;
    this.right = right;
    this.size = 1 + left.size + right.size;
  }

  /**
   * For example, a root with key 5 and a left child with key -2 holds absolute key 3; get(3) goes
   * left with 3-5=-2, which matches the child.
   */
  public final Object get(long key) {
    if (this.size == 0) {
      return null;
    }
    long rootKey = this.key;
    if (key < rootKey) {
      return this.left.get(key - rootKey);
    }
    if (key > rootKey) {
      return this.right.get(key - rootKey);
    }
    return this.value;
  }

  public final LongTreeNode put(long key, PersistentList value) {
    if (this.size == 0) {
      // An empty node becomes a leaf whose two children are this empty node.
      return new LongTreeNode(
          key, value, this, this);
    }
    long rootKey = this.key;
    LongTreeNode right = this.right;
    LongTreeNode left = this.left;
    if (key < rootKey) {
      return this.balance(left.put(key - rootKey, value), right);
    }
    if (key > rootKey) {
      return this.balance(left, right.put(key - rootKey, value));
    }
    // The comparison is by identity, so storing the same value object returns this node, and an
    // unchanged tree keeps its identity up to the top.
    if (value == this.value) {
      return this;
    }
    return new LongTreeNode(key, value, left, right);
  }

  public final LongTreeNode balance(
      LongTreeNode newLeft, LongTreeNode newRight) {
    long delta;
    Object k;
    if (newLeft == this.left && newRight == this.right) {
      return this;
    }
    delta = this.key;
    k = this.value;
    int leftSize = newLeft.size;
    int rightSize = newRight.size;
    // Subtrees with fewer than two nodes are not rotated; with sizes 1 and 0, the test 1 >= 0*5
    // would otherwise trigger a rotation.
    if (leftSize + rightSize > 1) {
      if (leftSize >= rightSize * 5) {
        Object newLeftValue = newLeft.value;
        LongTreeNode leftRight = newLeft.right;
        int leftRightSize = leftRight.size;
        LongTreeNode leftLeft = newLeft.left;
        long leftKey = newLeft.key;
        long leftRightKey = leftRight.key;
        // Use a single rotation when the left child's inner subtree is under twice its outer one,
        // and otherwise a double rotation through leftRight.
        if (leftRightSize < leftLeft.size * 2) {
          // For example, with delta 10, leftKey -4 and leftRightKey 2, the new root gets 6, the
          // old root becomes its right child at +4 (absolute 10), and leftRight moves under the
          // old root at 2-4=-2 (absolute 8).
          return new LongTreeNode(
              leftKey + delta,
              newLeftValue,
              leftLeft,
              new LongTreeNode(
                  -leftKey,
                  k,
                  leftRight.withKey(
                      leftRightKey + leftKey),
                  newRight));
        }
        Object leftRightValue = leftRight.value;
        LongTreeNode leftRightLeft = leftRight.left;
        LongTreeNode leftRightRight = leftRight.right;
        // leftRight becomes the root; its children are rebased from leftRight's frame into their
        // new parents' frames by adding leftRightKey, plus leftKey for the child under the old
        // root.
        return new LongTreeNode(
            leftRightKey + leftKey + delta,
            leftRightValue,
            new LongTreeNode(
                -leftRightKey,
                newLeftValue,
                leftLeft,
                leftRightLeft.withKey(
                    leftRightLeft.key + leftRightKey)),
            new LongTreeNode(
                -leftKey - leftRightKey,
                k,
                leftRightRight.withKey(
                    leftRightRight.key + leftRightKey + leftKey),
                newRight));
      }
      if (rightSize >= leftSize * 5) {
        Object newRightValue = newRight.value;
        LongTreeNode rightLeft = newRight.left;
        int rightLeftSize = rightLeft.size;
        LongTreeNode rightRight = newRight.right;
        long rightKey = newRight.key;
        long rightLeftKey = rightLeft.key;
        if (rightLeftSize < rightRight.size * 2) {
          return new LongTreeNode(
              rightKey + delta,
              newRightValue,
              new LongTreeNode(
                  -rightKey,
                  k,
                  newLeft,
                  rightLeft.withKey(
                      rightLeftKey + rightKey)),
              rightRight);
        }
        Object rightLeftValue = rightLeft.value;
        LongTreeNode rightLeftLeft = rightLeft.left;
        LongTreeNode rightLeftRight = rightLeft.right;
        return new LongTreeNode(
            rightLeftKey + rightKey + delta,
            rightLeftValue,
            new LongTreeNode(
                -rightKey - rightLeftKey,
                k,
                newLeft,
                rightLeftLeft.withKey(
                    rightLeftLeft.key + rightLeftKey + rightKey)),
            new LongTreeNode(
                -rightLeftKey,
                newRightValue,
                rightLeftRight.withKey(
                    rightLeftRight.key + rightLeftKey),
                rightRight));
      }
    }
    return new LongTreeNode(
        delta, k, newLeft, newRight);
  }

  /**
   * EMPTY, and any node already at newKey, are returned unchanged without allocating.
   */
  public final LongTreeNode withKey(long newKey) {
    if (this.size == 0 || newKey == this.key) {
      return this;
    }
    return new LongTreeNode(
        newKey, this.value, this.left, this.right);
  }
}
