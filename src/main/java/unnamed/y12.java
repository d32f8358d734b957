package unnamed;

public final class y12 implements l22 {
    public dy1 a;
    public a32 b;
    public tz1 c;

    @Override
    public final i02 a() {
        dy1 message = this.a;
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
    public final void b(Object message, byte[] bytes, int offset, int limit, zr1 entry) {
        i02 instance = (i02) message;
        if (instance.zzb == v22.f) {
            instance.zzb = v22.e();
        }
        message.getClass();
        throw new ClassCastException();
    }

    @Override
    public final void c(Object message, p61 writer) {
        this.c.getClass();
        go.s(message);
        throw null;
    }

    @Override
    public final int d(i02 message) {
        b.getClass();
        v22 unknownFields = message.zzb;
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
            int lengthTag = hz1.q(8) << 1;
            int tagSize = ProtoSizes.addFieldSize(fieldNumber, hz1.q(16), lengthTag);
            total += hz1.j(3, value) + tagSize;
        }
        unknownFields.d = total;
        return total;
    }

    @Override
    public final boolean e(Object message) {
        this.c.getClass();
        go.s(message);
        throw null;
    }

    @Override
    public final int f(i02 message) {
        b.getClass();
        // Hashing uses only zzb, which matches i() comparing only zzb.
        return message.zzb.hashCode();
    }

    @Override
    public final void g(Object destination, Object source) {
        m22.b(b, destination, source);
    }

    @Override
    public final void h(Object message) {
        b.getClass();
        v22 unknownFields = ((i02) message).zzb;
        if (unknownFields.e) {
            unknownFields.e = false;
        }
        this.c.getClass();
        go.s(message);
        throw null;
    }

    @Override
    public final boolean i(i02 first, i02 second) {
        b.getClass();
        if (!first.zzb.equals(second.zzb)) {
            return false;
        }
        return true;
    }
}
