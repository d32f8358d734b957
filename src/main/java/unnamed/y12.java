package unnamed;

public final class y12 implements LiteMessageSchema {
    public dy1 a;
    public a32 b;
    public tz1 c;

    @Override
    public final MutableMessageLite newInstance() {
        dy1 message = this.a;
        if (message instanceof MutableMessageLite) {
            return (MutableMessageLite) ((MutableMessageLite) message).dynamicMethod(4);
        }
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
    public final void mergeFrom(Object message, byte[] bytes, int offset, int limit, zr1 entry) {
        MutableMessageLite instance = (MutableMessageLite) message;
        if (instance.unknownFields == v22.f) {
            instance.unknownFields = v22.e();
        }
        message.getClass();
        throw new ClassCastException();
    }

    @Override
    public final void writeTo(Object message, p61 writer) {
        this.c.getClass();
        MessageExtensions.requireExtensions(message);
        throw null;
    }

    @Override
    public final int getSerializedSize(MutableMessageLite message) {
        b.getClass();
        v22 unknownFields = message.unknownFields;
        // A cached size of -1 means it has not been computed yet
        int size = unknownFields.d;
        // Once computed, the total is stored in d, so later calls skip the loop.
        if (size != -1) {
            return size;
        }
        int total = 0;
        for (int index = 0; index < unknownFields.a; index++) {
            // Shifting right by 3 drops the low three bits of the stored tag, so 26 gives field
            // number 3.
            int fieldNumber = unknownFields.b[index] >>> 3;
            xy1 value = (xy1) unknownFields.c[index];
            int lengthTag = FieldSizes.varintSize(8) << 1;
            int tagSize = ct1.e(fieldNumber, FieldSizes.varintSize(16), lengthTag);
            total += FieldSizes.bytesFieldSize(3, value) + tagSize;
        }
        unknownFields.d = total;
        return total;
    }

    @Override
    public final boolean isInitialized(Object message) {
        this.c.getClass();
        MessageExtensions.requireExtensions(message);
        throw null;
    }

    @Override
    public final int hashCode(MutableMessageLite message) {
        b.getClass();
        // Hashing uses only unknownFields, which matches equals() comparing only unknownFields.
        return message.unknownFields.hashCode();
    }

    @Override
    public final void mergeFrom(Object destination, Object source) {
        m22.b(b, destination, source);
    }

    @Override
    public final void makeImmutable(Object message) {
        b.getClass();
        v22 unknownFields = ((MutableMessageLite) message).unknownFields;
        if (unknownFields.e) {
            unknownFields.e = false;
        }
        this.c.getClass();
        MessageExtensions.requireExtensions(message);
        throw null;
    }

    @Override
    public final boolean equals(MutableMessageLite first, MutableMessageLite second) {
        b.getClass();
        if (!first.unknownFields.equals(second.unknownFields)) {
            return false;
        }
        return true;
    }
}
