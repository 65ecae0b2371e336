/*
 * An IntSpan that carries a string label and prints as the span's text followed by =label.
 */
package trie;

import app.intrange.IntSpan;

public final class LabeledTrieNode extends IntSpan {
  public final String label;

  public LabeledTrieNode(int start, String label, int end) {
    this.start = start;
    this.end = end;
    this.label = label;
  }

  @Override
  public final String toString() {
    return super.toString() + "=" + this.label;
  }
}
