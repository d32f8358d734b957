/*
 * A string list whose backing list can hold String, ByteStringView or byte[] entries, decoding
 * bytes as UTF-8 only when they are read. get replaces an entry with its decoded String once the
 * bytes pass UTF-8 validation, so later reads skip decoding; entries that fail validation stay raw
 * and are decoded again on every read. Every mutating method calls ensureMutable first. getRaw,
 * asUnmodifiableList and mutableCopyWithCapacity expose or copy entries without decoding.
 */
package unnamed;

import java.lang.invoke.VarHandle;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

public final class LazyStringArrayList extends ListFlags implements RawStringList, RandomAccess {
    static {
        new LazyStringArrayList(false).list = Collections.EMPTY_LIST;
        VarHandle.storeStoreFence();
    }

    /**
     * Entries are String, ByteStringView or byte[]. The ArrayList constructor stores the given
     * list itself, not a copy.
     */
    public List list;

    @Override
    public final boolean addAll(Collection collection) {
        // Appends by inserting at the current size, so it goes through the same mutability check
        // and raw-entry handling as addAll(int, Collection).
        return addAll(list.size(), collection);
    }

    public LazyStringArrayList(int capacity) {
        this(new ArrayList(capacity));
    }

    public LazyStringArrayList(ArrayList entries) {
        super(true);
        this.list = entries;
    }

    public LazyStringArrayList(boolean mutable) {
        super(mutable);
    }

    @Override
    public final void add(int index, Object element) {
        String value = (String) element;
        ensureMutable();
        this.list.add(index, value);
        modCount++;
    }

    @Override
    public final boolean addAll(int index, Collection collection) {
        ensureMutable();
        // For another RawStringList its unmodifiable view is added instead, so for this class raw
        // byte entries are copied as they are rather than decoded through get.
        if (collection instanceof RawStringList) {
            collection = ((RawStringList) collection).asUnmodifiableList();
        }
        boolean changed = this.list.addAll(index, collection);
        modCount++;
        return changed;
    }

    @Override
    public final void clear() {
        ensureMutable();
        this.list.clear();
        modCount++;
    }

    @Override
    public final Object get(int index) {
        List list = this.list;
        Object entry = list.get(index);
        if (entry instanceof String) {
            return (String) entry;
        }
        if (entry instanceof ByteStringView) {
            ByteStringView byteStringView = (ByteStringView) entry;
            Charset charset = StandardCharsets.UTF_8;
            String decoded = byteStringView.size() == 0 ? "" : new String(byteStringView.bytes, byteStringView.offset(), byteStringView.size(), charset);
            // start and end bound the view's bytes inside the shared array; e.g. offset 4 and size
            // 3 validate from index 4 up to end 7.
            int start = byteStringView.offset() + 0;
            byte[] bytes = byteStringView.bytes;
            int end = byteStringView.size() + start;
            Utf8Support.validator.getClass();
            // the decoded string replaces the raw entry only when the bytes are valid
            if (Utf8Validator.isValid(bytes, start, end)) {
                list.set(index, decoded);
            }
            return decoded;
        }
        // Any entry that is neither a String nor a ByteStringView is cast to byte[], and the cast
        // throws for any other type.
        byte[] rawBytes = (byte[]) entry;
        String decodedRaw = new String(rawBytes, StandardCharsets.UTF_8);
        Utf8Validator validator = Utf8Support.validator;
        int length = rawBytes.length;
        validator.getClass();
        if (Utf8Validator.isValid(rawBytes, 0, length)) {
            list.set(index, decodedRaw);
        }
        return decodedRaw;
    }

    @Override
    public final List asUnmodifiableList() {
        // A read-only view over the raw entries, so callers see bytes rather than decoded strings.
        return Collections.unmodifiableList(this.list);
    }

    @Override
    public final RawStringList mutableCopy() {
        // Returns this when the list is not mutable; otherwise it wraps this in a
        // ReadOnlyStringList.
        return this.mutable ? new ReadOnlyStringList(this) : this;
    }

    @Override
    public final Object getRaw(int index) {
        return this.list.get(index);
    }

    @Override
    public final void addByteString(ByteStringView byteStringView) {
        ensureMutable();
        this.list.add(byteStringView);
        modCount++;
    }

    @Override
    public final Object remove(int index) {
        ensureMutable();
        // The removed entry is decoded only for the return value. Nothing is cached, because the
        // entry has left the list.
        Object removed = this.list.remove(index);
        modCount++;
        if (removed instanceof String) {
            return (String) removed;
        }
        if (removed instanceof ByteStringView) {
            ByteStringView byteStringView = (ByteStringView) removed;
            Charset charset = StandardCharsets.UTF_8;
            return byteStringView.size() == 0 ? "" : new String(byteStringView.bytes, byteStringView.offset(), byteStringView.size(), charset);
        }
        return new String((byte[]) removed, StandardCharsets.UTF_8);
    }

    @Override
    public final Object set(int index, Object element) {
        String value = (String) element;
        ensureMutable();
        // The replaced entry is decoded only for the return value.
        Object previous = this.list.set(index, value);
        if (previous instanceof String) {
            return (String) previous;
        }
        if (previous instanceof ByteStringView) {
            ByteStringView byteStringView = (ByteStringView) previous;
            Charset charset = StandardCharsets.UTF_8;
            return byteStringView.size() == 0 ? "" : new String(byteStringView.bytes, byteStringView.offset(), byteStringView.size(), charset);
        }
        return new String((byte[]) previous, StandardCharsets.UTF_8);
    }

    @Override
    public final int size() {
        return this.list.size();
    }

    @Override
    public final ProtoList mutableCopyWithCapacity(int capacity) {
        List list = this.list;
        // A capacity below the current size calls Graph.fail and returns null; e.g. size 5 with
        // capacity 3 gives null, while capacity 8 gives a mutable copy of the 5 raw entries.
        if (capacity < list.size()) {
            Graph.fail();
            return null;
        }
        ArrayList copy = new ArrayList(capacity);
        copy.addAll(list);
        return new LazyStringArrayList(copy);
    }
}
