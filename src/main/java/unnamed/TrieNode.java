/*
 * Builds a trie keyed by code point: put follows a glyph's code points from start through end,
 * creating missing children, and stores the glyph at the final node.
 */
package unnamed;

import android.util.SparseArray;

/** A node of the code point trie; an entry sits at the node its last code point leads to. */
public class TrieNode {
    public final SparseArray<TrieNode> children;
    public GlyphEntry entry;

    public TrieNode(int capacity) {
        children = new SparseArray<>(capacity);
    }

    /** Adds the entry under its code points start..end. */
    public void put(GlyphEntry glyph, int start, int end) {
        int codepoint = glyph.codepointAt(start);
        TrieNode node = children.get(codepoint);
        if (node == null) {
            node = new TrieNode(1);
            children.put(codepoint, node);
        }
        // Recursion advances one code point per level, so start 0 and end 2 walk or create three
        // nested nodes and set entry on the third; a later glyph with the same sequence replaces
        // the earlier entry.
        if (end > start) {
            node.put(glyph, start + 1, end);
        } else {
            node.entry = glyph;
        }
    }
}
