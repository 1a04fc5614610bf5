/*
 * Builder contract of the core package, implemented by HttpResponse.Builder.
 */
package ir.talriza.core;

/**
 * Builds an object of type T.
 */
public interface IBuilder<T> {

    T build();
}
