/*
 * Collects typed key and value pairs into an ordered list and then copies them into a ValueMap.
 * Each public method packs its arguments into an Object array and calls dispatch, which picks a
 * private worker from the mode values. Each add worker turns the key and value into a Map.Entry
 * through EntryFactory, appends it, and returns the same builder so calls can chain. Instances
 * come only from create, and toFocus reads the list without clearing it, so it can follow any
 * number of adds. The static state and token counters are shared by all instances and every worker
 * rewrites one of them.
 */
package app.tango.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class EntriesBuilder {
    /**
     * Shared by every instance rather than held per builder, and reduced with % 128 each time a
     * worker writes it.
     */
    private static int state = 1;
    private static int token;

    // Selects the operation from the three mode arguments.
    public static Object dispatch(Object[] args, int mode, int mode1, int mode2) {
        int i = ~mode2;
        int i2 = ~mode | i;
        Object obj;
        // Checked bit by bit, the masked terms cancel to mode + mode1, so mode2 never changes the
        // case. For example, create passes 1430275865 and -1430275860, which sum to 5 and give a
        // new builder, and toFocus passes -447045223 and 447045229, which sum to 6 and reach
        // buildFocus.
        switch (mode * 370 + mode1 * 370 + (mode | mode1 | i) * -369 + (~i2 | mode1) * -369
                + (~(mode | mode2) | ~(~mode1 | mode) | ~(mode1 | i2)) * 369) {
            case 1:
                obj = addWithSetIndicator(args);
                break;
            case 2:
                obj = addStringPair(args);
                break;
            case 3:
                obj = addStringBoolean(args);
                break;
            case 4:
                obj = addStringFloat(args);
                break;
            case 5:
                obj = new EntriesBuilder();
                // Reached only from create, which is the sole way to get an instance because the
                // constructor is private.
                token = (state + 119) % 128;
                break;
            case 6:
                obj = buildFocus(args);
                break;
            case 7:
                obj = addAll(args);
                break;
            case 8:
                obj = addAllStrings(args);
                break;
            case 9:
                obj = addStringInteger(args);
                break;
            // Sum 0, passed by addLong and by each element of addAll, lands here, as does any sum
            // without its own case.
            default:
                obj = addStringLong(args);
                break;
        }
        return obj;
    }

    /**
     * Entries in call order; a repeated key adds another element here rather than replacing the
     * earlier one.
     */
    private final List<Map.Entry<String, Object>> entries = new ArrayList();

    private EntriesBuilder() {
    }

    /**
     * Reached from addBounds (mode sum 1); expects the builder, a String key and an EntryValue,
     * and a wrong type fails the cast with ClassCastException.
     */
    private static Object addWithSetIndicator(Object[] objArr) {
        EntriesBuilder paint = (EntriesBuilder) objArr[0];
        Object[] objArr2 = new Object[]{(String) objArr[1], (EntryValue) objArr[2]};
        int i = state;
        token = ((((i | 15) << 1) - (i ^ 15)) % 128);
        // EntryFactory builds the Map.Entry from the two-element key and value array; the result
        // is cast, so it must be a Map.Entry.
        paint.entries.add((Map.Entry) EntryFactory.dispatch(objArr2, -652603230, 652603230, (int) System.currentTimeMillis()));
        int i2 = ((state | 90) << 1) - (90 ^ state) - 1;
        token = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
        return paint;
    }

    /**
     * Reached from addString (mode sum 2) and once per element of addAllStrings.
     */
    private static Object addStringPair(Object[] objArr) {
        EntriesBuilder paint = (EntriesBuilder) objArr[0];
        Object[] objArr2 = new Object[]{(String) objArr[1], (String) objArr[2]};
        int i = token;
        state = (((i | 33) & ((i & 33) ^ -1)) + ((i & 33) << 1)) % 128;
        paint.entries.add((Map.Entry) EntryFactory.dispatch(objArr2, -652603230, 652603230, (int) System.currentTimeMillis()));
        int i2 = (state & 11) + (state | 11);
        token = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
        return paint;
    }

    /**
     * Reached from addBoolean (mode sum 3); the entry is appended in both branches before the
     * method returns or throws.
     */
    private static Object addStringBoolean(Object[] objArr) {
        EntriesBuilder paint = (EntriesBuilder) objArr[0];
        Object[] objArr2 = new Object[]{(String) objArr[1], (Boolean) objArr[2]};
        int i = state;
        int i2 = ((i | 1) << 1) - (i ^ 1);
        token = i2 % 128;
        if (i2 % 2 != 0) {
            paint.entries.add((Map.Entry) EntryFactory.dispatch(objArr2, -652603230, 652603230, (int) System.currentTimeMillis()));
            throw null;
        } else {
            paint.entries.add((Map.Entry) EntryFactory.dispatch(objArr2, -652603230, 652603230, (int) System.currentTimeMillis()));
        }
        return paint;
    }

    /**
     * Reached from addInteger, whose mode values sum to 9.
     */
    private static Object addStringInteger(Object[] objArr) {
        EntriesBuilder paint = (EntriesBuilder) objArr[0];
        Object[] objArr2 = new Object[]{(String) objArr[1], (Integer) objArr[2]};
        int i = token;
        int i2 = i & 69;
        int i3 = (i | 69) & ~i2;
        int i4 = i2 << 1;
        state = ((i3 ^ i4) + ((i3 & i4) << 1)) % 128;
        paint.entries.add((Map.Entry) EntryFactory.dispatch(objArr2, -652603230, 652603230, (int) System.currentTimeMillis()));
        int i5 = token;
        int i6 = (((i5 ^ 95) | (i5 & 95)) << 1) - ((~i5 & 95) | (i5 & ~95));
        state = i6 % 128;
        if (i6 % 2 == 0) {
            throw null;
        }
        return paint;
    }

    /**
     * Reached from the private addLong and from each element of addAll, both with mode values
     * summing to 0.
     */
    private static Object addStringLong(Object[] objArr) {
        EntriesBuilder paint = (EntriesBuilder) objArr[0];
        Object[] objArr2 = new Object[]{(String) objArr[1], (Long) objArr[2]};
        int i = token;
        int i2 = i & 5;
        int i3 = -(-((i ^ 5) | i2));
        state = (((i2 & i3) + (i3 | i2)) % 128);
        paint.entries.add((Map.Entry) EntryFactory.dispatch(objArr2, -652603230, 652603230, (int) System.currentTimeMillis()));
        int i4 = token + 113;
        state = i4 % 128;
        if (i4 % 2 == 0) {
            int i5 = 92 / 0;
        }
        return paint;
    }

    /**
     * Reached from addFloat (mode sum 4), the only add that validates its value before storing it.
     */
    private static Object addStringFloat(Object[] objArr) {
        try {
            EntriesBuilder paint = (EntriesBuilder) objArr[0];
            String str = (String) objArr[1];
            Float f = (Float) objArr[2];
            int i = (token + 97) % 128;
            state = i;
            if (i % 2 == 0) {
                f.isNaN();
                throw null;
            }
            // NaN or either infinity is rejected before anything is appended, so the list is left
            // unchanged when InvalidValueException is thrown.
            if (f.isNaN() || f.isInfinite()) {
                throw ((InvalidValueException) InvalidValueException.dispatch(new Object[0], -1650276716, 1650276716, (int) System.currentTimeMillis()));
            }
            paint.entries.add((Map.Entry) EntryFactory.dispatch(new Object[]{str, f}, -652603230, 652603230, (int) System.currentTimeMillis()));
            int i2 = state;
            token = (((i2 | 25) << 1) - (i2 ^ 25)) % 128;
            return paint;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Reached from addLongs (mode sum 7); a null iterable fails at iterator() before any entry is
     * added.
     */
    private static Object addAll(Object[] objArr) {
        EntriesBuilder paint = (EntriesBuilder) objArr[0];
        Iterable iterable = (Iterable) objArr[1];
        int i = token;
        int i2 = i & 81;
        int i3 = ((i ^ 81) | i2) << 1;
        int i4 = -((i | 81) & ~i2);
        state = (((i3 & i4) + (i4 | i3)) % 128);
        Iterator it = iterable.iterator();
        int i5 = state;
        token = ((i5 ^ 45) + ((i5 & 45) << 1)) % 128;
        while (it.hasNext()) {
            int i6 = token;
            state = ((i6 ^ 15) + ((i6 & 15) << 1)) % 128;
            Map.Entry entry = (Map.Entry) it.next();
            // Each element goes through the same path as addLong (mode sum 0); a value that is not
            // a Long fails the cast, leaving earlier elements already appended.
            paint = (EntriesBuilder) dispatch(new Object[]{paint, (String) entry.getKey(), (Long) entry.getValue()}, -632034542, 632034542, System.identityHashCode(paint));
            int i7 = token;
            int i8 = i7 ^ 63;
            state = ((((i7 & 63) | i8) << 1) - ~-i8 - 1) % 128;
        }
        int i9 = state + 25;
        token = i9 % 128;
        if (i9 % 2 != 0) {
            throw null;
        }
        return paint;
    }

    /**
     * Reached from addStrings (mode sum 8); each element is routed like addString, so entries keep
     * the iteration order of the iterable.
     */
    private static Object addAllStrings(Object[] objArr) {
        EntriesBuilder paint = (EntriesBuilder) objArr[0];
        Iterable iterable = (Iterable) objArr[1];
        int i = token;
        state = (((i | 29) << 1) - (i ^ 29)) % 128;
        Iterator it = iterable.iterator();
        int i2 = state;
        token = ((i2 ^ 61) - ~((i2 & 61) << 1) - 1) % 128;
        while (it.hasNext()) {
            int i3 = state;
            int i4 = (((i3 ^ 43) | (i3 & 43)) << 1) - ~-((~i3 & 43) | (i3 & ~43)) - 1;
            token = i4 % 128;
            if (i4 % 2 != 0) {
                Map.Entry entry = (Map.Entry) it.next();
                // The builder returned by each dispatch call is carried into the next iteration,
                // and it is the same instance that was passed in.
                paint = (EntriesBuilder) dispatch(new Object[]{paint, (String) entry.getKey(), (String) entry.getValue()}, 1867547955, -1867547953, System.identityHashCode(paint));
                int i5 = 19 / 0;
            } else {
                Map.Entry entry = (Map.Entry) it.next();
                paint = (EntriesBuilder) dispatch(new Object[]{paint, (String) entry.getKey(), (String) entry.getValue()}, 1867547955, -1867547953, System.identityHashCode(paint));
            }
            int i6 = token;
            state = (((i6 & ~55) | (~i6 & 55)) - ~-(-((i6 & 55) << 1)) - 1) % 128;
        }
        int i7 = state;
        token = (-2 - ~((i7 & 40) + (i7 | 40))) % 128;
        return paint;
    }

    /**
     * Reached from toFocus (mode sum 6); builds a new ValueMap on each call by copying the list in
     * insertion order, so later adds do not alter a map already returned.
     */
    private static Object buildFocus(Object[] objArr) {
        EntriesBuilder paint = (EntriesBuilder) objArr[0];
        ValueMap focus = new ValueMap();
        try {
            Iterator<Map.Entry<String, Object>> it = paint.entries.iterator();
            int i = token;
            state = ((i & 105) + (i | 105)) % 128;
            while (it.hasNext()) {
                int i2 = token;
                state = ((i2 & 41) + (i2 | 41)) % 128;
                Map.Entry<String, Object> entry = it.next();
                focus.put(entry.getKey(), entry.getValue());
                int i3 = token;
                state = ((i3 ^ 115) - ~((i3 & 115) << 1) - 1) % 128;
            }
            int i4 = state;
            int i5 = (((i4 | 55) << 1) - (i4 ^ 55)) % 128;
            token = i5;
            int i6 = i5 & 21;
            int i7 = -(-(i5 | 21));
            int i8 = (i6 ^ i7) + ((i6 & i7) << 1);
            state = i8 % 128;
            if (i8 % 2 == 0) {
                throw null;
            }
            return focus;
        } catch (ValueMapException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Can be called repeatedly; each call builds a new ValueMap from every entry added so far.
     */
    public final ValueMap toFocus() {
        return (ValueMap) dispatch(new Object[]{this}, -447045223, 447045229, System.identityHashCode(this));
    }

    /**
     * Mode values 447643961 and -447643953 sum to 8, routing to addAllStrings.
     */
    public final EntriesBuilder addStrings(Iterable<Map.Entry<String, String>> iterable) {
        return (EntriesBuilder) dispatch(new Object[]{this, iterable}, 447643961, -447643953, System.identityHashCode(this));
    }

    /**
     * Mode values 987287237 and -987287230 sum to 7, routing to addAll.
     */
    public final EntriesBuilder addLongs(Iterable<Map.Entry<String, Long>> iterable) {
        return (EntriesBuilder) dispatch(new Object[]{this, iterable}, 987287237, -987287230, System.identityHashCode(this));
    }

    /**
     * Mode values 1181179599 and -1181179595 sum to 4; passing NaN or an infinite value throws
     * InvalidValueException.
     */
    public final EntriesBuilder addFloat(String str, Float f) throws InvalidValueException {
        return (EntriesBuilder) dispatch(new Object[]{this, str, f}, 1181179599, -1181179595, System.identityHashCode(this));
    }

    /**
     * Mode values sum to 0, the default case; addAll uses the same pair for each element.
     */
    private EntriesBuilder addLong(String str, Long l) {
        return (EntriesBuilder) dispatch(new Object[]{this, str, l}, -632034542, 632034542, System.identityHashCode(this));
    }

    public final EntriesBuilder addInteger(String str, Integer num) {
        return (EntriesBuilder) dispatch(new Object[]{this, str, num}, -1055571442, 1055571451, System.identityHashCode(this));
    }

    public final EntriesBuilder addBoolean(String str, Boolean bool) {
        return (EntriesBuilder) dispatch(new Object[]{this, str, bool}, -1177426519, 1177426522, System.identityHashCode(this));
    }

    public final EntriesBuilder addString(String str, String str2) {
        return (EntriesBuilder) dispatch(new Object[]{this, str, str2}, 1867547955, -1867547953, System.identityHashCode(this));
    }

    public final EntriesBuilder addBounds(String str, EntryValue indicatorBounds) {
        return (EntriesBuilder) dispatch(new Object[]{this, str, indicatorBounds}, -15663574, 15663575, System.identityHashCode(this));
    }

    /**
     * Mode values sum to 5, the only case that constructs an instance; the time-based third
     * argument does not affect the choice.
     */
    public static EntriesBuilder create() {
        return (EntriesBuilder) dispatch(new Object[0], 1430275865, -1430275860, (int) System.currentTimeMillis());
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because T is erased, the cast does nothing at run time and the original throwable leaves
        // unchanged; the RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
