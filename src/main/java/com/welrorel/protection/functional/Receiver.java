package com.welrorel.protection.functional;

import proguard.annotation.Keep;

/**
 * Represents an operation that accepts a single input argument and returns no result. Unlike most functional
 * interfaces, Receiver is expected to operate via side effects.
 *
 * <p>This is a functional interface whose functional method is {@link #accept(Object)}.
 *
 * @param <T> the type of an input element to the operation
 */
@FunctionalInterface
@Keep
public interface Receiver<T> {
    /**
     * Performs this operation on the given argument.
     *
     * @param value the input argument
     */
    @Keep
    void accept(T value);
}
