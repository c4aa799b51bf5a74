/*
 * Searches a source for its first element that satisfies a predicate and wraps the outcome in a
 * Maybe. find passes an Iterable to filterIterable. That helper opens the iterable's iterator and
 * calls dispatch again with the key pair of the private findFirst overload, which reaches the loop
 * in findFirst(Object[]). Elements after the first match are never pulled from the iterator.
 */
package com.welrorel.protection.functional;

import java.util.Iterator;

/**
 * Finds the first element of a source that satisfies a predicate.
 *
 */
public final class Find {
    private static int nextState = 1;
    private static int state;

    public static Object dispatch(Object[] args, int a, int b, int c) {
        int notA = ~a;
        switch (a * -419 + b * 421 + ~(b | c) * 420 + (b | notA) * -420 + (~(notA | ~b) | ~(b | ~c)) * 420) {
            case 1:
                return findFirst(args);
            default:
                return filterIterable(args);
        }
    }

    private static Object findFirst(Object[] args) {
        Iterator source = (Iterator) args[0];
        Transform<Object, Boolean> predicate = (Transform) args[1];
        // Elements are checked in order, and an empty source skips the loop and yields
        // Maybe.none(). For [3, 8, 10] with an is-even predicate, 3 fails, 8 matches and is
        // returned, and 10 is never read.
        while (source.hasNext()) {
            Object element = source.next();
            // The predicate's Boolean is unboxed, so a null result throws NullPointerException.
            if (((Boolean) predicate.apply(element)).booleanValue()) {
                int r1 = ((nextState | 75) << 1) - (nextState ^ 75);
                state = r1 % 128;
                if (r1 % 2 != 0) {
                    Maybe.of(element);
                    throw null;
                }
                return Maybe.of(element);
            }
            int r12 = (((nextState & 13) - (~(nextState | 13))) - 1) % 128;
            state = r12;
        }
        Object none = Maybe.none();
        int r0 = (((state ^ 25) + ((state & 25) << 1)) - 0) % 128;
        nextState = r0;
        return none;
    }

    private static Object filterIterable(Object[] args) {
        int r0 = (((state & 55) - (~((state ^ 55) | (state & 55)))) - 1);
        nextState = r0 % 128;
        Object view = dispatch(new Object[]{((Iterable) args[0]).iterator(), (Transform<Object, Boolean>) (Transform) args[1]}, -1185539707, 1185539708, (int) System.currentTimeMillis());
        if (r0 % 2 == 0) {
            throw null;
        }
        int r1 = ((state | 109) << 1) - (state ^ 109);
        nextState = r1 % 128;
        return view;
    }

    private static <T> Maybe<T> findFirst(Iterator<T> source, Transform<? super T, Boolean> predicate) {
        Object[] args = {source, predicate};
        return (Maybe) dispatch(args, -1185539707, 1185539708, (int) System.currentTimeMillis());
    }

    public static <T> Maybe<T> find(Iterable<T> source, Transform<? super T, Boolean> predicate) {
        return (Maybe) dispatch(new Object[]{source, predicate}, 1418753396, -1418753396, (int) System.currentTimeMillis());
    }
}
