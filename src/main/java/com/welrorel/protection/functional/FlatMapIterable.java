/*
 * Applies a mapper lazily to each element of a source iterable. The two static flatMap methods and
 * Concat create instances through dispatch. The varargs form wraps its array with Arrays.asList
 * and calls dispatch again with the key pair of the Iterable form. iterator opens a fresh iterator
 * over the source on each call and passes it, with the mapper, to MappingIterator. The iterable
 * can therefore be walked again whenever the source can. The static counters state and nextState
 * are shared by all instances.
 */
package com.welrorel.protection.functional;

import java.util.Arrays;
import java.util.Iterator;

/**
 * An iterable whose elements are the elements of a source iterable transformed by a mapping function.
 *
 * @param <F> the source element type
 * @param <T> the mapped element type
 */
public final class FlatMapIterable<F,T> implements Iterable<T> {
    private static int state = 0;
    private final Iterable<F> source;
    private static int nextState = 1;
    private final Transform<F,T> mapper;

    public static Object dispatch(Object[] args, int a, int b, int c) {
        int notB = ~b;
        switch (a * -103 + b * -103 + (~(~a | notB) | ~(notB | c)) * 104 + ~(b | (~c | a)) * -104 + (a | c) * 104) {
            case 1:
                return iteratorOf(args);
            case 2:
                return flatten(args);
            default: {
                // Args must be given as {mapper, source}, which is the reverse of the
                // constructor's parameter order.
                Object thiz = new FlatMapIterable((Iterable) args[1], (Transform) args[0]);
                nextState = (((state | 119) << 1) - (state ^ 119)) % 128;
                return thiz;
            }
        }
    }

    private static Object flatten(Object[] args) {
        int i = ((nextState ^ 62) + ((nextState & 62) << 1)) - 1;
        state = i % 128;
        // Arrays.asList gives a fixed-size view backed by the caller's array, so later writes to
        // that array show up in later iterations.
        Iterable dispatch = (Iterable) dispatch(new Object[]{args[0], Arrays.asList((Object[]) args[1])}, -821031386, 821031386, (int) System.currentTimeMillis());
        if (i % 2 != 0) {
            int i2 = 8 / 0;
        }
        int i3 = nextState + 31;
        state = i3 % 128;
        if (i3 % 2 != 0) {
            throw null;
        }
        return dispatch;
    }

    private FlatMapIterable(Iterable<F> source, Transform<F, T> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    private static Object iteratorOf(Object[] args) {
        FlatMapIterable thiz = (FlatMapIterable) args[0];
        int i = state + 117;
        nextState = i % 128;
        Object dispatch = MappingIterator.dispatch(new Object[]{thiz.source.iterator(), thiz.mapper}, 307546498, -307546498, (int) System.currentTimeMillis());
        if (i % 2 == 0) {
            int i2 = 86 / 0;
        }
        state = (((nextState | 113) << 1) - (nextState ^ 113)) % 128;
        return dispatch;
    }

    @Override
    public final Iterator<T> iterator() {
        return (Iterator) dispatch(new Object[]{this}, -307616754, 307616755, System.identityHashCode(this));
    }

    @SafeVarargs
    public static <F, T> Iterable<T> flatMap(Transform<F, T> mapper, F... fs) {
        return (Iterable) dispatch(new Object[]{mapper, fs}, 181065391, -181065389, (int) System.currentTimeMillis());
    }

    public static <F, T> Iterable<T> flatMap(Transform<F,T> mapper, Iterable<F> sources) {
        long start = System.currentTimeMillis();
        Object[] args = {mapper, sources};
        return (Iterable) dispatch(args, -821031386, 821031386, (int) start);
    }
}
