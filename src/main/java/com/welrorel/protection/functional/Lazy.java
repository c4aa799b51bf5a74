package com.welrorel.protection.functional;

/**
 * Supplies a value on demand.
 *
 * @param <T> the computed value type
 */
public interface Lazy<T> {
    /**
     * The interface does not require repeated calls to return the same value.
     */
    T get();
}
