/*
 * LengthProvider that also fixes the number of element slots of arrays and Lists, and may give
 * another provider for the nested records of an object.
 */
package dk.telneto.record;

/**
 * Provider of actual and maximum lengths, element slots and nested providers.
 */
public interface LengthProvider2 extends LengthProvider {
    int getMaxLength();
    int getElements(Object object, int level);
    LengthProvider2 getLengthProvider(Object object, int level);
}
