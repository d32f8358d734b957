/*
 * Reads tables laid out by offsets in a ByteBuffer. metadataItem follows the vector in slot 6 of
 * the repository's table to the index-th table. codepointAt follows that table's vector in slot 16
 * to one int. Every offset read is relative to the position it was read from.
 */
package unnamed;

import java.nio.ByteBuffer;

/** Entry index of the metadata list held by repository (its inner table). */
public class GlyphEntry {
    public int glyphState;
    public NntpServerRegistry repository;
    public int index;

    /** The index-th table of the list's vector field (slot 6). */
    public MetadataTable metadataItem() {
        MetadataTable list = (MetadataTable) repository.inner;
        ByteBuffer buffer = (ByteBuffer) list.buffer;
        int vector = list.fieldOffset(6) + list.position;
        // The stored int is a relative offset, so adding it to its own position gives the vector
        // start, where a 4-byte length comes before the elements.
        vector += buffer.getInt(vector);
        int element = vector + 4 + index * 4;
        MetadataTable item = new MetadataTable();
        item.buffer = buffer;
        // Adding 4 skips the length word, and each element is an offset relative to its own slot;
        // for index 2 the slot is at vector + 12.
        item.position = element + buffer.getInt(element);
        return item;
    }

    /** The i-th code point of the entry's code point vector (slot 16). */
    public int codepointAt(int i) {
        MetadataTable item = metadataItem();
        ByteBuffer buffer = (ByteBuffer) item.buffer;
        int vector = item.fieldOffset(16) + item.position;
        vector += buffer.getInt(vector);
        // As in metadataItem, the vector start is its slot plus the stored offset, and element i
        // sits at 4 + i * 4 past it.
        return buffer.getInt(vector + 4 + i * 4);
    }
}
