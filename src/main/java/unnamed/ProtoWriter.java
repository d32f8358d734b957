/*
 * Appends protobuf wire format to an in-memory byte stream in call order: a varint tag made of
 * (field << 3) | wireType, then the payload. Varints go low 7 bits first with a continuation bit,
 * and fixed-width values are little-endian. writeVarint64 and writeFixed64 take the value first,
 * while writeFixed32 and writeBytes take the field number first.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.util.logging.Logger;

/** Stands in for the Play Billing-shaded protobuf CodedOutputStream: writes fields to a byte array. */
public class ProtoWriter {
    public static final Logger logger = Logger.getLogger(ProtoWriter.class.getName());

    public final ByteArrayOutputStream out = new ByteArrayOutputStream();

    public static int varintSize(int value) {
        // Masks the int as unsigned, so every negative int counts as 5 bytes.
        return varint64Size(value & 0xFFFFFFFFL);
    }

    public static int varint64Size(long value) {
        int size = 1;
        // Each extra 7-bit group adds a byte: 127 takes 1, 300 takes 2, and a negative long takes
        // 10.
        while ((value & ~0x7FL) != 0) {
            value >>>= 7;
            size++;
        }
        return size;
    }

    public void writeTag(int fieldNumber, int wireType) {
        // Example: field 1 with wire type 2 gives 0x0A, one byte.
        writeRawVarint((fieldNumber << 3) | wireType);
    }

    public void writeVarint64(long value, int fieldNumber) {
        writeTag(fieldNumber, 0);
        writeRawVarint(value);
    }

    public void writeFixed64(long value, int fieldNumber) {
        writeTag(fieldNumber, 1);
        for (int i = 0; i < 8; i++) {
            // out.write keeps only the low 8 bits, so shifting by 8*i emits byte i, lowest first.
            out.write((int) (value >>> (8 * i)));
        }
    }

    public void writeFixed32(int fieldNumber, int value) {
        writeTag(fieldNumber, 5);
        for (int i = 0; i < 4; i++) {
            out.write(value >>> (8 * i));
        }
    }

    public void writeBytes(int fieldNumber, ByteSequence bytes) {
        writeTag(fieldNumber, 2);
        // The length prefix uses size(), and only that many bytes of the backing array are copied.
        writeRawVarint(bytes.size());
        out.write(bytes.bytes, 0, bytes.size());
    }

    private void writeRawVarint(long value) {
        while ((value & ~0x7FL) != 0) {
            // Example: 300 gives 0xAC then 0x02. The unsigned shift makes a negative value end
            // after 10 bytes.
            out.write((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        out.write((int) value);
    }
}
