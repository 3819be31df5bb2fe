/*
 * Supplies an element count per object and level, returned by the adapter's getElements.
 */
package dk.telneto.record8;

/**
 * Lambda function interface for providing number of elements in array or List.
 */
@FunctionalInterface
public interface ElementsFunction {
    int getElements(Object object, int level);
}
