/*
 * Trie node whose children live in a 256-slot array indexed by a character's low byte or, when
 * mode is 1, in a TreeMap keyed by character; child looks up the matching store.
 */
package trie;

import java.util.Map;
import java.util.TreeMap;

public final class CharTrieNode extends TrieNode {
  public final int mode;
  public final Object children; // TrieNode[] or TreeMap<Character, TrieNode>

  public CharTrieNode(int depth, int mode) {
    super(depth);
    this.mode = mode;
    if (mode != 1) {
      this.children = new TrieNode[256];
    } else {
      this.children = new TreeMap<Character, TrieNode>();
    }
  }

  /**
   * This is the root constructor: with depth 0, TrieNode makes this node its own root.
   */
  public CharTrieNode(int mode) {
    super(0);
    this.mode = mode;
    if (mode != 1) {
      this.children = new TrieNode[256];
    } else {
      this.children = new TreeMap<Character, TrieNode>();
    }
  }

  // A missing child of the root resolves to the root itself
  @Override
  public final TrieNode child(Character key) {
    switch (mode) {
      case 0:
        TrieNode[] childArray = (TrieNode[]) children;
        // Only the low 8 bits pick the slot, so chars 0x141 and 0x41 both map to slot 0x41.
        TrieNode childNode = childArray[key.charValue() & 0xff];
        return null == childNode && null != root
            ? root
            : childNode;

      default:
        Map childMap = (Map) children;
        TrieNode childMapNode = (TrieNode) childMap.get(key);
        return null == childMapNode && null != root
            ? root
            : childMapNode;
    }
  }
}
