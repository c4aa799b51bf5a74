/*
 * Turns an iterator of single elements into an iterator of pairs, each pair taking two consecutive
 * source elements. Instances come from wrap. hasNext, next and remove all go through dispatch,
 * which picks among construction, hasNextImpl, nextImpl, nextTokenImpl and a branch that throws
 * UnsupportedOperationException. The only per-instance state is current, a first element that
 * hasNext pulls early and next consumes, so hasNext and next must work on the same buffer. The
 * static counters state and nextState are shared by every instance.
 */
package com.welrorel.protection.functional;

import app.tango.util.Elements;
import com.welrorel.protection.model.Pair;

import java.util.Iterator;

/**
 * An iterator that yields the elements of a source two at a time as pairs.
 *
 * @param <E> the element type
 */
public final class LazyIterator<E> implements Iterator {
    /**
     * Holds the first half of the next pair, or null when nothing is buffered. The first half goes
     * through Elements.dispatch, but the second half is taken straight from the source.
     */
    private E current;
    private final Iterator<E> source;
    private static int nextState;
    private static int state = 1;

    private static Object nextImpl(Object[] args) {
        LazyIterator thiz = (LazyIterator) args[0];
        int i = state + 23;
        nextState = i % 128;
        if (i % 2 != 0) {
            int i2 = 97 / 0;
        }
        // If hasNext was not called first, the first half is pulled here. When the source has too
        // few elements, the source's own next decides what happens; for standard iterators that is
        // NoSuchElementException.
        if (thiz.current == null) {
            thiz.current = Elements.dispatch(new Object[]{thiz.source.next()}, 594868231, -594868231, (int) System.currentTimeMillis());
            nextState = (((state | 109) << 1) - (state ^ 109)) % 128;
        }
        Object r0 = Pair.dispatch(new Object[]{thiz.current, thiz.source.next()}, 481122507, -481122507, (int) System.currentTimeMillis());
        // Clearing the buffer makes the following hasNext pull a fresh first half instead of
        // reusing this one.
        thiz.current = null;
        int i5 = nextState + 71;
        state = i5 % 128;
        if (i5 % 2 == 0) {
            throw null;
        }
        return r0;
    }

    private static Object nextTokenImpl(Object[] args) {
        LazyIterator thiz = (LazyIterator) args[0];
        int i = ((state | 77) << 1) - (state ^ 77);
        nextState = i % 128;
        Pair token = (Pair) dispatch(new Object[]{thiz}, 1281712472, -1281712472, System.identityHashCode(thiz));
        if (i % 2 != 0) {
            throw null;
        }
        int i5 = nextState + 102;
        state = (~i5 + (i5 << 1)) % 128;
        return token;
    }

    private static Object hasNextImpl(Object[] args) {
        LazyIterator thiz = (LazyIterator) args[0];
        int i = ((state | 29) << 1) - (state ^ 29);
        nextState = i % 128;
        boolean more = thiz.source.hasNext();
        if (i % 2 != 0) {
            int i4 = 60 / 0;
        }
        // An exhausted source ends iteration even when a first half is already buffered, so an odd
        // trailing element is never returned. For [a, b, c], a and b form one pair, then c is
        // buffered and hasNext gives false.
        if (!more) {
            int i5 = ((nextState | 61) << 1) - (nextState ^ 61);
            state = i5 % 128;
            if (i5 % 2 == 0) {
                throw null;
            }
            return Boolean.FALSE;
        }
        // Pull the first element of the next pair ahead of time
        if (thiz.current == null) {
            nextState = ((state ^ 85) + ((state & 85) << 1)) % 128;
            thiz.current = Elements.dispatch(new Object[]{thiz.source.next()}, 594868231, -594868231, (int) System.currentTimeMillis());
            // Whether a second half exists decides the answer. A repeat call sees the filled
            // buffer and checks the source again, so it gives the same result.
            boolean hasNext = thiz.source.hasNext();
            int i6 = state + 122;
            nextState = (~i6 + (i6 << 1)) % 128;
            return hasNext;
        }
        int i7 = nextState & 57;
        state = (i7 - ~(nextState ^ 57 | i7) - 1) % 128;
        return Boolean.TRUE;
    }

    private static Object create(Object[] args) {
        LazyIterator thiz = new LazyIterator((Iterator) args[0]);
        int i2 = ((state | 41) << 1) - (state ^ 41);
        nextState = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
        return thiz;
    }

    private LazyIterator(Iterator<E> source) {
        this.source = source;
    }

    public static Object dispatch(Object[] args, int a, int b, int c) {
        int d = ~(~a | b);
        int notC = ~c;
        int notB = ~b;
        int e = ~(notC | a);
        switch (a * 595 + b * -1187 + (~(notC | b) | d) * -1188 + (~(c | notB) | d | e) * 594
                + (~(a | notB) | ~(notB | notC) | e) * 594) {
            case 1:
                throw new UnsupportedOperationException();
            case 2:
                return create(args);
            case 3:
                return hasNextImpl(args);
            case 4:
                return nextTokenImpl(args);
            default:
                return nextImpl(args);
        }
    }

    @Override
    public final Object next() {
        int hash = System.identityHashCode(this);
        Object[] args = {this};
        return dispatch(args, 966348172, -966348168, hash);
    }

    @Override
    public final void remove() {
        int hash = System.identityHashCode(this);
        Object[] args = {this};
        dispatch(args, -321023307, 321023308, hash);
    }

    private Pair<E,E> nextToken() {
        int hash = System.identityHashCode(this);
        Object[] args = {this};
        return (Pair) dispatch(args, 1281712472, -1281712472, hash);
    }

    @Override
    public final boolean hasNext() {
        int hash = System.identityHashCode(this);
        Object[] args = {this};
        return ((Boolean) dispatch(args, -353772690, 353772693, hash)).booleanValue();
    }

    public static <E> Iterator<Pair<E,E>> wrap(Iterator<E> source) {
        return (Iterator) dispatch(new Object[]{source}, 2082247107, -2082247105, (int) System.currentTimeMillis());
    }
}
