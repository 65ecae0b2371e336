package trie;

import java.util.TreeSet;

/**
 * Suffix link and outputs start null; this class never sets either.
 */
public abstract class TrieNode {
  public final int depth;
  public final TrieNode root;

  public TrieNode suffixLink = null;
  public TreeSet outputs = null;

  public TrieNode(int depth) {
    this.depth = depth;
    // Only the depth-0 node refers to itself as root
    this.root = this.depth == 0 ? this : null;
  }

  public abstract TrieNode child(Character letter);
}
