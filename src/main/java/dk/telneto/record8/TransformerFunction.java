/*
 * Maps one object type to another; Lambda2Interface wraps it as a Util2.Transformer.
 */
package dk.telneto.record8;

/**
 * Lambda function interface for conversion.
 */
@FunctionalInterface
public interface TransformerFunction<T1,T2> {
    public T2 convert(T1 obj);
}
