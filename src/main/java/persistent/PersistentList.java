/*
 * Immutable singly linked list where each node holds a head and the rest of the list; size counts
 * the nodes from here to the end, and EMPTY ends every chain.
 */
package persistent;

import java.util.Iterator;

import kotlin.reflect.jvm.internal.impl.protobuf.v_2;

public final class PersistentList<E> implements Iterable<E> {
  public static final PersistentList EMPTY = new PersistentList();

  public final int size;
  public final E head;
  public final PersistentList<E> tail;

  public PersistentList() {
    this.size = 0;
    this.head = null;
    this.tail = null;
  }

  public PersistentList(E head, PersistentList<E> tail) {
    this.head = head;
    this.tail = tail;
    this.size = 1 + tail.size;
  }

  /**
   * Removes the first element equal to key, copying only the nodes before it; if key is absent it
   * returns this, so a caller can check by reference.
   */
  public final PersistentList<E> remove(E key) {
    if (this.size == 0) {
      return this;
    }
    E head = this.head;
    if (head.equals(key)) {
      return this.tail;
    }
    PersistentList newTail = this.tail.remove(key);
    if (newTail == this.tail) {
      return this;
    }
    return new PersistentList(head, newTail);
  }

  public final PersistentList<E> getNode(int index) {
    // index == size is allowed and yields the empty end node.
    if (index < 0 || index > this.size) {
      throw new IndexOutOfBoundsException();
    }
    if (index == 0) {
      return this;
    }
    return this.tail.getNode(index - 1);
  }

  @Override
  public final Iterator<E> iterator() {
    return new v_2(1, getNode(0));
  }
}
