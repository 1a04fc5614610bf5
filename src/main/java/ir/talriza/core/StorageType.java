/*
 * Passed with every FileManager call to choose how its location string is read.
 */
package ir.talriza.core;

/**
 * How a FileManager location is read: PRIVATE under the app cache directory, PUBLIC as a path,
 * URI as a file URI.
 */
public enum StorageType {
    STORAGE_METHOD_PRIVATE,
    STORAGE_METHOD_PUBLIC,
    STORAGE_METHOD_URI
}
