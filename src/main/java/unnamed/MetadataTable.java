/*
 * Finds where a field lives inside one table of a ByteBuffer by reading that table's vtable.
 */
package unnamed;

import java.nio.ByteBuffer;

/** A table of a flatbuffer: where it starts in the buffer, and the offsets of its fields. */
public class MetadataTable {
    public int position;
    public Object buffer;

    /** The offset of the field in the table's vtable slot, or 0 when the field is absent. */
    public int fieldOffset(int vtableOffset) {
        ByteBuffer bb = (ByteBuffer) buffer;
        // The int at position is a signed distance back to the vtable, whose first short is its
        // size; a slot at or past that size was never written, so slot 10 in an 8-byte vtable
        // gives 0.
        int vtable = position - bb.getInt(position);
        return vtableOffset < bb.getShort(vtable) ? bb.getShort(vtable + vtableOffset) : 0;
    }
}
