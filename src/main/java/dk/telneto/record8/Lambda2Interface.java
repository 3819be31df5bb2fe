/*
 * Adapts the record8 lambda interfaces into anonymous implementations of LengthProvider,
 * LengthProvider2, Util2.ObjectHandler and Util2.Transformer, the types the dk.telneto.record
 * methods take. Each adapter only captures the given lambdas and forwards calls to them on demand,
 * so nothing is evaluated at conversion time. A null lambda is accepted here and fails with
 * NullPointerException only if its method is later called. StructReader8, StructWriter8 and Util8
 * call these converters right before delegating to their base methods.
 */
package dk.telneto.record8;

import dk.telneto.record.LengthProvider;
import dk.telneto.record.LengthProvider2;
import dk.telneto.record.RecordException;
import dk.telneto.record.Util2;

import java.io.IOException;

// convert lambda functions to equivalent interface implementations

class Lambda2Interface {
    /**
     * Chosen when only a length lambda is given; the resulting LengthProvider exposes getLength
     * alone.
     */
    static LengthProvider convert(LengthFunction lenfunc) {
        return new LengthProvider() {
            @Override
            public int getLength(Object object, int level) {
                return lenfunc.getLength(object, level);
            }
        };
    }

    /**
     * Without an element lambda, getElements returns -1 and getLengthProvider returns null,
     * whatever object or level is passed.
     */
    static LengthProvider2 convert(LengthFunction lenfunc, MaxLengthFunction maxlenfunc) {
        return new LengthProvider2() {
            @Override
            public int getLength(Object object, int level) {
                return lenfunc.getLength(object, level);
            }
            @Override
            public int getMaxLength() {
                return maxlenfunc.getMaxLength();
            }
            @Override
            public int getElements(Object object, int level) {
                return -1;
            }
            @Override
            public LengthProvider2 getLengthProvider(Object object, int level) {
                return null;
            }
        };
    }

    /**
     * Full adapter: the three lambdas back getLength, getMaxLength and getElements, while
     * getLengthProvider still returns null.
     */
    static LengthProvider2 convert(LengthFunction lenfunc, MaxLengthFunction maxlenfunc, ElementsFunction elmfunc) {
        return new LengthProvider2() {
            @Override
            public int getLength(Object object, int level) {
                return lenfunc.getLength(object, level);
            }
            @Override
            public int getMaxLength() {
                return maxlenfunc.getMaxLength();
            }
            @Override
            public int getElements(Object object, int level) {
                return elmfunc.getElements(object, level);
            }
            @Override
            public LengthProvider2 getLengthProvider(Object object, int level) {
                return null;
            }
        };
    }

    @SuppressWarnings("unused")
    static <T> Util2.ObjectHandler<T> convert(HandlerFunction<T> hfunc) {
        return new Util2.ObjectHandler<T>() {
            @Override
            public void process(T obj) throws RecordException, IOException {
                hfunc.process(obj);
            }
        };
    }

    @SuppressWarnings("unused")
    static <T1, T2> Util2.Transformer<T1,T2> convert(TransformerFunction<T1,T2> tfunc) {
        return new Util2.Transformer<T1,T2>() {
            @Override
            public T2 convert(T1 obj) {
                return tfunc.convert(obj);
            }
        };
    }
}
