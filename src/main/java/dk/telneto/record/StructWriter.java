/*
 * Appends records to a growing buffer in the layout StructReader reads: the declared non-static
 * fields in declaration order, big endian, unused array or List slots filled with zeros.
 */
package dk.telneto.record;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;

/**
 * Writer of Java objects as binary records.
 */
public class StructWriter {
    private final ByteArrayOutputStream bos;
    private final DataOutputStream out;

    public StructWriter() {
        this(32);
    }
    /**
     * The initial capacity of the buffer, which grows as needed.
     */
    public StructWriter(int initialLength) {
        bos = new ByteArrayOutputStream(initialLength);
        out = new DataOutputStream(bos);
    }
    /**
     * Appends one record.
     */
    public void write(Object obj, LengthProvider lp) throws RecordException {
        try {
            writeRecord(obj, lp, 0);
        } catch (IOException | ReflectiveOperationException e) {
            throw new RecordException(e);
        }
    }
    /**
     * All bytes written so far.
     */
    public byte[] getBytes() {
        return bos.toByteArray();
    }
    private void writeRecord(Object obj, LengthProvider lp, int level) throws IOException, ReflectiveOperationException {
        for (Field f : obj.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers())) continue;
            f.setAccessible(true);
            Class<?> t = f.getType();
            Object v = f.get(obj);
            if (t.isArray() || t == List.class) {
                Class<?> et = Util2.elementType(f);
                int n = lp.getLength(obj, level);
                int slots = Util2.slots(lp, obj, level, n);
                for (int i = 0; i < slots; i++) {
                    Object e = i >= n ? null : t.isArray() ? Array.get(v, i) : ((List<?>) v).get(i);
                    writeValue(et, e, lp, obj, level);
                }
            } else {
                writeValue(t, v, lp, obj, level);
            }
        }
    }
    // a null value is written as zero, or as a blank nested record
    private void writeValue(Class<?> t, Object v, LengthProvider lp, Object holder, int level) throws IOException, ReflectiveOperationException {
        Number num = v instanceof Number ? (Number) v : 0;
        if (t == byte.class || t == Byte.class) out.writeByte(num.byteValue());
        else if (t == short.class || t == Short.class) out.writeShort(num.shortValue());
        else if (t == int.class || t == Integer.class) out.writeInt(num.intValue());
        else if (t == long.class || t == Long.class) out.writeLong(num.longValue());
        else if (t == float.class || t == Float.class) out.writeFloat(num.floatValue());
        else if (t == double.class || t == Double.class) out.writeDouble(num.doubleValue());
        else writeRecord(v != null ? v : Util2.create(t), Util2.nested(lp, holder, level), level + 1);
    }
}
