package com.welrorel.protection.functional;

/**
 * A generic combining function for use in reducers.
 *
 * @param <A> the accumulated value type
 * @param <B> the new value type
 * @param <R> the combination result type
 */
public interface Combiner<A,B,R> {
    /**
     * Receives the running value first and the next source element second.
     */
    R combine(A accum, B next);
}
