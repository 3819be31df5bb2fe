/*
 * Gives the actual length of each array or List field while a record is read or written.
 */
package dk.telneto.record;

/**
 * Provider of the actual length of arrays or List fields.
 */
public interface LengthProvider {
    int getLength(Object object, int level);
}
