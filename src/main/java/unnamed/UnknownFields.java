/*
 * Holds protobuf fields that were kept without a schema, as two parallel arrays. Each tag packs
 * fieldNumber << 3 with a wire type in the low three bits, and the object at the same index holds
 * the payload. That payload is a Long for wire types 0 and 1, a ByteSequence for 2, a nested
 * UnknownFields for 3 and an Integer for 5. Fields are appended only while mutable, and the size
 * computation and the writer walk the arrays in insertion order. equals and hashCode also depend
 * on that order, so the same fields stored in another order do not compare equal.
 */
package unnamed;

import com.google.android.gms.internal.play_billing.zzec;
import com.google.android.gms.internal.play_billing.zzfe;

import java.util.Arrays;

public final class UnknownFields {
    /**
     * Shared immutable empty set; storeField on it reaches Unreachable.fail().
     */
    public static final UnknownFields EMPTY = new UnknownFields(0, new int[0], new Object[0], false);
    public int count;
    /**
     * -1 means not yet computed; once computed, the total is returned without walking the fields
     * again.
     */
    public int memoizedSize = -1;
    public boolean mutable;
    /**
     * Only the first count slots of tags and objects are meaningful; the arrays may be longer
     * after growth.
     */
    public int[] tags;
    public Object[] objects;

    public UnknownFields(int count, int[] tags, Object[] objects, boolean mutable) {
        this.count = count;
        this.tags = tags;
        this.objects = objects;
        this.mutable = mutable;
    }

    public static UnknownFields newMutableInstance() {
        return new UnknownFields(0, new int[8], new Object[8], true);
    }

    /**
     * Sums the encoded size of every field, recursing into groups, and caches the result in
     * memoizedSize.
     */
    public final int getSerializedSize() {
        int computeTagSize;
        int updated;
        int memoized = this.memoizedSize;
        if (memoized != -1) {
            return memoized;
        }
        int total = 0;
        for (int index = 0; index < this.count; index++) {
            int tag = this.tags[index];
            int fieldNumber = tag >>> 3;
            int wireType = tag & 7;
            if (wireType != 0) {
                if (wireType != 1) {
                    if (wireType == 2) {
                        ByteSequence bytes = (ByteSequence) this.objects[index];
                        int size = bytes.size();
                        // The payload is a length prefix plus the bytes; for example, 3 bytes cost
                        // varintSize(3) + 3 = 4, and addFieldSize adds that to the tag size and
                        // the running total.
                        updated = ProtoSizes.addFieldSize(fieldNumber << 3, ProtoWriter.varintSize(size) + size, total);
                    } else if (wireType != 3) {
                        if (wireType != 5) {
                            throw new IllegalStateException(new zzfe("Protocol message tag had invalid wire type."));
                        }
                        ((Integer) this.objects[index]).getClass();
                        computeTagSize = ProtoWriter.varintSize(fieldNumber << 3) + 4;
                        updated = total + computeTagSize;
                    } else {
                        int serializedSize = ((UnknownFields) this.objects[index]).getSerializedSize();
                        int tagSize = ProtoWriter.varintSize(fieldNumber << 3);
                        // The tag is counted twice because a group is written between a start tag
                        // and an end tag for the same field number.
                        computeTagSize = tagSize + tagSize + serializedSize;
                        updated = total + computeTagSize;
                    }
                } else {
                    ((Long) this.objects[index]).getClass();
                    computeTagSize = ProtoWriter.varintSize(fieldNumber << 3) + 8;
                    updated = total + computeTagSize;
                }
            } else {
                updated = ProtoSizes.addFieldSize(fieldNumber << 3, ProtoWriter.varint64Size((Long) this.objects[index]), total);
            }
            total = updated;
        }
        this.memoizedSize = total;
        return total;
    }

    /**
     * The value's type must match the wire type in the tag, because getSerializedSize and writeTo
     * cast by wire type.
     */
    public final void storeField(int tag, Object value) {
        if (this.mutable) {
            ensureCapacity(this.count + 1);
            int[] tagArray = this.tags;
            int position = this.count;
            tagArray[position] = tag;
            this.objects[position] = value;
            this.count = position + 1;
            return;
        }
        Unreachable.fail();
    }

    /**
     * The written order and encodings match what getSerializedSize counts, including the start and
     * end tags around a group.
     */
    public final void writeTo(TargetHolder writer) throws zzec {
        if (this.count == 0) {
            return;
        }
        for (int index = 0; index < this.count; index++) {
            int tag = this.tags[index];
            Object value = this.objects[index];
            int wireType = tag & 7;
            int fieldNumber = tag >>> 3;
            if (wireType != 0) {
                if (wireType != 1) {
                    if (wireType != 2) {
                        if (wireType != 3) {
                            if (wireType != 5) {
                                // A bad wire type stops writing at that field, so fields after it
                                // are not written.
                                Graph.throwUnchecked(new zzfe("Protocol message tag had invalid wire type."));
                                return;
                            } else {
                                int intValue = ((Integer) value).intValue();
                                ((ProtoWriter) writer.target).writeFixed32(fieldNumber, intValue);
                            }
                        } else {
                            ((ProtoWriter) writer.target).writeTag(fieldNumber, 3);
                            ((UnknownFields) value).writeTo(writer);
                            ((ProtoWriter) writer.target).writeTag(fieldNumber, 4);
                        }
                    } else {
                        ByteSequence bytes = (ByteSequence) value;
                        ((ProtoWriter) writer.target).writeBytes(fieldNumber, bytes);
                    }
                } else {
                    long longValue = ((Long) value).longValue();
                    ((ProtoWriter) writer.target).writeFixed64(longValue, fieldNumber);
                }
            } else {
                long longValue2 = ((Long) value).longValue();
                ((ProtoWriter) writer.target).writeVarint64(longValue2, fieldNumber);
            }
        }
    }

    /**
     * Grows both arrays together to the larger of the required size and 1.5 times the current
     * count, with a minimum of 8. For example, count 8 with length 8 and required 9 gives 12.
     * Nothing happens while the arrays are already long enough.
     */
    public final void ensureCapacity(int required) {
        int[] tagArray = this.tags;
        if (required > tagArray.length) {
            int current = this.count;
            int grown = (current / 2) + current;
            if (grown >= required) {
                required = grown;
            }
            if (required < 8) {
                required = 8;
            }
            this.tags = Arrays.copyOf(tagArray, required);
            this.objects = Arrays.copyOf(this.objects, required);
        }
    }

    /**
     * Equal only when the counts, each tag and each payload match index by index; slots beyond
     * count are ignored.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj != null && (obj instanceof UnknownFields)) {
                UnknownFields other = (UnknownFields) obj;
                int size = this.count;
                if (size == other.count) {
                    int[] ownTags = this.tags;
                    int[] otherTags = other.tags;
                    for (int index = 0; index < size; index++) {
                        if (ownTags[index] != otherTags[index]) {
                            return false;
                        }
                    }
                    Object[] ownObjects = this.objects;
                    Object[] otherObjects = other.objects;
                    int objectCount = this.count;
                    for (int index = 0; index < objectCount; index++) {
                        if (!ownObjects[index].equals(otherObjects[index])) {
                            return false;
                        }
                    }
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Mixes the count, the tags and then the payloads, each with multiplier 31 and seed 17. For
     * example, an empty set gives (527 * 31 + 17) * 31 + 17 = 506991.
     */
    @Override
    public final int hashCode() {
        int base = this.count + 527;
        int[] tagArray = this.tags;
        int objectsHash = 17;
        int tagsHash = 17;
        for (int index = 0; index < this.count; index++) {
            tagsHash = (tagsHash * 31) + tagArray[index];
        }
        int combined = ((base * 31) + tagsHash) * 31;
        Object[] objectArray = this.objects;
        int objectCount = this.count;
        for (int index = 0; index < objectCount; index++) {
            objectsHash = (objectsHash * 31) + objectArray[index].hashCode();
        }
        return combined + objectsHash;
    }
}
