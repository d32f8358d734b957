/*
 * Implements the message schema for a message seen only through its unknown-field set. Size, hash,
 * equality, merging and freezing all work on the MutableMessageLite's unknownFields through
 * unknownFieldSchema. newInstance makes a fresh message from the default instance. The size is
 * computed once per set and cached in memoizedSize.
 */
package unnamed;

public final class GmsMessageSetSchema implements LiteMessageSchema {
    public GmsMessageLite defaultInstance;
    public GmsUnknownFieldSchema unknownFieldSchema;
    public GmsExtensionSchema extensionSchema;

    @Override
    public final MutableMessageLite newInstance() {
        GmsMessageLite message = this.defaultInstance;
        if (message instanceof MutableMessageLite) {
            // A default instance that is itself a MutableMessageLite gives the result through its
            // dynamicMethod(4), with no builder involved.
            return (MutableMessageLite) ((MutableMessageLite) message).dynamicMethod(4);
        }
        // Otherwise the result of dynamicMethod(5) is read as a builder, and its instance is the
        // message returned.
        MutableMessageBuilder child = (MutableMessageBuilder) ((MutableMessageLite) message).dynamicMethod(5);
        boolean ready = child.instance.isMutable();
        MutableMessageLite inner = child.instance;
        // makeImmutable() is called only when isMutable() returned true. In both cases
        // child.instance is returned.
        if (!ready) {
            return inner;
        }
        inner.makeImmutable();
        return child.instance;
    }

    @Override
    public final void mergeFrom(Object message, byte[] bytes, int offset, int limit, GmsDecoderRegisters registers) {
        MutableMessageLite instance = (MutableMessageLite) message;
        // EMPTY is shared by every message, so this message gets its own mutable set before
        // anything is merged into it.
        if (instance.unknownFields == GmsUnknownFieldSet.EMPTY) {
            instance.unknownFields = GmsUnknownFieldSet.newMutableInstance();
        }
        message.getClass();
        throw new ClassCastException();
    }

    @Override
    public final void writeTo(Object message, GmsCodedOutputWriter writer) {
        this.extensionSchema.getClass();
        MessageExtensions.requireExtensions(message);
        throw null;
    }

    @Override
    public final int getSerializedSize(MutableMessageLite message) {
        // getClass() here serves only as a null check: a missing unknownFieldSchema throws
        // NullPointerException before any work.
        unknownFieldSchema.getClass();
        GmsUnknownFieldSet unknownFields = message.unknownFields;
        // A cached size of -1 means it has not been computed yet
        int size = unknownFields.memoizedSize;
        // Once computed, the total is stored in memoizedSize, so later calls skip the loop.
        if (size != -1) {
            return size;
        }
        int total = 0;
        for (int index = 0; index < unknownFields.count; index++) {
            // Shifting right by 3 drops the low three bits of the stored tag, so 26 gives field
            // number 3.
            int fieldNumber = unknownFields.tags[index] >>> 3;
            GmsByteString value = (GmsByteString) unknownFields.values[index];
            int lengthTag = FieldSizes.varintSize(8) << 1;
            // Each entry adds the bytes-field size of its value plus a tag size that
            // ProtoSizes.addFieldSize derives from the entry's field number.
            int tagSize = ProtoSizes.addFieldSize(fieldNumber, FieldSizes.varintSize(16), lengthTag);
            total += FieldSizes.bytesFieldSize(3, value) + tagSize;
        }
        // Once the total is stored, a later change to the set is counted only if memoizedSize is
        // reset to -1.
        unknownFields.memoizedSize = total;
        return total;
    }

    @Override
    public final boolean isInitialized(Object message) {
        this.extensionSchema.getClass();
        MessageExtensions.requireExtensions(message);
        throw null;
    }

    @Override
    public final int hashCode(MutableMessageLite message) {
        unknownFieldSchema.getClass();
        // Hashing uses only unknownFields, which matches equals() comparing only unknownFields.
        return message.unknownFields.hashCode();
    }

    @Override
    public final void mergeFrom(Object destination, Object source) {
        // Hands the merge of source's unknown fields into destination to ProtoSchemaUtil with this
        // schema's unknownFieldSchema.
        ProtoSchemaUtil.mergeUnknownFields(unknownFieldSchema, destination, source);
    }

    @Override
    public final void makeImmutable(Object message) {
        unknownFieldSchema.getClass();
        GmsUnknownFieldSet unknownFields = ((MutableMessageLite) message).unknownFields;
        // Clearing mutable freezes the set; a set that is already frozen, such as EMPTY, is left
        // as it is.
        if (unknownFields.mutable) {
            unknownFields.mutable = false;
        }
        this.extensionSchema.getClass();
        MessageExtensions.requireExtensions(message);
        throw null;
    }

    @Override
    public final boolean equals(MutableMessageLite first, MutableMessageLite second) {
        unknownFieldSchema.getClass();
        // GmsUnknownFieldSet keeps Object's equals and hashCode, so this compares identity: two
        // messages are equal only when they share one set, such as EMPTY.
        if (!first.unknownFields.equals(second.unknownFields)) {
            return false;
        }
        return true;
    }
}
