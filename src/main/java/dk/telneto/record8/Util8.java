/*
 * Static counterparts of the Util2 bulk operations that take length, maximum-length and
 * element-count lambdas. Every method builds a fresh LengthProvider2 from all three lambdas
 * through Lambda2Interface. It then forwards its other arguments unchanged to the same-named Util2
 * method, so empty lists, streams or null arguments behave as Util2 makes them. No overload here
 * omits the element lambda, so getElements always consults elmfunc.
 */
package dk.telneto.record8;

import dk.telneto.record.RecordException;
import dk.telneto.record.Util2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Lambda friendly static utility methods
 * built on top of Util2.
 */
public class Util8 {
    /**
     * Buffer form: returns whatever list Util2 produces from buf.
     */
    public static <T> List<T> readAll(Class<T> c, byte[] buf, LengthFunction lenfunc, MaxLengthFunction maxlenfunc, ElementsFunction elmfunc) throws RecordException {
        return Util2.readAll(c, buf, Lambda2Interface.convert(lenfunc, maxlenfunc, elmfunc));
    }
    public static <T> byte[] writeAll(Class<T> c, List<T> objs, LengthFunction lenfunc, MaxLengthFunction maxlenfunc, ElementsFunction elmfunc) throws RecordException {
        return Util2.writeAll(c, objs, Lambda2Interface.convert(lenfunc, maxlenfunc, elmfunc));
    }
    /**
     * Stream form takes the caller's objs list in place of a return value.
     */
    public static <T> void readAll(Class<T> c, InputStream is, List<T> objs, LengthFunction lenfunc, MaxLengthFunction maxlenfunc, ElementsFunction elmfunc) throws RecordException, IOException {
        Util2.readAll(c, is, objs, Lambda2Interface.convert(lenfunc, maxlenfunc, elmfunc));
    }
    public static <T> void writeAll(Class<T> c, List<T> objs, OutputStream os, LengthFunction lenfunc, MaxLengthFunction maxlenfunc, ElementsFunction elmfunc) throws RecordException, IOException {
        Util2.writeAll(c, objs, os, Lambda2Interface.convert(lenfunc, maxlenfunc, elmfunc));
    }
    /**
     * The handler is already a Util2.ObjectHandler, not a HandlerFunction, and is passed through
     * as is.
     */
    public static <T> void readAll(Class<T> c, InputStream is, Util2.ObjectHandler<T> objhandler, LengthFunction lenfunc, MaxLengthFunction maxlenfunc, ElementsFunction elmfunc) throws RecordException, IOException {
        Util2.readAll(c, is, objhandler, Lambda2Interface.convert(lenfunc, maxlenfunc, elmfunc));
    }
    /**
     * A single provider instance is passed for both c1 and c2, alongside objconvert.
     */
    public static <T1, T2> byte[] copyAll(Class<T1> c1, byte[] buf, Class<T2> c2, Util2.Transformer<T1,T2> objconvert, LengthFunction lenfunc, MaxLengthFunction maxlenfunc, ElementsFunction elmfunc) throws RecordException {
        return Util2.copyAll(c1, buf, c2, objconvert, Lambda2Interface.convert(lenfunc, maxlenfunc, elmfunc));
    }
    public static <T1, T2> void copyAll(Class<T1> c1, InputStream is, Class<T2> c2, OutputStream os, Util2.Transformer<T1,T2> objconvert, LengthFunction lenfunc, MaxLengthFunction maxlenfunc, ElementsFunction elmfunc) throws RecordException, IOException {
        Util2.copyAll(c1, is, c2, os, objconvert, Lambda2Interface.convert(lenfunc, maxlenfunc, elmfunc));
    }
}
