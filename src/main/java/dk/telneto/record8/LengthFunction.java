/*
 * Gives the actual array or List length per object and level, backing getLength.
 */
package dk.telneto.record8;

/**
 * Lambda function interface for providing actual length of arrays or List field.
 */
@FunctionalInterface
public interface LengthFunction {
    int getLength(Object object, int level);
}
