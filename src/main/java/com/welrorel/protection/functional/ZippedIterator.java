/*
 * Pairs up the elements of two iterators so that they advance in lockstep. zip wraps the two
 * iterators. hasNext is true only when both have another element, next takes one element from each
 * and builds a pair, and remove removes from both. Every public method sends its arguments through
 * the static dispatch, which picks a handler from the sum of its two keys. Two static counters,
 * shared by all instances, are rewritten on each call.
 */
package com.welrorel.protection.functional;

import com.welrorel.protection.model.onContextItemSelected;

import java.util.Iterator;

public final class ZippedIterator<E1, E2> implements Iterator {
    /**
     * Shared by every instance and every dispatch; handlers read one counter, derive a value from
     * it, store that value mod 128 in the other, and branch on its parity.
     */
    private static int auxCounter = 0;
    private static int counter = 1;
    private final Iterator<E1> first;
    private final Iterator<E2> second;

    /**
     * The keys sum to 2, so this goes to case 2, which calls dispatch again with keys summing to 3
     * to reach nextPair.
     */
    public final Object next() {
        return dispatch(new Object[]{this}, -1049472373, 1049472375, System.identityHashCode(this));
    }

    /**
     * The keys sum to 4, which runs case 4.
     */
    public final void remove() {
        dispatch(new Object[]{this}, 2127518359, -2127518355, System.identityHashCode(this));
    }

    /**
     * The keys sum to 0, which is no case label, so the default branch builds the iterator; the
     * time-based salt has no effect on the selector.
     */
    public static <E1, E2> Iterator<onContextItemSelected<E1, E2>> zip(Iterator<E1> iterator, Iterator<E2> iterator2) {
        return (Iterator) dispatch(new Object[]{iterator, iterator2}, 1010224810, -1010224810,
                (int) System.currentTimeMillis());
    }

    public static Object dispatch(Object[] args, int keyA, int keyB, int salt) {
        int notKeyA = ~keyA;
        int notKeyB = ~keyB;
        int eitherNot = notKeyA | notKeyB;
        int notSalt = ~salt;
        // The selector always evaluates to keyA + keyB, whatever the salt.
        int selector = keyA * -1529 + keyB * -764
                + (~(keyB | notKeyA | salt) | ~(eitherNot | notSalt) | ~(notKeyB | keyA | salt)) * 765
                + (~eitherNot | ~(notKeyA | notSalt)) * 1530
                + (~(keyA | (notKeyB | notSalt)) | ~(notKeyA | salt)) * 765;
        Object result;
        // For example, hasNext passes 1250303102 and -1250303101, which sum to 1 and select
        // bothHaveNext.
        switch (selector) {
            case 1:
                result = bothHaveNext(args);
                break;
            case 2: {
                // Builds a fresh one-element argument array so that the recursive call with keys
                // 828465505 and -828465502 (sum 3) reaches nextPair.
                Object[] pairArgs = new Object[1];
                ZippedIterator zippedIterator = (ZippedIterator) args[0];
                pairArgs[0] = zippedIterator;
                int aux = auxCounter;
                int spread = (aux ^ 0x33 | aux & 0x33) << 1;
                int diff = -(~aux & 0x33 | aux & ~0x33);
                counter = ((spread ^ diff) + ((diff & spread) << 1)) % 128;
                result = (onContextItemSelected) dispatch(pairArgs, 828465505, -828465502,
                        System.identityHashCode(zippedIterator));
                int aux2 = auxCounter;
                int mixed = aux2 ^ 0x37;
                counter = (((aux2 & 0x37 | mixed) << 1) - ~-mixed - 1) % 128;
                break;
            }
            case 3:
                result = nextPair(args);
                break;
            case 4: {
                ZippedIterator zippedIterator = (ZippedIterator) args[0];
                int aux = auxCounter;
                int mixed = aux ^ 0x6d;
                int carry = -(-((aux & 0x6d) << 1));
                counter = ((mixed & carry) + (carry | mixed)) % 128;
                // Removes from first before second, so if first.remove throws, second keeps its
                // element.
                zippedIterator.first.remove();
                zippedIterator.second.remove();
                int aux2 = auxCounter;
                int spread = (aux2 ^ 0x4d | aux2 & 0x4d) << 1;
                int diff = -(~aux2 & 0x4d | aux2 & ~0x4d);
                counter = ((spread & diff) + (diff | spread)) % 128;
                result = null;
                break;
            }
            // Any key sum other than 1 to 4 lands here, and that handler expects two Iterator
            // arguments rather than a ZippedIterator.
            default:
                result = createIterator(args);
                break;
        }
        return result;
    }

    /**
     * Reaches nextPair directly with keys summing to 3, skipping the counter updates done in case
     * 2.
     */
    private onContextItemSelected<E1, E2> pair() {
        return (onContextItemSelected) dispatch(new Object[]{this}, 828465505, -828465502,
                System.identityHashCode(this));
    }

    /**
     * Only createIterator calls this constructor; it stores both iterators without checking them.
     */
    private ZippedIterator(Iterator<E1> iterator, Iterator<E2> iterator2) {
        this.first = iterator;
        this.second = iterator2;
    }

    /**
     * The keys sum to 1, which selects bothHaveNext; the result is unboxed from the returned
     * Boolean.
     */
    public final boolean hasNext() {
        return ((Boolean) dispatch(new Object[]{this}, 1250303102, -1250303101, System.identityHashCode(this))).booleanValue();
    }

    /**
     * Pulls one element from each wrapped iterator and builds the pair through
     * onContextItemSelected.blockingGetToken. The array initializer evaluates first.next() before
     * second.next(), so if second is exhausted, first has already advanced.
     */
    private static Object nextPair(Object[] args) {
        ZippedIterator zippedIterator = (ZippedIterator) args[0];
        int current = counter;
        int masked = current & 0x4d;
        int mixed = current ^ 0x4d | masked;
        // Adds counter and 0x4d bitwise, then stores the sum mod 128 in auxCounter.
        int state = (masked ^ mixed) + ((mixed & masked) << 1);
        auxCounter = state % 128;
        onContextItemSelected pair;
        if (state % 2 != 0) {
            pair = (onContextItemSelected) onContextItemSelected.blockingGetToken(new Object[]{zippedIterator.first.next(),
                    zippedIterator.second.next()}, 481122507, -481122507, (int) System.currentTimeMillis());
            int unused = 11 / 0;
        } else {
            pair = (onContextItemSelected) onContextItemSelected.blockingGetToken(new Object[]{zippedIterator.first.next(),
                    zippedIterator.second.next()}, 481122507, -481122507, (int) System.currentTimeMillis());
        }
        // Derives the next counter value from auxCounter before the pair is returned.
        int aux = auxCounter;
        int auxMasked = aux & 0x5f;
        int auxDiff = (aux | 0x5f) & ~auxMasked;
        int shifted = auxMasked << 1;
        int next = (auxDiff ^ shifted) + ((auxDiff & shifted) << 1);
        counter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return pair;
    }

    /**
     * Asks first before second, and consults second only when first has another element, so a
     * single exhausted iterator ends the zip.
     */
    private static Object bothHaveNext(Object[] args) {
        ZippedIterator zippedIterator = (ZippedIterator) args[0];
        int aux = auxCounter;
        int masked = aux & 0x25;
        int state = masked + (aux ^ 0x25 | masked);
        counter = state % 128;
        // Breaking out of this labelled block leads to the path that returns false.
        check:
        {
            if (state % 2 == 0) {
                boolean firstHasNext = zippedIterator.first.hasNext();
                int unused = 80 / 0;
                if (!firstHasNext) {
                    break check;
                }
            } else if (!zippedIterator.first.hasNext()) {
                break check;
            }
            if (zippedIterator.second.hasNext()) {
                int aux2 = auxCounter;
                int next = ((aux2 ^ 0xd | aux2 & 0xd) << 1) - (~aux2 & 0xd | aux2 & ~0xd);
                counter = next % 128;
                if (next % 2 == 0) {
                    int unused = 17 / 0;
                    return Boolean.TRUE;
                }
                return Boolean.TRUE;
            }
        }
        // When either iterator is exhausted, this derives auxCounter from counter before returning
        // false.
        int current = counter;
        int next = (current ^ 0x5d) + ((current & 0x5d) << 1);
        auxCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return Boolean.FALSE;
    }

    /**
     * Expects args[0] and args[1] to be the two source iterators, in that order; they become first
     * and second.
     */
    private static Object createIterator(Object[] args) {
        Iterator iterator = (Iterator) args[0];
        Iterator iterator2 = (Iterator) args[1];
        ZippedIterator zippedIterator = new ZippedIterator(iterator, iterator2);
        int aux = auxCounter;
        int masked = aux & 0x51;
        int diff = (aux | 0x51) & ~masked;
        int shifted = -(-(masked << 1));
        int state = (diff ^ shifted) + ((diff & shifted) << 1);
        counter = state % 128;
        if (state % 2 == 0) {
            throw null;
        }
        return zippedIterator;
    }
}
