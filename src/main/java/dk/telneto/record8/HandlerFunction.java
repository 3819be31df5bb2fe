/*
 * Callback taking each parsed object; Lambda2Interface wraps it as a Util2.ObjectHandler whose
 * process forwards here.
 */
package dk.telneto.record8;

import dk.telneto.record.RecordException;

import java.io.IOException;

/**
 * Lambda function interface for processing parsed object.
 */
@FunctionalInterface
public interface HandlerFunction<T> {
    public void process(T obj) throws RecordException, IOException;
}
