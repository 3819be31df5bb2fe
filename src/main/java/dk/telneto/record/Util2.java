/*
 * Static bulk operations over buffers and streams of records, built on StructReader and
 * StructWriter, and the layout rules those two share.
 */
package dk.telneto.record;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

/**
 * Static utility methods for reading, writing and copying many records.
 */
public class Util2 {
    /**
     * Takes each object read.
     */
    public interface ObjectHandler<T> {
        void process(T obj) throws RecordException, IOException;
    }
    /**
     * Turns one object into another.
     */
    public interface Transformer<T1, T2> {
        T2 convert(T1 obj);
    }

    public static <T> List<T> readAll(Class<T> c, byte[] buf, LengthProvider lp) throws RecordException {
        List<T> objs = new ArrayList<>();
        StructReader sr = new StructReader(buf);
        while (sr.more()) objs.add(sr.read(c, lp));
        return objs;
    }
    public static <T> byte[] writeAll(Class<T> c, List<T> objs, LengthProvider lp) throws RecordException {
        StructWriter sw = new StructWriter();
        for (T obj : objs) sw.write(obj, lp);
        return sw.getBytes();
    }
    /**
     * Reads the stream to its end and adds the objects to objs.
     */
    public static <T> void readAll(Class<T> c, InputStream is, List<T> objs, LengthProvider lp) throws RecordException, IOException {
        readAll(c, is, objs::add, lp);
    }
    public static <T> void writeAll(Class<T> c, List<T> objs, OutputStream os, LengthProvider lp) throws RecordException, IOException {
        os.write(writeAll(c, objs, lp));
    }
    /**
     * Reads the stream to its end and hands each object to objhandler.
     */
    public static <T> void readAll(Class<T> c, InputStream is, ObjectHandler<T> objhandler, LengthProvider lp) throws RecordException, IOException {
        StructReader sr = new StructReader(readFully(is));
        while (sr.more()) objhandler.process(sr.read(c, lp));
    }
    /**
     * Reads each T1 with lp, converts it and writes the T2 with the same lp.
     */
    public static <T1, T2> byte[] copyAll(Class<T1> c1, byte[] buf, Class<T2> c2, Transformer<T1,T2> objconvert, LengthProvider lp) throws RecordException {
        StructWriter sw = new StructWriter(buf.length);
        for (T1 obj : readAll(c1, buf, lp)) sw.write(objconvert.convert(obj), lp);
        return sw.getBytes();
    }
    public static <T1, T2> void copyAll(Class<T1> c1, InputStream is, Class<T2> c2, OutputStream os, Transformer<T1,T2> objconvert, LengthProvider lp) throws RecordException, IOException {
        os.write(copyAll(c1, readFully(is), c2, objconvert, lp));
    }
    private static byte[] readFully(InputStream is) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        int n;
        while ((n = is.read(b)) != -1) bos.write(b, 0, n);
        return bos.toByteArray();
    }
    static <T> T create(Class<T> c) throws ReflectiveOperationException {
        Constructor<T> ctor = c.getDeclaredConstructor();
        ctor.setAccessible(true);
        return ctor.newInstance();
    }
    static Class<?> elementType(Field f) {
        if (f.getType().isArray()) return f.getType().getComponentType();
        return (Class<?>) ((ParameterizedType) f.getGenericType()).getActualTypeArguments()[0];
    }
    // the fixed slot count where lp is a LengthProvider2, else the actual length n
    static int slots(LengthProvider lp, Object obj, int level, int n) {
        if (!(lp instanceof LengthProvider2)) return n;
        LengthProvider2 lp2 = (LengthProvider2) lp;
        int elements = lp2.getElements(obj, level);
        return elements != -1 ? elements : lp2.getMaxLength();
    }
    static LengthProvider nested(LengthProvider lp, Object obj, int level) {
        LengthProvider2 sub = lp instanceof LengthProvider2 ? ((LengthProvider2) lp).getLengthProvider(obj, level) : null;
        return sub != null ? sub : lp;
    }
}
