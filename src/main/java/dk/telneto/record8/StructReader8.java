/*
 * StructReader subclass whose read8 overloads accept lambdas instead of provider objects. Each
 * converts them through Lambda2Interface and passes the result to the inherited read.
 */
package dk.telneto.record8;

import dk.telneto.record.RecordException;
import dk.telneto.record.StructReader;

/**
 * Special StructReader for working with lambda providers for lengths.
 */
public class StructReader8 extends StructReader {
    /**
     * The buffer goes straight to StructReader.
     */
    public StructReader8(byte[] buffer) {
        super(buffer);
    }
    public <T> T read8(Class<T> c, LengthFunction lenfunc) throws RecordException {
        return read(c, Lambda2Interface.convert(lenfunc));
    }
    /**
     * With two lambdas, the provider's getElements always answers -1.
     */
    public <T> T read8(Class<T> c, LengthFunction lenfunc, MaxLengthFunction maxlenfunc) throws RecordException {
        return read(c, Lambda2Interface.convert(lenfunc, maxlenfunc));
    }
    public <T> T read8(Class<T> c, LengthFunction lenfunc, MaxLengthFunction maxlenfunc, ElementsFunction elmfunc) throws RecordException {
        return read(c, Lambda2Interface.convert(lenfunc, maxlenfunc, elmfunc));
    }
}
