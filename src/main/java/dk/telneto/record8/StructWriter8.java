/*
 * StructWriter subclass whose write8 overloads turn lambdas into a LengthProvider or
 * LengthProvider2 via Lambda2Interface. Each hands that provider, with the object, to the
 * inherited write.
 */
package dk.telneto.record8;

import dk.telneto.record.RecordException;
import dk.telneto.record.StructWriter;

/**
 * Special StructWriter for working with lambda providers for lengths.
 */
public class StructWriter8 extends StructWriter {
    public StructWriter8() {
        super();
    }
    /**
     * The size hint is passed unchanged to StructWriter, with no range check here.
     */
    public StructWriter8(int initialLength) {
        super(initialLength);
    }
    public void write8(Object obj, LengthFunction lenfunc) throws RecordException {
        write(obj, Lambda2Interface.convert(lenfunc));
    }
    /**
     * This provider's getElements returns -1 regardless of input.
     */
    public void write8(Object obj, LengthFunction lenfunc, MaxLengthFunction maxlenfunc) throws RecordException {
        write(obj, Lambda2Interface.convert(lenfunc, maxlenfunc));
    }
    public void write8(Object obj, LengthFunction lenfunc, MaxLengthFunction maxlenfunc, ElementsFunction elmfunc) throws RecordException {
        write(obj, Lambda2Interface.convert(lenfunc, maxlenfunc, elmfunc));
    }
}
