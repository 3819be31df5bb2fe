/*
 * Reads records one after another from a buffer: the declared non-static fields of a class in
 * declaration order, big endian, with arrays, Lists and nested records sized by a LengthProvider.
 */
package dk.telneto.record;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Reader of binary records into Java objects.
 */
public class StructReader {
    /**
     * The stream keeps its own handle so that more() can ask how many bytes are left; in reads
     * through it, so the two share one position.
     */
    private final ByteArrayInputStream bis;
    private final DataInputStream in;

    /**
     * The buffer is read from its start, and each read call carries on where the last one stopped,
     * so records must be read in the order they were written.
     */
    public StructReader(byte[] buffer) {
        bis = new ByteArrayInputStream(buffer);
        in = new DataInputStream(bis);
    }
    /**
     * Reads the next record at the reader's position.
     */
    public <T> T read(Class<T> c, LengthProvider lp) throws RecordException {
        try {
            return readRecord(c, lp, 0);
        } catch (IOException | ReflectiveOperationException e) {
            // Both I/O failures, such as an EOFException on a cut buffer, and reflection failures
            // become a RecordException that keeps the cause.
            throw new RecordException(e);
        }
    }
    public boolean more() {
        // This is true while any unread byte remains, even if too few remain for a whole record;
        // the next read then throws.
        return bis.available() > 0;
    }
    /**
     * level is 0 for the top record and grows by one for each nested record; it is passed to every
     * provider call.
     */
    private <T> T readRecord(Class<T> c, LengthProvider lp, int level) throws IOException, ReflectiveOperationException {
        T obj = Util2.create(c);
        // Fields are taken in getDeclaredFields order, the same call the writer uses, so both walk
        // the fields alike; only fields declared by c itself are read.
        for (Field f : c.getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers())) continue;
            f.setAccessible(true);
            Class<?> t = f.getType();
            // Only a field typed exactly List counts here; any other field type that is not a
            // number goes to readValue as a nested record.
            if (t.isArray() || t == List.class) {
                Class<?> et = Util2.elementType(f);
                // The length is asked of the half-filled obj, so a count field must be declared
                // before the array it sizes, as count precedes values in the tests' Rec.
                int n = lp.getLength(obj, level);
                int slots = Util2.slots(lp, obj, level, n);
                List<Object> list = new ArrayList<>();
                for (int i = 0; i < slots; i++) {
                    Object v = readValue(et, lp, obj, level);
                    // Every slot is read so the position moves past the padding, but only the
                    // first n values are kept: with n 1 and 3 slots, three values are read and one
                    // is kept.
                    if (i < n) list.add(v);
                }
                if (t.isArray()) {
                    // For a primitive element type this makes a primitive array, and Array.set
                    // unboxes each value.
                    Object arr = Array.newInstance(et, list.size());
                    for (int i = 0; i < list.size(); i++) Array.set(arr, i, list.get(i));
                    f.set(obj, arr);
                } else {
                    f.set(obj, list);
                }
            } else {
                f.set(obj, readValue(t, lp, obj, level));
            }
        }
        return obj;
    }
    /**
     * Numbers are read big endian at their fixed size; any other class is read as a nested record,
     * with the holder's nested provider, one level deeper.
     */
    private Object readValue(Class<?> t, LengthProvider lp, Object holder, int level) throws IOException, ReflectiveOperationException {
        if (t == byte.class || t == Byte.class) return in.readByte();
        if (t == short.class || t == Short.class) return in.readShort();
        if (t == int.class || t == Integer.class) return in.readInt();
        if (t == long.class || t == Long.class) return in.readLong();
        if (t == float.class || t == Float.class) return in.readFloat();
        if (t == double.class || t == Double.class) return in.readDouble();
        return readRecord(t, Util2.nested(lp, holder, level), level + 1);
    }
}
