package unnamed;

public final class GmsMessageSetSchema implements l22 {
    public dy1 defaultInstance;
    public a32 unknownFieldSchema;
    public tz1 extensionSchema;

    @Override
    public final i02 a() {
        dy1 message = this.defaultInstance;
        if (message instanceof i02) {
            return (i02) ((i02) message).d(4);
        }
        h02 child = (h02) ((i02) message).d(5);
        boolean ready = child.k.p();
        i02 inner = child.k;
        // n() is called only when p() returned true before the call. In both cases child.k is
        // returned.
        if (!ready) {
            return inner;
        }
        inner.n();
        return child.k;
    }

    @Override
    public final void b(Object message, byte[] bytes, int offset, int limit, GmsDecoderRegisters registers) {
        i02 instance = (i02) message;
        if (instance.zzb == GmsUnknownFieldSet.EMPTY) {
            instance.zzb = GmsUnknownFieldSet.newMutableInstance();
        }
        message.getClass();
        throw new ClassCastException();
    }

    @Override
    public final void c(Object message, GmsCodedOutputWriter writer) {
        this.extensionSchema.getClass();
        go.s(message);
        throw null;
    }

    @Override
    public final int d(i02 message) {
        unknownFieldSchema.getClass();
        GmsUnknownFieldSet unknownFields = message.zzb;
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
            int lengthTag = hz1.q(8) << 1;
            int tagSize = ct1.e(fieldNumber, hz1.q(16), lengthTag);
            total += hz1.j(3, value) + tagSize;
        }
        unknownFields.memoizedSize = total;
        return total;
    }

    @Override
    public final boolean e(Object message) {
        this.extensionSchema.getClass();
        go.s(message);
        throw null;
    }

    @Override
    public final int f(i02 message) {
        unknownFieldSchema.getClass();
        // Hashing uses only zzb, which matches i() comparing only zzb.
        return message.zzb.hashCode();
    }

    @Override
    public final void g(Object destination, Object source) {
        ProtoSchemaUtil.mergeUnknownFields(unknownFieldSchema, destination, source);
    }

    @Override
    public final void h(Object message) {
        unknownFieldSchema.getClass();
        GmsUnknownFieldSet unknownFields = ((i02) message).zzb;
        if (unknownFields.mutable) {
            unknownFields.mutable = false;
        }
        this.extensionSchema.getClass();
        go.s(message);
        throw null;
    }

    @Override
    public final boolean i(i02 first, i02 second) {
        unknownFieldSchema.getClass();
        if (!first.zzb.equals(second.zzb)) {
            return false;
        }
        return true;
    }
}
