/*
 * Checked exception of every read and write; it wraps the IOException or reflection failure behind it.
 */
package dk.telneto.record;

/**
 * Exception for records that can not be read or written.
 */
public class RecordException extends Exception {
    public RecordException(Throwable cause) {
        super(cause);
    }
}
