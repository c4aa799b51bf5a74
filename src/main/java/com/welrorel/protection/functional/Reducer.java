/*
 * Folds an iterator into one value by passing the running accumulator and each element, in order,
 * to a Combiner. reduce packs its arguments and calls dispatch, which ignores its key arguments
 * and always runs fold.
 */
package com.welrorel.protection.functional;

import java.util.Iterator;

public final class Reducer {
    private static int state = 1;
    private static int nextState;

    private static Object fold(Object[] args) {
        Iterator iterator = (Iterator) args[0];
        Object accum = args[1];
        Combiner folder = (Combiner) args[2];
            // An empty iterator returns the initial accumulator unchanged. Summing [1, 2, 3] from
            // 0 gives running values 1, 3 and 6.
            while (iterator.hasNext()) {
                int r2 = ((state | 31) & ~(state & 31)) + ((state & 31) << 1);
                nextState = r2 % 128;
                if (r2 % 2 != 0) {
                    accum = folder.combine(accum, iterator.next());
                    int i = 23 / 0;
                } else {
                    accum = folder.combine(accum, iterator.next());
                }
            }
        int r1 = nextState;
        state = ((r1 & 59) + (r1 | 59)) % 128;
        return accum;
    }

    public static Object dispatch(Object[] args, int a, int b, int c) {
        return fold(args);
    }

    public static <A, E> A reduce(Iterator<E> iterator, A initialAccum, Combiner<A, E, A> folder) {
        return (A) dispatch(new Object[]{iterator, initialAccum, folder}, -595586775, 595586775, (int) System.currentTimeMillis());
    }
}
