/*
 * Generic builder contract used in the anlogger package.
 */
package com.norroza.anlogger;

/**
 * Builds an object of type T.
 */
public interface Builder<T> {

    T build();
}
