/*
 * Same shape as Combiner, except that combine may throw the checked exception E.
 */
package com.welrorel.protection.functional;

public interface ThrowingCombiner<A,B,T,E extends Exception> {
    T combine(A accum, B next) throws E;
}
