/*
 * Gives the maximum array or List length, backing LengthProvider2 getMaxLength.
 */
package dk.telneto.record8;

/**
 * Lambda function interface for providing maximum length of arrays or List field.
 */
@FunctionalInterface
public interface MaxLengthFunction {
    int getMaxLength();
}
