/*
 * Presents several iterables as one sequence. A Concat holds an iterable of sources. Its iterator
 * maps each source with MAPPER through a FlatMapIterable and hands the result to ConcatIterator,
 * so the combined view is rebuilt on each call. Every entry point packs its arguments into an
 * Object array and calls dispatch with a fixed key pair plus the current time or identity hash.
 * Dispatch turns those three ints into a case number that picks a private helper. The static
 * counters state and nextState are shared by all instances and are recomputed modulo 128 by the
 * helpers.
 */
package com.welrorel.protection.functional;

import java.util.Arrays;
import java.util.Iterator;

/**
 * An iterable that treats multiple sources as the elements of a single sequence.
 *
 * @param <E> the element type
 */
public final class Concat<E> implements Iterable<E> {
    private static int state;
    /**
     * The constructor stores this reference without copying it, so each new iterator walks the
     * sources as they stand at that moment.
     */
    private final Iterable<Iterable<E>> iterables;
    private static int nextState = 1;
    private static final Transform MAPPER = Transforms.TO_ITERATOR;

    public static Object dispatch(Object[] args, int a, int b, int c) {
        int notB = ~b;
        int notA = ~a;
        switch (a * -500 + b * -500 + (~(notB | a) | ~(notA | b | c)) * 501 + ~(notB | notA) * 1002 + ~(notA | ~c | b) * 501) {
            case 1:
                return concatArray(args);
            case 2:
                return create(args);
            default:
                return iteratorOf(args);
        }
    }

    private static Object concatArray(Object[] args) {
        int i = (state & 110) + (state | 110) - 1;
        nextState = i % 128;
        // Arrays.asList gives a fixed-size list view of the caller's array. The call then reuses
        // the key pair of concat(Iterable), so both overloads follow the same path from here on.
        Object dispatch = dispatch(new Object[]{Arrays.asList((Iterable[]) args[0])}, 997119425, -997119423, (int) System.currentTimeMillis());
        if (i % 2 == 0) {
            throw null;
        }
        state = (((nextState | 123) << 1) - (nextState ^ 123)) % 128;
        return dispatch;
    }

    private static Object create(Object[] args) {
        Object thiz = new Concat((Iterable) args[0]);
        int i = (((state | 41) << 1) - (state ^ 41)) % 128;
        nextState = i;
        if (i % 2 == 0) {
            int i2 = 76 / 0;
        }
        return thiz;
    }

    private Concat(Iterable<Iterable<E>> iterables) {
        this.iterables = iterables;
    }

    private static Object iteratorOf(Object[] args) {
        Concat thiz = (Concat) args[0];
        int i = (nextState ^ 17) + ((nextState & 17) << 1);
        state = i % 128;
        // The FlatMapIterable applies MAPPER to each inner iterable, and ConcatIterator receives
        // the resulting FlatMapIterable as a single Iterable.
        Object dispatch = ConcatIterator.dispatch(new Object[]{(Iterable) FlatMapIterable.dispatch(new Object[]{MAPPER, thiz.iterables}, -821031386, 821031386, (int) System.currentTimeMillis())}, 1789151970, -1789151968, (int) System.currentTimeMillis());
        if (i % 2 != 0) {
            int i2 = 57 / 0;
        }
        return dispatch;
    }

    @Override
    public final Iterator<E> iterator() {
        int hash = System.identityHashCode(this);
        Object[] args = {this};
        return (Iterator) dispatch(args, -902899718, 902899718, hash);
    }

    static {
        int i = (state ^ 19) + ((state & 19) << 1);
        nextState = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    public static <T> Iterable<T> concat(Iterable<Iterable<T>> iterables) {
        long start = System.currentTimeMillis();
        Object[] args = {iterables};
        return (Iterable) dispatch(args, 997119425, -997119423, (int) start);
    }

    @SafeVarargs
    public static <T> Iterable<T> concat(Iterable<T>... iterables) {
        return (Iterable) dispatch(new Object[]{iterables}, -714634654, 714634655, (int) System.currentTimeMillis());
    }
}
